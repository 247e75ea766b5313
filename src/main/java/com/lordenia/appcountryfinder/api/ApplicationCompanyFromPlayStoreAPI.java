package com.lordenia.appcountryfinder.api;

import android.os.AsyncTask;

/**
 * Reads the developer's name from the store page of one package (strings[0]); null when the page
 * can't be read or names no developer.
 */
public class ApplicationCompanyFromPlayStoreAPI extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... strings) {
        return PlayStorePage.text(strings[0], ".hrTbp.R8zArc");
    }
}
