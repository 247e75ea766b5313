package com.lordenia.appcountryfinder.api;

import android.content.Context;

/**
 * Sends a RequestGetCountriesByCompanyNames; the answer lists {"Item": {"company", "country"}, "is_verified"} for the companies the server has a country for.
 */
public class GetCountriesByCompanyNameFromServerAPI extends ServerAPI {
    public GetCountriesByCompanyNameFromServerAPI(Context ctx) {
        super(ctx, "GetCountriesByCompanyName");
    }
}
