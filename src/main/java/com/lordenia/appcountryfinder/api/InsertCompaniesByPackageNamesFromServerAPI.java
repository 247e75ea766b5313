package com.lordenia.appcountryfinder.api;

import android.content.Context;

/**
 * Uploads a RequestInsertCompaniesByPackageNames, the companies found on the Play Store.
 */
public class InsertCompaniesByPackageNamesFromServerAPI extends ServerAPI {
    public InsertCompaniesByPackageNamesFromServerAPI(Context ctx) {
        super(ctx, "InsertCompaniesByPackageNames");
    }
}
