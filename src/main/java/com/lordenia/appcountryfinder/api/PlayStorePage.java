package com.lordenia.appcountryfinder.api;

import com.lordenia.appcountryfinder.Constant;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads one package's store page from the Play Store address setting; the three store classes
 * share it.
 */
final class PlayStorePage {
    static Document get(String packageName) throws IOException {
        // hl=en asks for the English page; the timeout is 30 * 1000 = 30000 ms.
        return Jsoup.connect(Constant.getPlayStoreUrl() + "/store/apps/details?id=" + packageName + "&hl=en")
                .timeout(30 * 1000)
                .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                .referrer("http://www.google.com")
                .get();
    }

    /** The text of the first element that the selector finds on the page; null without one or without the page. */
    static String text(String packageName, String selector) {
        try {
            Element element = get(packageName).select(selector).first();
            return element == null ? null : element.ownText();
        } catch (IOException ex) {
            return null;
        }
    }
}
