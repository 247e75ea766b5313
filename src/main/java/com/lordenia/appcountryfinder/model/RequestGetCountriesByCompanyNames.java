/*
 * Holds company name strings plus an imei string for one request.
 */
package com.lordenia.appcountryfinder.model;

import java.util.List;

public class RequestGetCountriesByCompanyNames {
    public List<String> companies;
    public String imei;
}
