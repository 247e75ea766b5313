/*
 * Checks two company-level operations of the application database: setting the country of every
 * stored app of a company, and reading the company's country from its stored apps. Each
 * Stands.store call gives a package, a company, a country code and a verified flag, as the
 * assertions read them back.
 */
package com.lordenia.appcountryfinder.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordenia.appcountryfinder.Stands;
import com.lordenia.appcountryfinder.model.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDBHandlerTest {
    private final ApplicationDBHandler database = new ApplicationDBHandler(RuntimeEnvironment.getApplication());

    @Test
    public void updateCountryByCompanySetsEveryAppOfTheCompanyUnlessItIsVerified() {
        Stands.store("com.example.photo", "Pixel Forge", "", false);
        Stands.store("com.example.weather", "Pixel Forge", "it", false);
        Stands.store("com.example.maps", "Atlas Labs", "de", true);

        // Both apps of the company change, the one with an empty country and the one with "it".
        // The flag passed as true becomes their verified state.
        database.updateCountryByCompany("Pixel Forge", "fr", true);
        assertEquals("fr", database.getApplicationByPackageName("com.example.photo").getCountryCode());
        assertEquals("fr", database.getApplicationByPackageName("com.example.weather").getCountryCode());
        assertTrue(database.getApplicationByPackageName("com.example.weather").isVerified);

        // The verified app keeps "de" and its flag, so an unverified update does not overwrite a
        // verified country.
        database.updateCountryByCompany("Atlas Labs", "us", false);
        assertEquals("de", database.getApplicationByPackageName("com.example.maps").getCountryCode());
        assertTrue(database.getApplicationByPackageName("com.example.maps").isVerified);

        // There is no assertion here: a company with no stored apps only has to be updated without
        // an exception.
        database.updateCountryByCompany("Nobody", "fr", false);
    }

    @Test
    public void getApplicationByCompanyTakesTheFirstStoredCountry() {
        Stands.store("com.example.a", "Pixel Forge", "", false);
        Stands.store("com.example.b", "Pixel Forge", "fr", true);
        Stands.store("com.example.c", "Pixel Forge", "it", false);
        Application company = database.getApplicationByCompany("Pixel Forge");
        // The earliest row has an empty country and is passed over. The second row's "fr" and its
        // verified flag are taken ahead of the third row's "it".
        assertEquals("fr", company.getCountryCode());
        assertTrue(company.isVerified);
        // An unknown company still yields an Application, with an empty country code rather than
        // null.
        assertEquals("", database.getApplicationByCompany("Nobody").getCountryCode());
    }
}
