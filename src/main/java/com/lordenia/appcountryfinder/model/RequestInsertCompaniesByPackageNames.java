/*
 * Wraps a list of package and company pairs for one insert request.
 */
package com.lordenia.appcountryfinder.model;

import java.util.List;

public class RequestInsertCompaniesByPackageNames {
    public List<RequestInsertCompaniesByPackageNamesApplications> applications;
}
