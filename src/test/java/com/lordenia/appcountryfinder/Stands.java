package com.lordenia.appcountryfinder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordenia.appcountryfinder.handler.ApplicationDBHandler;
import com.lordenia.appcountryfinder.model.Application;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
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

    /** Stores an app's company and country in the app's database, as the loading stages do. */
    public static void store(String packageName, String company, String country, boolean verified) {
        Application application = new Application();
        application.packageName = packageName;
        application.setCompanyName(company);
        application.setCountryCode(country);
        application.isVerified = verified;
        new ApplicationDBHandler(RuntimeEnvironment.getApplication()).upsertApplication(application);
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
