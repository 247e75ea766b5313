/*
 * Runs the company and country lookups on a worker thread, then opens MainActivity with a
 * shared-element transition. The lookups run in four stages, each inside its own try/catch. The
 * first asks the server for company names. The second asks the Play Store for each package still
 * without one. The third copies countries between local records of the same company. The fourth
 * asks the server for countries by company. Each stage re-reads the local database through
 * ApplicationService, so it sees what earlier stages wrote, and a failure is logged without
 * stopping later stages. When all stages end, the worker sends a message to a Handler created on
 * the main thread, which starts MainActivity. The static loadingActivity reference lets
 * MainActivity finish this screen from its back handler.
 */
package com.lordenia.appcountryfinder.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.api.ApplicationCompanyFromPlayStoreAPI;
import com.lordenia.appcountryfinder.api.GetCompaniesByPackageNameFromServerAPI;
import com.lordenia.appcountryfinder.api.GetCountriesByCompanyNameFromServerAPI;
import com.lordenia.appcountryfinder.api.InsertCompaniesByPackageNamesFromServerAPI;
import com.lordenia.appcountryfinder.handler.ApplicationDBHandler;
import com.lordenia.appcountryfinder.model.Application;
import com.lordenia.appcountryfinder.model.RequestGetCompaniesByPackageName;
import com.lordenia.appcountryfinder.model.RequestGetCountriesByCompanyNames;
import com.lordenia.appcountryfinder.model.RequestInsertCompaniesByPackageNames;
import com.lordenia.appcountryfinder.model.RequestInsertCompaniesByPackageNamesApplications;
import com.lordenia.appcountryfinder.service.ApplicationService;
import com.lordenia.appcountryfinder.service.DeviceService;
import com.lordenia.appcountryfinder.service.LogService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadingActivity extends AppCompatActivity {
    ImageView ivLogo, ivNavBar;
    ConstraintLayout clBackground;
    TextView tvLoading;
    ImageView ivRecyclerView;
    /**
     * Set in onCreate and never cleared here; MainActivity.onBackPressed finishes this activity
     * through it, and the inner Handler and Runnable also use it as their Context.
     */
    public static Activity loadingActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ivLogo = findViewById(R.id.ivLogo);
        ivNavBar = findViewById(R.id.ivNavBar);
        clBackground = findViewById(R.id.clBackground);
        tvLoading = findViewById(R.id.tvLoading);
        ivRecyclerView = findViewById(R.id.ivRecyclerView);

        loadingActivity = this;

        // The spin runs only while the static reference to the terms screen is null, so once
        // TermsAndConditionsActivity has been created in this process the logo stays still.
        if(TermsAndConditionsActivity.termsAndConditionsActivity == null) {
            //Loading Spin Animation
            Animation loadingIcon = AnimationUtils.loadAnimation(this, R.anim.rotate);
            // Keeps the animation's final transform on the logo after it ends instead of snapping
            // back.
            loadingIcon.setFillAfter(true);
            ivLogo.startAnimation(loadingIcon);
        }

        @SuppressLint("HandlerLeak")
        Handler loadingHandler = new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Each transition name must match a view's transition name in MainActivity's
                // layout for that view to animate across; ivRecyclerView is paired with "rvMain",
                // the list MainActivity shows.
                Pair[] pairs = new Pair[5];
                pairs[0] = new Pair<View, String>(ivLogo, "ivLogo");
                pairs[1] = new Pair<View, String>(ivNavBar, "ivNavBar");
                pairs[2] = new Pair<View, String>(clBackground, "clBackground");
                pairs[3] = new Pair<View, String>(tvLoading, "tvLoading");
                pairs[4] = new Pair<>(ivRecyclerView, "rvMain");
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(loadingActivity, pairs);

                Intent intent = new Intent(loadingActivity, MainActivity.class);
                startActivity(intent, options.toBundle());

            }
        };

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //DB Handler
                ApplicationDBHandler applicationDBHandler = new ApplicationDBHandler(loadingActivity);
                // Runs on the worker thread, before any database reads or upserts that follow.
                applicationDBHandler.initializeDB();

                //GSON
                Gson gson = new Gson();

                ApplicationService applicationService = new ApplicationService(loadingActivity, applicationDBHandler);

                //Get Application without Company Name
                List<Application> applicationsWithOutCompanyList = applicationService.getInstalledDetailedApplicationsWithoutCompanyName();

                //Ask the server for the company names of applications that have none locally.

                RequestGetCompaniesByPackageName requestGetCompaniesByPackageName = null;
                // The request is declared outside the try so the catch can log it with the error;
                // it stays null when the list is empty.
                try {
                    if(applicationsWithOutCompanyList.size() > 0) {
                        //Get Company name From Server - GetCompanyByPackageName API
                        requestGetCompaniesByPackageName = new RequestGetCompaniesByPackageName();
                        requestGetCompaniesByPackageName.packages = new ArrayList<>();
                        for (int i = 0; i < applicationsWithOutCompanyList.size(); i++) {
                            requestGetCompaniesByPackageName.packages.add(applicationsWithOutCompanyList.get(i).packageName);
                        }
                        // The result is awaited with get(), so the worker blocks here and the
                        // stages run strictly one after another.
                        String getCompaniesByPackageNamesResult = new GetCompaniesByPackageNameFromServerAPI(loadingActivity).execute(gson.toJson(requestGetCompaniesByPackageName)).get();
                        if (getCompaniesByPackageNamesResult != null && !getCompaniesByPackageNamesResult.isEmpty()) {
                            JSONArray jsonArray = new JSONArray(getCompaniesByPackageNamesResult);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element wraps its fields in an "Item" object; a
                                // missing key throws and ends this stage, but upserts already done
                                // are kept.
                                JSONObject jsonObject = jsonArray.getJSONObject(i).getJSONObject("Item");
                                String company = jsonObject.getString("company");
                                String packageName = jsonObject.getString("package_name");
                                Application application = new Application();
                                application.packageName = packageName;
                                application.setCompanyName(company);
                                applicationDBHandler.upsertApplication(application);
                            }
                        } else {
                            // Turns a null or empty reply into an exception so it reaches the
                            // catch and gets logged with the request that produced it.
                            throw new Exception("Empty response in GetCompaniesByPackageNameFromServerAPI");
                        }
                    }
                }catch (Exception exception){
                    LogService logService = new LogService(loadingActivity);
                    logService.LogError(exception, requestGetCompaniesByPackageName);
                }

                // Re-read after stage one, so only packages the server could not resolve go on to
                // the Play Store lookup.
                applicationsWithOutCompanyList = applicationService.getInstalledDetailedApplicationsWithoutCompanyName();
                RequestInsertCompaniesByPackageNames requestInsertCompaniesByPackageNames = null;
                try {
                    if(applicationsWithOutCompanyList.size() > 0) {
                        //Get Company Name From GooglePlay
                        requestInsertCompaniesByPackageNames = new RequestInsertCompaniesByPackageNames();
                        requestInsertCompaniesByPackageNames.applications = new ArrayList<>();
                        List<Application> applicationList = new ArrayList<>();
                        for (int i = 0; i < applicationsWithOutCompanyList.size(); i++) {
                            // One Play Store lookup per package, each awaited in turn. An
                            // exception from any single package ends the whole stage, skipping the
                            // server insert and the local upserts below.
                            String company = new ApplicationCompanyFromPlayStoreAPI().execute(applicationsWithOutCompanyList.get(i).packageName).get();
                            Application application = new Application();
                            application.packageName = applicationsWithOutCompanyList.get(i).packageName;
                            application.setCompanyName(company);
                            applicationList.add(application);
                            RequestInsertCompaniesByPackageNamesApplications requestInsertCompaniesByPackageNamesApplications = new RequestInsertCompaniesByPackageNamesApplications();
                            requestInsertCompaniesByPackageNamesApplications.package_name = applicationsWithOutCompanyList.get(i).packageName;
                            // Read back through the getter, so the server receives the company
                            // name exactly as the model stores it.
                            requestInsertCompaniesByPackageNamesApplications.company = application.getCompanyName();
                            requestInsertCompaniesByPackageNames.applications.add(requestInsertCompaniesByPackageNamesApplications);
                        }
                        //Insert Application Package Name Company Name Reference on the server
                        new InsertCompaniesByPackageNamesFromServerAPI(loadingActivity).execute(gson.toJson(requestInsertCompaniesByPackageNames)).get();
                        //Insert Application Package Name Company Name Reference in Local SQLite DB
                        for (int i = 0; i < applicationList.size(); i++) applicationDBHandler.upsertApplication(applicationList.get(i));
                    }
                } catch (Exception exception){
                    LogService logService = new LogService(loadingActivity);
                    logService.LogError(exception, requestInsertCompaniesByPackageNames);
                }

                //Get Assumed (Non-verified) Country Reference based on Same Company from SQLite DB if Country is already present in it.
                List<Application> applicationUniqueCompanyList = applicationService.getInstalledDetailedApplicationsWithoutVerifiedCountry();
                try {
                    for (int i = 0; i < applicationUniqueCompanyList.size(); i++) {
                        Application application = applicationUniqueCompanyList.get(i);
                        Application applicationVerified = applicationDBHandler.getApplicationByCompany(application.getCompanyName());
                        // Copies only when the record found for the same company has a non-empty
                        // country code.
                        if (!applicationVerified.getCountryCode().equals("")) {
                            application.setCountryCode(applicationVerified.getCountryCode());
                            // The verified flag is copied from the matching record, so the copy is
                            // only as verified as its source.
                            application.isVerified = applicationVerified.isVerified;
                            applicationDBHandler.upsertApplication(application);
                        }
                    }
                }catch (Exception exception){
                    LogService logService = new LogService(loadingActivity);
                    logService.LogError(exception);
                }

                //Get Country Reference based on Same Company from the server for applications still without a verified country.
                applicationUniqueCompanyList = applicationService.getInstalledDetailedApplicationsWithoutVerifiedCountry();
                RequestGetCountriesByCompanyNames requestGetCountriesByCompanyNames = null;
                try {
                    if(applicationUniqueCompanyList.size() > 0) {
                        //Device Id is sent along with the request.
                        DeviceService deviceService = new DeviceService(loadingActivity);
                        String imei = deviceService.GetDeviceId();
                        //Making unique company name list.
                        List<String> companyList = new ArrayList<>();
                        for (int i = 0; i < applicationUniqueCompanyList.size(); i++) {
                            // Applications with an empty company name are left out of the server
                            // request.
                            if (!applicationUniqueCompanyList.get(i).getCompanyName().equals(""))
                                companyList.add(applicationUniqueCompanyList.get(i).getCompanyName());
                        }
                        // Removes duplicates, so three apps from one company produce one entry;
                        // the order of the request list then follows the HashSet, not the
                        // application list.
                        Set<String> companyUniqueList = new HashSet<>(companyList);

                        requestGetCountriesByCompanyNames = new RequestGetCountriesByCompanyNames();
                        requestGetCountriesByCompanyNames.companies = new ArrayList<>();
                        requestGetCountriesByCompanyNames.companies.addAll(companyUniqueList);
                        requestGetCountriesByCompanyNames.imei = imei;

                        //Country Reference Entry from the server as per requested for unique company list.
                        String getCountriesByCompanyNamesResult = new GetCountriesByCompanyNameFromServerAPI(loadingActivity).execute(gson.toJson(requestGetCountriesByCompanyNames)).get();
                        if (getCountriesByCompanyNamesResult != null && !getCountriesByCompanyNamesResult.isEmpty()) {
                            JSONArray jsonArray = new JSONArray(getCountriesByCompanyNamesResult);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectMain = jsonArray.getJSONObject(i);
                                JSONObject jsonObject = jsonObjectMain.getJSONObject("Item");
                                String company = jsonObject.getString("company");
                                String country = jsonObject.getString("country");
                                // is_verified is read from the outer element, while company and
                                // country come from its nested "Item" object.
                                boolean isVerified = jsonObjectMain.getBoolean("is_verified");
                                //Local SQLite gets the Country Reference Entry from the server
                                applicationDBHandler.updateCountryByCompany(company, country, isVerified);
                            }
                        } else {
                            throw new Exception("Empty response in GetCountriesByCompanyNameFromServerAPI");
                        }
                    }
                }catch (Exception exception){
                    LogService logService = new LogService(loadingActivity);
                    logService.LogError(exception, requestGetCountriesByCompanyNames);
                }

                // Sent after all four stages whether or not any of them failed, so the app always
                // moves on to MainActivity.
                loadingHandler.sendEmptyMessage(0);
            }
        };

        //Thread is started to not hang the UI Thread.
        Thread thread = new Thread(runnable);
        // Network calls and the database work above run on this thread, off the UI thread; only
        // the Handler message returns to it.
        thread.start();
    }
    @Override
    public void onBackPressed() {
        if(SplashActivity.splashActivity != null)SplashActivity.splashActivity.finish();
        if(TermsAndConditionsActivity.termsAndConditionsActivity != null)TermsAndConditionsActivity.termsAndConditionsActivity.finish();
        finish();
    }
}
