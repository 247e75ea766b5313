package com.lordenia.appcountryfinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.Stands;
import com.lordenia.appcountryfinder.adapter.PermissionAdapter;
import com.lordenia.appcountryfinder.handler.ApplicationDBHandler;
import com.lordenia.appcountryfinder.service.CountryService;
import com.lordenia.appcountryfinder.viewholder.PermissionViewHolder;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Rule
    public Stands stands = new Stands();

    /**
     * Puts the package under the "package" extra; setup carries the screen through create, start
     * and resume so its views exist.
     */
    private DetailActivity open(String packageName) {
        return Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("package", packageName)).setup().get();
    }

    /**
     * The shimmer stops showing once the loaded data is in, so its visibility is the done signal;
     * waitUntil pumps the main looper meanwhile and fails after its timeout.
     */
    private static void waitForData(DetailActivity detail) throws InterruptedException {
        Stands.waitUntil(() -> !((ShimmerFrameLayout) detail.findViewById(R.id.sflRoot)).isShimmerVisible());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this works
     * only for rows on screen; the tests use the first few.
     */
    private static View row(DetailActivity detail, int listId, int position) {
        return ((RecyclerView) detail.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The store app, for market: links. */
    private static void installStoreApp() {
        // Registers an activity for ACTION_VIEW with the market scheme; the tests expect links to
        // switch from https to market: once such a handler exists.
        Device.addSystemActivity("Store", new IntentFilter(Intent.ACTION_VIEW), "market");
    }

    @Test
    public void showsPlaceholdersThenRatingSimilarAppsAndPermissions() throws Exception {
        // The latch holds back every AsyncTask: each submitted task first waits on it and only
        // then goes to the real thread pool, so no store or server answer can arrive before
        // countDown.
        CountDownLatch loaded = new CountDownLatch(1);
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            try {
                loaded.await();
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
            AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        });
        // Seeds the photo app's row with its company and no country, unverified.
        Stands.store("com.example.photo", "Pixel Forge", "", false);
        DetailActivity detail = open("com.example.photo");
        // Before anything loads, the name field carries a placeholder background colour and the
        // shimmer runs.
        assertEquals(0xFFDDDDDD, ((ColorDrawable) detail.findViewById(R.id.tvDetailName).getBackground()).getColor());
        assertTrue(((ShimmerFrameLayout) detail.findViewById(R.id.sflRoot)).isShimmerVisible());
        // A back arrow tap while loading must not close the screen.
        detail.findViewById(R.id.clArrow).performClick();
        assertFalse("the buttons work once the data is in", detail.isFinishing());

        // Releases the held tasks, so the screen can now load.
        loaded.countDown();
        waitForData(detail);
        assertEquals("Photo Editor", text(detail.getWindow().getDecorView(), R.id.tvDetailName));
        assertEquals("Pixel Forge", text(detail.getWindow().getDecorView(), R.id.tvDetailCompanyName));
        assertEquals("4.3", text(detail.getWindow().getDecorView(), R.id.tvDetailRating));
        // The rating "4.3" is expected as progress 43 on the circular bar, ten times the rating,
        // within 0.01.
        assertEquals(43f, ((CircularProgressBar) detail.findViewById(R.id.cpbDetail)).getProgress(), 0.01f);

        RecyclerView similar = detail.findViewById(R.id.rvDetailSimilarApplications);
        // Three similar apps are expected in this order: maps Navigator with Germany, a row with
        // Japan, and Chat Messenger with no country.
        assertEquals(3, similar.getAdapter().getItemCount());
        assertEquals("maps Navigator", text(row(detail, R.id.rvDetailSimilarApplications, 0), R.id.tvSimilarApplicationName));
        assertEquals("Germany", text(row(detail, R.id.rvDetailSimilarApplications, 0), R.id.tvSimilarApplicationCountryName));
        assertEquals("Japan", text(row(detail, R.id.rvDetailSimilarApplications, 1), R.id.tvSimilarApplicationCountryName));
        assertEquals("Chat Messenger", text(row(detail, R.id.rvDetailSimilarApplications, 2), R.id.tvSimilarApplicationName));
        assertEquals("", text(row(detail, R.id.rvDetailSimilarApplications, 2), R.id.tvSimilarApplicationCountryName));
        assertEquals("Talkative", stands.server.companies.get("com.example.chat"));

        RecyclerView permissions = detail.findViewById(R.id.rvDetailPermissions);
        // Three permission rows are expected, named like CAMERA and READ EXTERNAL STORAGE rather
        // than as full permission strings.
        assertEquals(3, permissions.getAdapter().getItemCount());
        assertEquals("CAMERA", text(row(detail, R.id.rvDetailPermissions, 0), R.id.tvPermissionName));
        assertEquals("READ EXTERNAL STORAGE", text(row(detail, R.id.rvDetailPermissions, 2), R.id.tvPermissionName));
    }

    @Test
    public void aPermissionWithADescriptionExpandsAndCollapses() throws Exception {
        // Installs an app asking for the camera permission and a custom one; only the camera row
        // is expected to expand.
        Device.install("Custom", "com.example.custom", "android.permission.CAMERA", "com.example.permission.CUSTOM");
        DetailActivity detail = open("com.example.custom");
        waitForData(detail);
        View camera = row(detail, R.id.rvDetailPermissions, 0);
        // A tap on a row with a description toggles its text between VISIBLE and GONE.
        camera.performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tvPermissionDetail).getVisibility());
        assertEquals("Required to be able to access the camera device.", text(camera, R.id.tvPermissionDetail));
        camera.performClick();
        assertEquals(View.GONE, camera.findViewById(R.id.tvPermissionDetail).getVisibility());

        View custom = row(detail, R.id.rvDetailPermissions, 1);
        // The custom permission keeps its full name, shows no arrow, and a tap leaves its
        // description hidden.
        assertEquals("com.example.permission.CUSTOM", text(custom, R.id.tvPermissionName));
        assertEquals(View.GONE, custom.findViewById(R.id.ivPermissionArrow).getVisibility());
        custom.performClick();
        assertEquals(View.GONE, custom.findViewById(R.id.tvPermissionDetail).getVisibility());

        // Rebinding the custom row's holder to position 0, the camera permission, checks that
        // binding sets the arrow back to VISIBLE instead of keeping the GONE left by the custom
        // row.
        RecyclerView permissions = detail.findViewById(R.id.rvDetailPermissions);
        ((PermissionAdapter) permissions.getAdapter()).onBindViewHolder((PermissionViewHolder) permissions.getChildViewHolder(custom), 0);
        assertEquals("a recycled row shows the arrow again", View.VISIBLE, custom.findViewById(R.id.ivPermissionArrow).getVisibility());
    }

    @Test
    public void theButtonsOpenTheStoreTheSettingsAndTheUninstallerAndClose() throws Exception {
        DetailActivity detail = open("com.example.photo");
        waitForData(detail);
        ShadowActivity shadow = shadowOf(detail);

        // Without a market handler the store button opens the web store page; after
        // installStoreApp the same tap uses a market link.
        detail.findViewById(R.id.clDetailPlayStore).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photo", shadow.getNextStartedActivity().getDataString());
        installStoreApp();
        detail.findViewById(R.id.clDetailPlayStore).performClick();
        assertEquals("market://details?id=com.example.photo", shadow.getNextStartedActivity().getDataString());

        // The settings button opens the system app details screen for this package.
        detail.findViewById(R.id.clDetailSetting).performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.photo", settings.getDataString());

        // Uninstall is started for a result with request code 101, and only RESULT_OK closes the
        // screen.
        detail.findViewById(R.id.clDetailUninstall).performClick();
        ShadowActivity.IntentForResult uninstall = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.getAction());
        assertEquals("package:com.example.photo", uninstall.intent.getDataString());
        assertEquals(101, uninstall.requestCode);
        shadow.receiveResult(uninstall.intent, Activity.RESULT_CANCELED, null);
        assertFalse("a cancelled uninstall leaves the detail open", detail.isFinishing());
        // The package is removed from the shadow package manager before the OK result, matching
        // the device after a finished uninstall.
        shadowOf(detail.getPackageManager()).deletePackage("com.example.photo");
        shadow.receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());

        // A second detail screen, for the maps app, closes on a back arrow tap once loaded.
        DetailActivity other = open("com.example.maps");
        waitForData(other);
        other.findViewById(R.id.clArrow).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void aSimilarAppOpensItsStorePage() throws Exception {
        DetailActivity detail = open("com.example.photo");
        waitForData(detail);
        // Row 0 of the similar apps is maps Navigator; its tap opens that app's store page, by
        // https first and by market link once a handler exists.
        row(detail, R.id.rvDetailSimilarApplications, 0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.maps", shadowOf(detail).getNextStartedActivity().getDataString());
        installStoreApp();
        row(detail, R.id.rvDetailSimilarApplications, 0).performClick();
        assertEquals("market://details?id=com.example.maps", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSuggestedCountryReachesTheServerAndTheDatabaseAndShows() throws Exception {
        // Two apps of one company, both without a country, so the suggestion can be seen spreading
        // to the second.
        Stands.store("com.example.photo", "Pixel Forge", "", false);
        Stands.store("com.example.weather", "Pixel Forge", "", false);
        DetailActivity detail = open("com.example.photo");
        waitForData(detail);
        detail.findViewById(R.id.clDetailSuggestReportCountry).performClick();
        // The suggestion screen is started for a result with request code 102; its intent is then
        // used to build that screen directly.
        ShadowActivity.IntentForResult suggest = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(102, suggest.requestCode);

        SuggestReportCountryActivity countries = Robolectric.buildActivity(SuggestReportCountryActivity.class, suggest.intent).setup().get();
        RecyclerView list = countries.findViewById(R.id.rvSuggestReportCountry);
        int france = CountryService.getCountryCodes().indexOf("fr");
        // Scrolls France's row into view and idles the looper so it is laid out; otherwise
        // findViewHolderForAdapterPosition returns null. The index is looked up by code in
        // CountryService's list, not fixed.
        list.scrollToPosition(france);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(france).itemView.performClick();
        // Picking a country closes the suggestion screen.
        assertTrue(countries.isFinishing());

        ApplicationDBHandler database = new ApplicationDBHandler(RuntimeEnvironment.getApplication());
        // The picked code lands on the other app of the company too, here the weather app, while
        // the photo app stays unverified.
        assertEquals("fr", database.getApplicationByPackageName("com.example.weather").getCountryCode());
        assertFalse(database.getApplicationByPackageName("com.example.photo").isVerified);
        // The upload happens off the main thread, so the test polls, reading under the server
        // object's lock; suggestions are kept per company as device id to country code.
        Stands.waitUntil(() -> {
            synchronized (stands.server) {
                return Map.of("device-0001", "fr").equals(stands.server.suggestions.get("Pixel Forge"));
            }
        });

        // The result handed back is RESULT_CANCELED and the detail still shows France, so the
        // refresh does not hang on RESULT_OK.
        shadowOf(detail).receiveResult(suggest.intent, Activity.RESULT_CANCELED, null);
        assertEquals("France", text(detail.getWindow().getDecorView(), R.id.tvDetailCountryName));
    }
}
