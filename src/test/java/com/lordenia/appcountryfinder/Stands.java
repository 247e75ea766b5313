package com.lordenia.appcountryfinder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.AppServer;
import stubs.Device;
import stubs.PlayStore;

/**
 * Test rule: starts the server and store stand-ins for one test with the address settings pointed
 * at them, installs the apps of stubs/installed-apps.json and gives the device an id.
 */
public class Stands extends ExternalResource {
    public AppServer server;
    public PlayStore store;

    @Override
    protected void before() throws Throwable {
        server = new AppServer(Paths.get("stubs/server-seed.json"));
        System.setProperty("appcountryfinder.server", server.start(0));
        store = new PlayStore(Paths.get("stubs/store-catalogue.json"), Paths.get("stubs/icon.png"));
        System.setProperty("appcountryfinder.playstore", store.start(0));
        Device.installApps(Paths.get("stubs/installed-apps.json"));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-0001");
    }

    @Override
    protected void after() {
        server.stop();
        store.stop();
    }

    /** Runs the main looper until the app's worker threads have made the condition true. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
