/*
 * Shows the details of one installed app: it looks up the app named by the "package" extra and
 * fills the screen with grey shimmering placeholders. It then starts a worker thread that fetches
 * the rating, similar apps, their companies and countries, and the app's permissions. The worker
 * stores its results in fields and, when done, sends one message to a main-thread Handler that
 * fills the views and adapters and attaches the click listeners. Clicks open the country
 * suggestion screen, the uninstall dialog, the Play Store or system settings, and onActivityResult
 * either refreshes the country or closes the screen after an uninstall.
 */
package com.lordenia.appcountryfinder.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.Constant;
import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.adapter.PermissionAdapter;
import com.lordenia.appcountryfinder.adapter.SimilarApplicationAdapter;
import com.lordenia.appcountryfinder.api.ApplicationCompanyFromPlayStoreAPI;
import com.lordenia.appcountryfinder.api.ApplicationRatingFromPlayStoreAPI;
import com.lordenia.appcountryfinder.api.ApplicationSimilarFromPlayStoreAPI;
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
import com.lordenia.appcountryfinder.service.CountryService;
import com.lordenia.appcountryfinder.service.DeviceService;
import com.lordenia.appcountryfinder.service.LogService;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate from the intent's package and reloaded in onActivityResult; two worker loops
     * declare locals also named application, which shadow this field and leave it untouched.
     */
    Application application = null;
    /**
     * Created inside the worker thread rather than in onCreate, and that same instance is later
     * used by onActivityResult.
     */
    ApplicationService applicationService;
    /**
     * Rating text from the Play Store lookup; it stays null when that lookup throws.
     */
    String rating = null;
    /**
     * Starts empty and is replaced by the worker at each stage, so if the similar-apps fetch
     * fails, the later stages work on an empty list.
     */
    List<Application> similarApplications = new ArrayList<>();
    /**
     * Assigned by the worker just before it signals the handler, so it is set by the time
     * handleMessage reads it.
     */
    List<String> permissions = null;
    Context context;
    TextView tvDetailCountryIcon;
    TextView tvDetailCountryName;
    RecyclerView rvDetailSimilarApplications;
    CircularProgressBar cpbDetail;
    RecyclerView rvDetailPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Kept so the anonymous Runnable and Handler can reach the activity as a Context.
        context = this;

        ConstraintLayout clArrow = findViewById(R.id.clArrow);
        ImageView ivDetailIcon = findViewById(R.id.ivDetailIcon);
        TextView tvDetailName = findViewById(R.id.tvDetailName);
        TextView tvDetailCompanyName = findViewById(R.id.tvDetailCompanyName);
        tvDetailCountryIcon = findViewById(R.id.tvDetailCountryIcon);
        tvDetailCountryName = findViewById(R.id.tvDetailCountryName);
        TextView tvDetailRating = findViewById(R.id.tvDetailRating);
        ShimmerFrameLayout sflRoot = findViewById(R.id.sflRoot);
        rvDetailSimilarApplications = findViewById(R.id.rvDetailSimilarApplications);
        rvDetailPermissions = findViewById(R.id.rvDetailPermissions);
        cpbDetail = findViewById(R.id.cpbDetail);

        // The shimmer runs from here until handleMessage calls hideShimmer.
        sflRoot.startShimmer();

        ConstraintLayout clDetailSuggestReportCountry = findViewById(R.id.clDetailSuggestReportCountry);
        ConstraintLayout clDetailUninstall = findViewById(R.id.clDetailUninstall);
        ConstraintLayout clDetailPlayStore = findViewById(R.id.clDetailPlayStore);
        ConstraintLayout clDetailSetting = findViewById(R.id.clDetailSetting);

        Intent detailIntent = getIntent();
        Bundle data = detailIntent.getExtras();

        // Without a "package" extra there is nothing to show, so the activity finishes and returns
        // before any placeholder or thread is set up.
        if (detailIntent.hasExtra("package")) {
            // This lookup runs on the main thread, unlike the later fetches, so the app record
            // exists before the worker reads application.packageName.
            ApplicationDBHandler service = new ApplicationDBHandler(this);
            this.application = new ApplicationService(this, service).
                    getInstalledDetailedApplication(data.getString("package"));
        } else {
            finish();
            return;
        }

        // Grey backgrounds act as skeleton placeholders while loading; handleMessage resets each
        // one to transparent.
        ivDetailIcon.setBackgroundColor(Color.parseColor("#dddddd"));
        tvDetailName.setBackgroundColor(Color.parseColor("#dddddd"));
        tvDetailCompanyName.setBackgroundColor(Color.parseColor("#dddddd"));
        // A fixed width of 100 pixels gives the still-empty flag view a visible placeholder;
        // handleMessage restores WRAP_CONTENT.
        tvDetailCountryIcon.setBackgroundColor(Color.parseColor("#dddddd")); tvDetailCountryIcon.getLayoutParams().width = 100;
        tvDetailCountryName.setBackgroundColor(Color.parseColor("#dddddd"));
        // Same placeholder idea for the rating, at 150 pixels wide until handleMessage restores
        // WRAP_CONTENT.
        tvDetailRating.setBackgroundColor(Color.parseColor("#dddddd")); tvDetailRating.getLayoutParams().width = 150;

        // Created in onCreate without an explicit Looper, so it binds to the main thread and
        // handleMessage may touch views; the worker sends it one empty message when all data is
        // ready, and the message contents are ignored.
        @SuppressWarnings("HandlerLeak") Handler uiHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                ivDetailIcon.setBackgroundColor(Color.TRANSPARENT);
                tvDetailName.setBackgroundColor(Color.TRANSPARENT);
                tvDetailCompanyName.setBackgroundColor(Color.TRANSPARENT);
                tvDetailCountryIcon.setBackgroundColor(Color.TRANSPARENT); tvDetailCountryIcon.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvDetailCountryName.setBackgroundColor(Color.TRANSPARENT);
                tvDetailRating.setBackgroundColor(Color.TRANSPARENT); tvDetailRating.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

                // Everything from here reads fields the worker assigned before sending the
                // message.
                ivDetailIcon.setBackground(application.applicationIcon);
                tvDetailName.setText(application.applicationName);
                tvDetailCompanyName.setText(application.getCompanyName());
                tvDetailCountryIcon.setText(CountryService.getCountryFlagEmoji(application.getCountryCode()));
                tvDetailCountryName.setText(CountryService.getCountryName(application.getCountryCode()));

                // A null rating means the Play Store fetch failed, so the rating text and progress
                // bar keep their defaults.
                if (rating != null){
                    tvDetailRating.setText(rating);
                    // The rating is scaled by ten for the progress bar, for example "4.3" becomes
                    // 43.0.
                    Float progress = Float.parseFloat(rating);
                    progress *= 10;
                    cpbDetail.setProgress(progress);
                }

                // Listeners are attached only now, so taps on the action areas do nothing until
                // loading ends.
                clArrow.setOnClickListener(DetailActivity.this);
                clDetailSuggestReportCountry.setOnClickListener(DetailActivity.this);
                clDetailUninstall.setOnClickListener(DetailActivity.this);
                clDetailPlayStore.setOnClickListener(DetailActivity.this);
                clDetailSetting.setOnClickListener(DetailActivity.this);

                // Similar apps scroll horizontally, while the permission list below scrolls
                // vertically.
                SimilarApplicationAdapter similarApplicationAdapter = new SimilarApplicationAdapter(context, similarApplications);
                rvDetailSimilarApplications.setAdapter(similarApplicationAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvDetailSimilarApplications.setLayoutManager(layoutManager);

                PermissionAdapter permissionAdapter = new PermissionAdapter(context, permissions);
                rvDetailPermissions.setAdapter(permissionAdapter);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
                layoutManager2.setOrientation(RecyclerView.VERTICAL);
                rvDetailPermissions.setLayoutManager(layoutManager2);

                sflRoot.hideShimmer();
            }
        };

        // Runs on the thread started at the end of onCreate. Each stage has its own try/catch that
        // logs and moves on, so one failed call does not stop the later stages. Each
        // AsyncTask.get() blocks this thread, not the UI, until its task completes.
        Runnable preparingData = new Runnable() {
            @Override
            public void run() {
                ApplicationDBHandler applicationDBHandler = new ApplicationDBHandler(context);
                // Built here and kept in the field for later use by onActivityResult.
                applicationService = new ApplicationService((Activity)context, applicationDBHandler);
                Gson gson = new Gson();

                // rating
                try {
                    // get() waits for the task's result, so the stages run strictly one after
                    // another.
                    AsyncTask<String, Void, String> ratingTask = new ApplicationRatingFromPlayStoreAPI().execute(application.packageName);

                    rating = ratingTask.get();
                } catch (Exception e) {
                    new LogService(context).LogError(e, application.packageName);
                }

                // similar applications
                try {
                    AsyncTask<String, Void, List<Application>> similarApplicationsTask = new ApplicationSimilarFromPlayStoreAPI(context).execute(application.packageName);

                    similarApplications = similarApplicationsTask.get();
                } catch (Exception e) {
                    new LogService(context).LogError(e, application.packageName);
                }

                // companies by package name
                RequestGetCompaniesByPackageName requestCompaniesByPM = null;
                try {
                    requestCompaniesByPM = new RequestGetCompaniesByPackageName();
                    requestCompaniesByPM.packages = new ArrayList<>();

                    // Adds stored details to the Play Store list, after which any app whose
                    // company is still an empty string is queued for a server lookup.
                    similarApplications = applicationService.getDetailedApplications(similarApplications);

                    for (int i = 0; i < similarApplications.size(); i++) {
                        if (similarApplications.get(i).getCompanyName().equals("")) {
                            requestCompaniesByPM.packages.add(similarApplications.get(i).packageName);
                        }
                    }

                    // The server is called only when at least one company is missing.
                    if (requestCompaniesByPM.packages.size() != 0) {
                        AsyncTask<String, Void, String> companiesByPMTask = new GetCompaniesByPackageNameFromServerAPI(context).execute(gson.toJson(requestCompaniesByPM));

                        String companiesByPMTaskResult = companiesByPMTask.get();

                        if (companiesByPMTaskResult != null && !companiesByPMTaskResult.isEmpty()) {
                            // The reply is read as an array of objects, each holding an "Item"
                            // with "company" and "package_name"; each pair is upserted so the next
                            // stage's refresh picks it up.
                            JSONArray list = new JSONArray(companiesByPMTaskResult);

                            for (int l = 0; l < list.length(); l++) {
                                JSONObject item = list.getJSONObject(l).getJSONObject("Item");

                                String companyName = item.getString("company");
                                String packageName = item.getString("package_name");

                                Application detailedApplication = new Application();
                                detailedApplication.packageName = packageName;
                                detailedApplication.setCompanyName(companyName);

                                applicationDBHandler.upsertApplication(detailedApplication);
                            }
                        }
                        else {
                            // An empty or null reply is turned into an exception so it gets logged
                            // together with the request.
                            throw new Exception("Empty response from GetCompaniesByPackageNameFromServerAPI");
                        }
                    }
                } catch (Exception e) {
                    new LogService(context).LogError(e, requestCompaniesByPM);
                }

                // insert companies from play store
                RequestInsertCompaniesByPackageNames requestInsertCompaniesByPackageNames = null;
                try {
                    // Refreshed so that packages the server just resolved are no longer treated as
                    // missing.
                    similarApplications = applicationService.getDetailedApplications(similarApplications);

                    requestInsertCompaniesByPackageNames = new RequestInsertCompaniesByPackageNames();
                    requestInsertCompaniesByPackageNames.applications = new ArrayList<>();

                    for (int i = 0; i < similarApplications.size(); i++) {
                        if (similarApplications.get(i).getCompanyName().equals("")) {
                            // Apps still without a company are looked up one at a time on the Play
                            // Store, so three missing packages mean three sequential blocking
                            // requests.
                            AsyncTask<String, Void, String> task = new ApplicationCompanyFromPlayStoreAPI().execute(similarApplications.get(i).packageName);

                            String company = task.get();

                            // This local shadows the field, so the screen's own app is unaffected.
                            Application application = new Application();
                            application.packageName = similarApplications.get(i).packageName;
                            application.setCompanyName(company);

                            RequestInsertCompaniesByPackageNamesApplications insertCompaniesByPMRequest = new RequestInsertCompaniesByPackageNamesApplications();

                            insertCompaniesByPMRequest.package_name = application.packageName;
                            insertCompaniesByPMRequest.company = application.getCompanyName();

                            // Each company found is queued to be sent to the server in one batch
                            // and is also saved locally.
                            requestInsertCompaniesByPackageNames.applications.add(insertCompaniesByPMRequest);

                            applicationDBHandler.upsertApplication(application);
                        }
                    }

                    if (requestInsertCompaniesByPackageNames.applications.size() != 0) {
                        // get() waits for the upload to finish; its result is not used.
                        new InsertCompaniesByPackageNamesFromServerAPI(context).execute(gson.toJson(requestInsertCompaniesByPackageNames)).get();
                    }
                } catch (Exception e) {
                    new LogService(context).LogError(e, requestInsertCompaniesByPackageNames);
                }

                // copy countries from applications of the same company
                try {
                    // Apps still without a country borrow the country code and verified flag of a
                    // stored app from the same company. For example, if another app of that
                    // company is already stored with a country, this one gets the same code and is
                    // saved.
                    similarApplications = applicationService.getDetailedApplications(similarApplications);

                    for (int i = 0; i < similarApplications.size(); i++) {
                        Application application = similarApplications.get(i);
                        if (application.getCountryCode().equals("")) {
                            Application copiedApplication = applicationDBHandler.getApplicationByCompany(similarApplications.get(i).getCompanyName());

                            if (!copiedApplication.getCountryCode().equals("")) {
                                similarApplications.get(i).setCountryCode(copiedApplication.getCountryCode());
                                similarApplications.get(i).isVerified = copiedApplication.isVerified;

                                applicationDBHandler.upsertApplication(similarApplications.get(i));
                            }
                        }
                    }
                } catch (Exception e) {
                    new LogService(context).LogError(e);
                }

                // countries by asking the server
                RequestGetCountriesByCompanyNames requestGetCountriesByCompanyNames = null;
                try {
                    // Refreshed so that countries copied in the previous stage are not requested
                    // again.
                    similarApplications = applicationService.getDetailedApplications(similarApplications);

                    String imei = new DeviceService(context).GetDeviceId();

                    List<String> companies = new ArrayList<>();

                    for (int i = 0; i < similarApplications.size(); i++) {
                        if (similarApplications.get(i).getCountryCode().equals("")) {
                            companies.add(similarApplications.get(i).getCompanyName());
                        }
                    }

                    // The set removes repeated company names, so three similar apps from one
                    // company that all lack a country send that company once; the order is not
                    // kept.
                    Set<String> companiesWithoutDuplicate = new HashSet<>(companies);

                    requestGetCountriesByCompanyNames = new RequestGetCountriesByCompanyNames();
                    requestGetCountriesByCompanyNames.companies = new ArrayList<>();
                    requestGetCountriesByCompanyNames.companies.addAll(companiesWithoutDuplicate);
                    // The device id from DeviceService is sent along with the request.
                    requestGetCountriesByCompanyNames.imei = imei;

                    // Unlike the company lookup, this request is sent even when no company lacks a
                    // country, in which case the list is empty.
                    AsyncTask<String, Void, String> getCountriesByCompanyNameTask = new GetCountriesByCompanyNameFromServerAPI(context).execute(gson.toJson(requestGetCountriesByCompanyNames));

                    String getCountriesByCompanyNameTaskResult = getCountriesByCompanyNameTask.get();

                    if (getCountriesByCompanyNameTaskResult != null && !getCountriesByCompanyNameTaskResult.isEmpty()) {
                        JSONArray list = new JSONArray(getCountriesByCompanyNameTaskResult);

                        for (int l = 0; l < list.length(); l++) {
                            JSONObject item = list.getJSONObject(l);
                            // is_verified is read from the outer object before item is replaced by
                            // its nested "Item", which carries company and country.
                            boolean isVerified = item.getBoolean("is_verified");

                            item = item.getJSONObject("Item");

                            String company = item.getString("company");
                            String country = item.getString("country");

                            // The update is keyed by company name, so every stored app of that
                            // company gets the country and flag at once.
                            applicationDBHandler.updateCountryByCompany(company, country, isVerified);
                        }
                    }
                    else {
                        throw new Exception("Empty response in GetCountriesByCompanyNameFromServerAPI");
                    }
                } catch (Exception e) {
                    new LogService(context).LogError(e, requestGetCountriesByCompanyNames);
                }

                // A final refresh so the adapters show every country written by the stages above.
                similarApplications = applicationService.getDetailedApplications(similarApplications);

                DeviceService deviceService = new DeviceService(context);

                // These are the permissions of the displayed app, not of the similar ones.
                permissions = deviceService.GetPermissions(application.packageName);

                // Signals the main-thread handler only after every field it reads has been
                // assigned.
                uiHandler.sendEmptyMessage(0);
            }
        };

        Thread detailActivityThread = new Thread(preparingData);
        // Loading runs off the main thread because each stage blocks on network tasks.
        detailActivityThread.start();
    }

    @Override
    public void onClick(View v) {
        // Each case acts on the app loaded in onCreate.
        switch (v.getId()) {
            case R.id.clArrow:
                finish();
            break;
            case R.id.clDetailSuggestReportCountry: {
                Intent suggestReportCountry = new Intent(this, SuggestReportCountryActivity.class);
                suggestReportCountry.putExtra("company", application.getCompanyName());
                // Opened for a result so onActivityResult can reload the country afterwards.
                startActivityForResult(suggestReportCountry, Constant.REQUEST_CODE_SUGGEST_REPORT_COUNTRY);
            }
            break;
            case R.id.clDetailUninstall: {
                SharedPreferences sharedPreferences = getSharedPreferences(Constant.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // The package is stored before the uninstall screen opens so onActivityResult can
                // read it back.
                editor.putString(Constant.DELETE_REQUEST_PACKAGE_NAME, application.packageName);
                editor.apply();

                Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                intent.setData(Uri.parse("package:" + application.packageName));
                // EXTRA_RETURN_RESULT asks the uninstaller to report back, so onActivityResult
                // runs with REQUEST_CODE_DELETE_APP when the dialog closes.
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);

                startActivityForResult(intent, Constant.REQUEST_CODE_DELETE_APP);
            }
            break;
            case R.id.clDetailPlayStore: {
                try {
                    // The market: scheme needs a store app to handle it; if none does,
                    // ActivityNotFoundException falls back to the web page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + application.packageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + application.packageName)));
                }
            }
            break;
            case R.id.clDetailSetting: {
                // Opens the system settings screen for this package.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + application.packageName));
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case Constant.REQUEST_CODE_SUGGEST_REPORT_COUNTRY: {
                // Reloads the app, since the suggestion screen may have changed its stored
                // country, and refreshes only the flag and the country name.
                application = applicationService.getInstalledDetailedApplication(application.packageName);

                tvDetailCountryIcon.setText(CountryService.getCountryFlagEmoji(application.getCountryCode()));
                tvDetailCountryName.setText(CountryService.getCountryName(application.getCountryCode()));
            }
            break;
            case Constant.REQUEST_CODE_DELETE_APP: {
                SharedPreferences sharedPreferences = getSharedPreferences(Constant.SHARED_PREFERENCES_NAME, MODE_PRIVATE);

                // Reads back the package saved before the uninstall dialog opened; null means
                // nothing was saved.
                String packageName = sharedPreferences.getString(Constant.DELETE_REQUEST_PACKAGE_NAME, null);

                if (packageName != null) {
                    // resultCode is not checked; whether the package is still installed decides
                    // the outcome, so a cancelled uninstall leaves the screen open and a completed
                    // one closes it.
                    boolean isUninstalled = !applicationService.isPackagePresent(packageName);

                    if (isUninstalled) {
                        finish();
                    }
                }
            }
            break;
        }
    }
}
