package com.lordenia.appcountryfinder.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordenia.appcountryfinder.model.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDBHandlerTest {
    private final ApplicationDBHandler database = new ApplicationDBHandler(RuntimeEnvironment.getApplication());

    private void store(String packageName, String company, String country, boolean verified) {
        Application application = new Application();
        application.packageName = packageName;
        application.setCompanyName(company);
        application.setCountryCode(country);
        application.isVerified = verified;
        database.upsertApplication(application);
    }

    @Test
    public void updateCountryByCompanySetsEveryAppOfTheCompanyUnlessItIsVerified() {
        store("com.example.photo", "Pixel Forge", "", false);
        store("com.example.weather", "Pixel Forge", "it", false);
        store("com.example.maps", "Atlas Labs", "de", true);

        database.updateCountryByCompany("Pixel Forge", "fr", true);
        assertEquals("fr", database.getApplicationByPackageName("com.example.photo").getCountryCode());
        assertEquals("fr", database.getApplicationByPackageName("com.example.weather").getCountryCode());
        assertTrue(database.getApplicationByPackageName("com.example.weather").isVerified);

        database.updateCountryByCompany("Atlas Labs", "us", false);
        assertEquals("de", database.getApplicationByPackageName("com.example.maps").getCountryCode());
        assertTrue(database.getApplicationByPackageName("com.example.maps").isVerified);
    }

    @Test
    public void getApplicationByCompanyTakesTheFirstStoredCountry() {
        store("com.example.a", "Pixel Forge", "", false);
        store("com.example.b", "Pixel Forge", "fr", true);
        store("com.example.c", "Pixel Forge", "it", false);
        Application company = database.getApplicationByCompany("Pixel Forge");
        assertEquals("fr", company.getCountryCode());
        assertTrue(company.isVerified);
        assertEquals("", database.getApplicationByCompany("Nobody").getCountryCode());
    }
}
