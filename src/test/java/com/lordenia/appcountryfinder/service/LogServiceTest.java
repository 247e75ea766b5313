/*
 * Checks that LogError sends exactly one entry to the server's log endpoint, made of the error
 * text and the request as JSON. It then checks that logging while the server is stopped neither
 * throws nor adds an entry.
 */
package com.lordenia.appcountryfinder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordenia.appcountryfinder.Stands;
import com.lordenia.appcountryfinder.model.RequestGetCompaniesByPackageName;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {
    @Rule
    public Stands stands = new Stands();

    @Test
    public void errorsReachTheLogEndpointAndNeverBreakTheCaller() {
        RequestGetCompaniesByPackageName request = new RequestGetCompaniesByPackageName();
        request.packages = List.of("com.example.photo");
        new LogService(RuntimeEnvironment.getApplication()).LogError(new IllegalStateException("stage failed"), request);
        assertEquals(1, stands.server.logs.size());
        String entry = stands.server.logs.get(0);
        // The entry must begin with "Error:" followed by the exception's string form, and end with
        // the request serialized after "Object".
        assertTrue(entry, entry.startsWith("Error: java.lang.IllegalStateException: stage failed"));
        assertTrue(entry, entry.endsWith("Object{\"packages\":[\"com.example.photo\"]}"));

        // With the server stopped, the call to LogInfo cannot reach it. The test passes only if
        // that failure stays inside LogInfo, and the count stays at 1.
        stands.server.stop();
        new LogService(RuntimeEnvironment.getApplication()).LogInfo("server is down");
        assertEquals(1, stands.server.logs.size());
    }
}
