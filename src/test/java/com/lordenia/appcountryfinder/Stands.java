package com.lordenia.appcountryfinder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import java.util.function.BooleanSupplier;

import stubs.AppServer;
import stubs.Device;
import stubs.PlayStore;

/**
 * Test rule: starts the server and store stand-ins for one test with the address settings pointed
 * at them, and sets the device up as the start does (Device.prepare).
 */
public class Stands extends ExternalResource {
    public AppServer server;
    public PlayStore store;

    @Override
    protected void before() throws Throwable {
        server = Device.startServer();
        store = Device.startStore();
        Device.prepare();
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
