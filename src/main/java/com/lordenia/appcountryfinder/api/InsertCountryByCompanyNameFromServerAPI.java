package com.lordenia.appcountryfinder.api;

import android.content.Context;

/**
 * Sends a RequestInsertCountryByCompanyName, a country suggested by the user.
 */
public class InsertCountryByCompanyNameFromServerAPI extends ServerAPI {
    public InsertCountryByCompanyNameFromServerAPI(Context ctx) {
        super(ctx, "InsertCountryByCompanyName");
    }
}
