/*
 * Holds one installed app's label, package and icon plus its company, country code and verified
 * flag. The company and country accessors turn null or the literal text "null" into "", so callers
 * can compare against "" without null checks.
 */
package com.lordenia.appcountryfinder.model;

import android.graphics.drawable.Drawable;

public class Application {
    public String applicationName;
    public String packageName;
    public Drawable applicationIcon;
    private String companyName;
    private String countryCode;
    public Boolean isVerified;

    //region Getters - Setters
    public String getCompanyName() {
        // The getter also writes the normalized value back, so an unset field reads as "" from
        // then on.
        if(companyName == null || companyName.equals("null"))
            companyName = "";
        return companyName;
    }

    public void setCompanyName(String companyName) {
        if (companyName == null || companyName.equals("null"))
            companyName = "";
        this.companyName = companyName;
    }

    public String getCountryCode() {
        if(countryCode == null || countryCode.equals("null"))
            countryCode = "";
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        if (countryCode == null || countryCode.equals("null"))
            countryCode = "";
        this.countryCode = countryCode;
    }
    //Endregion

}
