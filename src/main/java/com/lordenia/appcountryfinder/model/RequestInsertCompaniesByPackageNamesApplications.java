/*
 * Pairs one package name with one company name for an insert request.
 */
package com.lordenia.appcountryfinder.model;

public class RequestInsertCompaniesByPackageNamesApplications {
    public String package_name;
    public String company;
}
