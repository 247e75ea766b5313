/*
 * Checks the device service against packages installed with Device.install. It covers an app's
 * requested permissions, readable labels and descriptions for permission names, a protection
 * level, and the device id read from the secure ANDROID_ID setting.
 */
package com.lordenia.appcountryfinder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class DeviceServiceTest {
    private final DeviceService service = new DeviceService(RuntimeEnvironment.getApplication());

    @Test
    public void readsTheRequestedPermissionsOfAnInstalledApp() {
        Device.install("Chat", "com.example.chat", "android.permission.RECORD_AUDIO", "android.permission.INTERNET");
        Device.install("Units", "com.example.units");
        // Permissions come back in the order they were requested. An app that requests none and a
        // package that is not installed both give an empty list rather than null.
        assertEquals(List.of("android.permission.RECORD_AUDIO", "android.permission.INTERNET"), service.GetPermissions("com.example.chat"));
        assertTrue(service.GetPermissions("com.example.units").isEmpty());
        assertTrue(service.GetPermissions("com.example.gone").isEmpty());
    }

    @Test
    public void labelsKnownPermissionsAndKeepsUnknownNames() {
        // A known permission's label is its last part with underscores turned into spaces. The
        // cloud messaging permission gets a label that is not taken from its name.
        assertEquals("RECORD AUDIO", service.GetPermissionName("android.permission.RECORD_AUDIO"));
        assertEquals("CLOUD TO DEVICE MESSAGING RECEIVE", service.GetPermissionName("com.google.android.c2dm.permission.RECEIVE"));
        // An unknown permission name comes back unchanged as its label, and its detail is an empty
        // string.
        assertEquals("com.example.permission.CUSTOM", service.GetPermissionName("com.example.permission.CUSTOM"));
        assertEquals("Allows an application to record audio.", service.GetPermissionDetail("android.permission.RECORD_AUDIO"));
        assertEquals("", service.GetPermissionDetail("com.example.permission.CUSTOM"));
        // The protection level is expected as a lower-case word.
        assertEquals("normal", service.GetPermissionProtectionLevel("android.permission.ACCESS_NETWORK_STATE"));
    }

    @Test
    public void theDeviceIdIsTheAndroidId() {
        // The value written through the content resolver is what GetDeviceId must return.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-0001");
        assertEquals("device-0001", service.GetDeviceId());
    }
}
