/*
 * Checks how the service combines the packages installed on the device with stored company and
 * country rows. install() creates an activity, installs three user apps and one system app, and
 * stores company data for two of them. The tests then check which apps still need work and how the
 * system app is treated.
 */
package com.lordenia.appcountryfinder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lordenia.appcountryfinder.handler.ApplicationDBHandler;
import com.lordenia.appcountryfinder.Stands;
import com.lordenia.appcountryfinder.model.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class ApplicationServiceTest {
    private ApplicationService service;

    @Before
    public void install() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        service = new ApplicationService(activity, new ApplicationDBHandler(activity));
        Device.install("Photo Editor", "com.example.photo");
        Device.install("maps Navigator", "com.example.maps");
        Device.install("Weather Now", "com.example.weather");
        Device.installSystemApp("com.example.system");
        Stands.store("com.example.maps", "Atlas Labs", "de", true);
        Stands.store("com.example.weather", "Pixel Forge", "it", false);
    }

    private static List<String> packages(List<Application> applications) {
        return applications.stream().map(a -> a.packageName).collect(Collectors.toList());
    }

    @Test
    public void filtersTheAppsThatStillNeedACompanyOrAVerifiedCountry() {
        // The app's own package is installed in the Robolectric environment and is expected first.
        // The photo package has no stored company, while maps and weather have one, so only these
        // two are listed.
        assertEquals(List.of("com.lordenia.appcountryfinder", "com.example.photo"),
                packages(service.getInstalledDetailedApplicationsWithoutCompanyName()));
        // Weather has a company but an unverified country, so it joins the second list. Maps has a
        // verified country and is left out, and the system app is in neither list.
        assertEquals(List.of("com.lordenia.appcountryfinder", "com.example.photo", "com.example.weather"),
                packages(service.getInstalledDetailedApplicationsWithoutVerifiedCountry()));
    }

    @Test
    public void systemAppsAreLeftOutButCountAsPresent() {
        // A system app gives null from the detailed lookup but still counts as present. A package
        // that was never installed is not present.
        assertNull(service.getInstalledDetailedApplication("com.example.system"));
        assertEquals("Atlas Labs", service.getInstalledDetailedApplication("com.example.maps").getCompanyName());
        assertTrue(service.isPackagePresent("com.example.system"));
        assertFalse(service.isPackagePresent("com.example.gone"));
    }
}
