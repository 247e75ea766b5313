/*
 * Filled by the country row click with company, country code and imei, then sent as JSON.
 */
package com.lordenia.appcountryfinder.model;

public class RequestInsertCountryByCompanyName {
    public String company;
    public String imei;
    public String country;
}
