/*
 * Builds the list of installed non-system apps from the package manager and merges each one with
 * the company, country and verified flag held by the local database handler. Results are sorted by
 * label. getInstalledApplications reads package data, and getDetailedApplication copies the stored
 * fields onto that same object. The public filters reuse the full sorted list to pick apps that
 * lack a company or a verified country. The activity supplies the package manager and the handler
 * supplies stored rows; both are kept for the service's lifetime.
 */
package com.lordenia.appcountryfinder.service;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lordenia.appcountryfinder.handler.ApplicationDBHandler;
import com.lordenia.appcountryfinder.model.Application;
import com.lordenia.appcountryfinder.sortby.ApplicationsSortByNameAscending;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationService {

    //region Fields
    private Activity _appCompatActivity;
    private ApplicationDBHandler _applicationDBHandler;
    //endregion

    public ApplicationService(Activity activity, ApplicationDBHandler applicationDatabaseHelper) {
        _appCompatActivity = activity;
        _applicationDBHandler = applicationDatabaseHelper;
    }

    /**
     * The steps run in order: scan, enrich, sort. The returned list holds the same Application
     * objects created during the scan, now with their database fields filled.
     */
    public List<Application> getInstalledDetailedApplications() {
        List<Application> applications = getInstalledApplications();
        applications = getDetailedApplications(applications);
        Collections.sort(applications, new ApplicationsSortByNameAscending());
        return applications;
    }

    private List<Application> getInstalledApplications() {
        List<Application> applications = new ArrayList<Application>();
        // Flags 0 asks for basic package info only; each package's applicationInfo supplies the
        // label, the icon and the system flag.
        List<PackageInfo> packages = _appCompatActivity.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // System packages are skipped, so apps flagged FLAG_SYSTEM never appear in lists built
            // from this scan.
            if(!isSystemPackage(packageInfo)) {
                Application application = new Application();
                application.applicationName = packageInfo.applicationInfo.loadLabel(_appCompatActivity.getPackageManager()).toString();
                application.packageName = packageInfo.packageName;
                application.applicationIcon = packageInfo.applicationInfo.loadIcon(_appCompatActivity.getPackageManager());
                applications.add(application);
            }
        }
        return applications;
    }

    /**
     * Fills each given object in place and returns them in a new list in the same order, without
     * sorting.
     */
    public List<Application> getDetailedApplications(List<Application> applications) {
        List<Application> detailedApplications = new ArrayList<>();
        for (Application application:applications) {
            detailedApplications.add(getDetailedApplication(application));
        }
        return  detailedApplications;
    }

    /**
     * Scans all installed non-system apps for this package; a system or uninstalled package yields
     * null. The match is copied into a fresh Application before its stored fields are filled.
     */
    public  Application getInstalledDetailedApplication(String packageName) {
        List<Application> applications = getInstalledApplications();
        Application application = null;
        for (int i = 0; i < applications.size(); i++) {
            if (packageName.equals(applications.get(i).packageName)) {
                application = new Application();
                application.packageName = applications.get(i).packageName;
                application.applicationIcon = applications.get(i).applicationIcon;
                application.applicationName = applications.get(i).applicationName;
            }
        }
        if (application == null)
            return null;
        return getDetailedApplication(application);
    }

    private Application getDetailedApplication(Application application) {
        // A null result means no stored row. The else branch then fills "", "" and false, and the
        // setters turn a stored "null" text into "".
        Application detailedApplication = _applicationDBHandler.getApplicationByPackageName(application.packageName);
        if(detailedApplication != null) {
            application.setCompanyName(detailedApplication.getCompanyName());
            application.setCountryCode(detailedApplication.getCountryCode());
            application.isVerified = detailedApplication.isVerified;
        } else {
            application.setCompanyName("");
            application.setCountryCode("");
            application.isVerified = false;
        }
        return application;
    }

    private boolean isSystemPackage(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public Boolean isPackagePresent(String packageName){
        try {
            // Throws NameNotFoundException when the package is absent, which becomes false. Unlike
            // the scan, this check counts system packages as present.
            _appCompatActivity.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
    }

    public List<Application> getInstalledDetailedApplicationsWithoutCompanyName() {
        List<Application> applications = getInstalledDetailedApplications();
        List<Application> applicationsWithoutCompanyName = new ArrayList<>();
        for (int i = 0; i < applications.size(); i++) {
            // Relies on getCompanyName never returning null, so an app with no stored company
            // compares equal to "".
            if(applications.get(i).getCompanyName().equals("")) {
                applicationsWithoutCompanyName.add(applications.get(i));
            }
        }
        return applicationsWithoutCompanyName;
    }

    public List<Application> getInstalledDetailedApplicationsWithoutVerifiedCountry() {
        List<Application> applications = getInstalledDetailedApplications();
        List<Application> applicationsWithoutVerifiedCountry = new ArrayList<>();
        for (int i = 0; i < applications.size(); i++) {
            // Keeps an app when its country code is empty or when isVerified is false. For
            // example, an app with country "DE" that is unverified is still included.
            if(applications.get(i).getCountryCode().equals("") ||
                    !applications.get(i).isVerified) {
                applicationsWithoutVerifiedCountry.add(applications.get(i));
            }
        }
        return applicationsWithoutVerifiedCountry;
    }
}
