package com.lordenia.appcountryfinder.api;

import android.os.AsyncTask;

/**
 * Reads the rating, such as "4.3", from the store page of one package (strings[0]); null when the
 * page can't be read or shows no rating.
 */
public class ApplicationRatingFromPlayStoreAPI extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... strings) {
        return PlayStorePage.text(strings[0], ".BHMmbe");
    }
}
