package com.lordenia.appcountryfinder.api;

import android.content.Context;

/**
 * Sends a RequestGetCompaniesByPackageName; the answer lists {"Item": {"company", "package_name"}} for the packages the server knows.
 */
public class GetCompaniesByPackageNameFromServerAPI extends ServerAPI {
    public GetCompaniesByPackageNameFromServerAPI(Context ctx) {
        super(ctx, "GetCompaniesByPackageName");
    }
}
