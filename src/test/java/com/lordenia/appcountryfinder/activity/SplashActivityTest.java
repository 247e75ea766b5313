/*
 * Checks where the splash screen goes after its logo: to the terms on a first run, to the loading
 * screen once consent is stored.
 */
package com.lordenia.appcountryfinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lordenia.appcountryfinder.Stands;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * After one second of real time nothing may have started yet; then the test polls for the next
     * activity and returns it.
     */
    private Intent next(SplashActivity splash) throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the logo shows for 2 s", shadowOf(splash).peekNextStartedActivity());
        Stands.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheTerms() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(TermsAndConditionsActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void storedConsentOpensTheLoadingScreen() throws Exception {
        // Writes the consent flag into the app's preferences file; commit stores it before the
        // splash is built and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.lordenia.appcountryfinder.shared.preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("CONSENT_NAME3", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoadingActivity.class.getName(), next(splash).getComponent().getClassName());
    }
}
