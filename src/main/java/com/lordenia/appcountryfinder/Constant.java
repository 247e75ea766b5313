package com.lordenia.appcountryfinder;

/**
 * Preference keys, request codes and consent version shared by activities; request codes must stay
 * distinct so onActivityResult can tell callers apart.
 */
public class Constant {
    public static final String SHARED_PREFERENCES_NAME = "com.lordenia.appcountryfinder.shared.preferences";

    public static final String DELETE_REQUEST_PACKAGE_NAME = "DELETE_REQUEST_PACKAGE_NAME";
    public static final String CONSENT_NAME = "CONSENT_NAME";

    public static final int REQUEST_CODE_DELETE_APP = 101;
    public static final int REQUEST_CODE_SUGGEST_REPORT_COUNTRY = 102;
    public static final int REQUEST_CODE_UPDATE_APPLICATION_LIST = 103;

    public static final String CONSENT_VERSION = "3";

    /**
     * Addresses of the app's server and of the Play Store. They are system properties, read without
     * a Context, so that runs and tests can point them elsewhere.
     */
    public static String getServerUrl() {
        return System.getProperty("appcountryfinder.server", "http://localhost:8080");
    }

    public static String getPlayStoreUrl() {
        return System.getProperty("appcountryfinder.playstore", "https://play.google.com");
    }
}
