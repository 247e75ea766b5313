/*
 * Orders apps by label ignoring case, with null labels first; two null labels compare equal.
 */
package com.lordenia.appcountryfinder.sortby;

import com.lordenia.appcountryfinder.model.Application;

import java.util.Comparator;

public class ApplicationsSortByNameAscending implements Comparator<Application>
{
    @Override
    public int compare(Application m1, Application m2) {
        if(m1.applicationName == null)
            return m2.applicationName == null ? 0 : -1;
        if(m2.applicationName == null)
            return 1;
        // This check only shortcuts: compareTo on the lowercased labels also gives 0, for example
        // for "Maps" and "maps".
        if(m1.applicationName.toLowerCase().equals(m2.applicationName.toLowerCase()))
            return 0;
        return m1.applicationName.toLowerCase().compareTo(m2.applicationName.toLowerCase());
    }
}
