package com.lordenia.appcountryfinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lordenia.appcountryfinder.Stands;
import com.lordenia.appcountryfinder.handler.ApplicationDBHandler;
import com.lordenia.appcountryfinder.model.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    @Rule
    public Stands stands = new Stands();

    private ApplicationDBHandler database() {
        return new ApplicationDBHandler(RuntimeEnvironment.getApplication());
    }

    /**
     * Waits until the loading screen starts its next activity, which must be MainActivity; each
     * test then reads the database.
     */
    private void loadThenOpenList() throws InterruptedException {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Stands.waitUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fillsCompaniesAndCountriesFromTheServerAndTheStore() throws Exception {
        loadThenOpenList();
        Application maps = database().getApplicationByPackageName("com.example.maps");
        assertEquals("Atlas Labs", maps.getCompanyName());
        assertEquals("de", maps.getCountryCode());
        assertTrue(maps.isVerified);
        Application photo = database().getApplicationByPackageName("com.example.photo");
        assertEquals("Pixel Forge", photo.getCompanyName());
        assertEquals("", photo.getCountryCode());
        assertEquals("Pixel Forge", stands.server.companies.get("com.example.photo"));
        assertEquals("", database().getApplicationByPackageName("com.example.units").getCompanyName());
    }

    @Test
    public void copiesACountryBetweenAppsOfOneCompany() throws Exception {
        // A country already stored for one Pixel Forge app is expected on the weather app too,
        // unverified.
        Stands.store("com.example.photo", "Pixel Forge", "fr", false);
        loadThenOpenList();
        Application weather = database().getApplicationByPackageName("com.example.weather");
        assertEquals("Pixel Forge", weather.getCompanyName());
        assertEquals("fr", weather.getCountryCode());
        assertFalse(weather.isVerified);
    }

    @Test
    public void aServerThatIsDownStillLetsTheListOpen() throws Exception {
        // With the server stopped, the photo company still arrives, while maps gets no country.
        stands.server.stop();
        loadThenOpenList();
        assertEquals("Pixel Forge", database().getApplicationByPackageName("com.example.photo").getCompanyName());
        assertEquals("", database().getApplicationByPackageName("com.example.maps").getCountryCode());
    }
}
