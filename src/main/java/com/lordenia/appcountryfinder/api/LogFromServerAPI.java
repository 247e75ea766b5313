package com.lordenia.appcountryfinder.api;

import android.content.Context;

/**
 * Sends a RequestSetLog. Its own failures are not logged, since logging goes through it.
 */
public class LogFromServerAPI extends ServerAPI {
    public LogFromServerAPI(Context ctx) {
        super(ctx, "Log");
    }
}
