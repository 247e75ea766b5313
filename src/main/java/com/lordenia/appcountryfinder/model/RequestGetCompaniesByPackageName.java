/*
 * Holds a list of package name strings for a company lookup request.
 */
package com.lordenia.appcountryfinder.model;

import java.util.List;

public class RequestGetCompaniesByPackageName {
    public List<String> packages;
}
