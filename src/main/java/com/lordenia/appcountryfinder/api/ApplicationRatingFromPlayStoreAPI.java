package com.lordenia.appcountryfinder.api;

import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.nodes.Element;

/**
 * Reads the rating, such as "4.3", from the store page of one package (strings[0]); null when the
 * page can't be read or shows no rating.
 */
public class ApplicationRatingFromPlayStoreAPI extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... strings) {
        try {
            Element rating = PlayStorePage.get(strings[0]).select(".BHMmbe").first();
            return rating == null ? null : rating.ownText();
        } catch (IOException ex) {
            return null;
        }
    }
}
