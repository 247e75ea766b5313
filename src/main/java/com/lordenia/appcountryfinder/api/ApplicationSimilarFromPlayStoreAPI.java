/*
 * Runs in the background to fetch the store page for the package name given as the first argument,
 * using PlayStorePage.get, and builds a list of similar applications from it. For each matched
 * block it downloads the icon over the network and decodes it to a bitmap. It takes the package
 * name from the link's href and the display name from the link text. An IOException ends the scan
 * and returns whatever items were added so far, which may be none.
 */
package com.lordenia.appcountryfinder.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.lordenia.appcountryfinder.model.Application;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ApplicationSimilarFromPlayStoreAPI extends AsyncTask<String, Void, List<Application>> {

    /**
     * The result list is a field, so items added before a failure are still returned.
     */
    List<Application> similarApplications = new ArrayList<>();
    Context context;

    public ApplicationSimilarFromPlayStoreAPI(Context ctx) {
        context = ctx;
    }

    @Override
    protected List<Application> doInBackground(String... strings) {
        try {
            Document doc = PlayStorePage.get(strings[0]);
            // Only the first matching block is read; a page without it gives no items. Only items
            // with an icon and a named link are taken. The class names tie this to the page's
            // markup.
            Elements similarApplicationElements = doc.select(".ZmHEEd.fLyRuc").eq(0).select(".mpg5gc:has(.uzcko .kJ9uy img):has(.Q9MA7b a div)");

            if (similarApplicationElements != null && similarApplicationElements.size() > 0) {
                for (int i = 0; i < similarApplicationElements.size(); i++){
                    Application similarApplication = new Application();

                    // The icon address is read from the image's data-src attribute, not src.
                    String applicationIcon = similarApplicationElements.get(i).select(".uzcko .kJ9uy img").first().attributes().get("data-src");

                    Bitmap bmp;
                    // try-with-resources closes the icon stream even when decoding throws.
                    try (InputStream iconStream = new URL(applicationIcon).openStream()) {
                        bmp = BitmapFactory.decodeStream(iconStream);
                    }
                    similarApplication.applicationIcon = new BitmapDrawable(context.getResources(), bmp);
                    // The store path prefix is stripped from the href. For example,
                    // "/store/apps/details?id=com.example.app" becomes "com.example.app".
                    similarApplication.packageName = similarApplicationElements.get(i).select(".Q9MA7b a").first().attributes().get("href").replace("/store/apps/details?id=", "");
                    similarApplication.applicationName = similarApplicationElements.get(i).select(".Q9MA7b a div").first().ownText();

                    similarApplications.add(similarApplication);
                }
            }
        } catch (IOException ex) {
            // After a failure, the items already in the list are returned as they are.
            ex.printStackTrace();
        }

        return similarApplications;
    }
}
