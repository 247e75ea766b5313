package com.lordenia.appcountryfinder.api;

import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.nodes.Element;

/**
 * Reads the developer's name from the store page of one package (strings[0]); null when the page
 * can't be read or names no developer.
 */
public class ApplicationCompanyFromPlayStoreAPI extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... strings) {
        try {
            Element developer = PlayStorePage.get(strings[0]).select(".hrTbp.R8zArc").first();
            return developer == null ? null : developer.ownText();
        } catch (IOException ex) {
            return null;
        }
    }
}
