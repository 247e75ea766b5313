/*
 * Checks the main list of installed apps: its order and columns, opening a detail and reloading on
 * return, back, the share button, the logo taps and the rating dialog. No Stands rule runs here,
 * so Device.install and Stands.store set the device and database up directly.
 */
package com.lordenia.appcountryfinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.Stands;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import hotchemi.android.rate.AppRate;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads one text view from the row at a position; the row must be laid out, or the holder is
     * null.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUserAppsByNameWithCompanyAndCountry() {
        Device.install("Photo Editor", "com.example.photo");
        Device.install("maps Navigator", "com.example.maps");
        Device.install("Chat Messenger", "com.example.chat");
        // A system app is installed too and must not be listed: the four rows are the three user
        // apps plus this app itself.
        Device.installSystemApp("com.example.system");
        Stands.store("com.example.maps", "Atlas Labs", "de", false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvMain);
        assertEquals(4, list.getAdapter().getItemCount());
        // Rows sort by name ignoring case: "App Country Finder", "Chat Messenger", "maps
        // Navigator", "Photo Editor"; lowercase maps still lands between C and P.
        assertEquals("App Country Finder", text(list, 0, R.id.tvApplicationName));
        assertEquals("Chat Messenger", text(list, 1, R.id.tvApplicationName));
        assertEquals("maps Navigator", text(list, 2, R.id.tvApplicationName));
        // The maps row shows the stored company, the flag for code "de" and the name Germany; the
        // photo row, with nothing stored, shows an empty company.
        assertEquals("Atlas Labs", text(list, 2, R.id.tvApplicationCompanyName));
        assertEquals("\uD83C\uDDE9\uD83C\uDDEA", text(list, 2, R.id.tvApplicationCountryIcon));
        assertEquals("Germany", text(list, 2, R.id.tvApplicationCountryName));
        assertEquals("Photo Editor", text(list, 3, R.id.tvApplicationName));
        assertEquals("", text(list, 3, R.id.tvApplicationCompanyName));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void aRowOpensItsDetailAndComingBackReloadsAtTheSamePlace() {
        // Thirty apps named App 10 to App 39 sort before "App Country Finder", since digits come
        // before "C"; so position p holds com.example.app(p + 10), for example position 0 holds
        // app10.
        for (int i = 10; i < 40; i++)
            Device.install("App " + i, "com.example.app" + i);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvMain);
        // A row tap starts DetailActivity for a result, request code 103, with the package in the
        // "package" extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("com.example.app10", detail.intent.getStringExtra("package"));
        assertEquals(103, detail.requestCode);

        // After scrolling, the first visible position is read and the app at that row gets a new
        // company in the database; for first = 15 that is com.example.app25.
        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        Stands.store("com.example.app" + (first + 10), "Changed Company", "", false);
        // A result from the detail, even a cancelled one, reloads the list; the same first row
        // must stay visible and show the changed company.
        shadowOf(main).receiveResult(detail.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("Changed Company", text(list, first, R.id.tvApplicationCompanyName));
    }

    @Test
    public void backLeavesTheApp() {
        // A loading screen is created first; back on the list must finish it as well as the list.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).create().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLinkAndHidesWhileScrollingDown() {
        for (int i = 10; i < 40; i++)
            Device.install("App " + i, "com.example.app" + i);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FloatingActionButton share = main.findViewById(R.id.fabMainShare);
        // The share button starts a chooser around a text/plain send whose text ends with this
        // app's own store link.
        share.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.lordenia.appcountryfinder"));

        RecyclerView list = main.findViewById(R.id.rvMain);
        // Scrolling down 500 px hides the button and scrolling back 200 px shows it; idling a
        // second lets each animation run.
        list.scrollBy(0, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(share.isOrWillBeHidden());
        list.scrollBy(0, -200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(share.isOrWillBeShown());
    }

    @Test
    public void theTenthLogoTapShowsTheDeveloperLink() {
        // The tap counter is static and can keep taps from other tests, so it is reset to 0 first.
        ReflectionHelpers.setStaticField(MainActivity.class, "EASTER_EGG_COUNT", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nine taps show no snackbar; the tenth shows one starting with "Developer - ".
        for (int i = 0; i < 9; i++)
            main.findViewById(R.id.ivLogo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.findViewById(com.google.android.material.R.id.snackbar_text));
        main.findViewById(R.id.ivLogo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snackbar);
        assertTrue(snackbar.getText().toString().startsWith("Developer - "));
    }

    @Test
    public void theRatingDialogComesAfterTheThirdLaunch() {
        // The library keeps the first test's context in a static singleton.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        // Each pass is a full launch and teardown; only on the third launch is a dialog showing,
        // and a dialog that exists but is not showing counts as none.
        for (int launch = 1; launch <= 3; launch++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("launch " + launch, launch == 3, dialog != null && dialog.isShowing());
            controller.pause().stop().destroy();
        }
    }
}
