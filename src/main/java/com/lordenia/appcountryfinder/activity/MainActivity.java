/*
 * Shows the installed-application list from ApplicationService in a RecyclerView through
 * ApplicationAdapter. On creation it finishes the splash and terms screens and sets up the AppRate
 * rating prompt. The floating share button sends a plain-text store link and hides while the list
 * scrolls down. Ten or more taps on the logo show a developer Snackbar. When an activity started
 * with REQUEST_CODE_UPDATE_APPLICATION_LIST returns, the list is rebuilt from the database and the
 * scroll position restored.
 */
package com.lordenia.appcountryfinder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.Constant;
import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.adapter.ApplicationAdapter;
import com.lordenia.appcountryfinder.handler.ApplicationDBHandler;
import com.lordenia.appcountryfinder.service.ApplicationService;
import com.lordenia.appcountryfinder.service.LogService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import hotchemi.android.rate.AppRate;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView rvMain;
    ImageView ivLogo;
    FloatingActionButton fabMainShare;
    ApplicationService applicationService;
    ApplicationDBHandler applicationDBHandler;

    /**
     * Static, so taps add up across recreations of this activity in the same process; it is never
     * reset, so every tap from the tenth on shows the Snackbar.
     */
    private static int EASTER_EGG_COUNT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Close Splash or Continuity Activity if Opened
        if(SplashActivity.splashActivity != null)SplashActivity.splashActivity.finish();
        if(TermsAndConditionsActivity.termsAndConditionsActivity != null)TermsAndConditionsActivity.termsAndConditionsActivity.finish();

        //Binding View objects
        rvMain = findViewById(R.id.rvMain);
        ivLogo = findViewById(R.id.ivLogo);
        fabMainShare = findViewById(R.id.fabMainShare);

        //Attaching Listener
        rvMain.addOnScrollListener(rvMainOnScrollListener);
        fabMainShare.setOnClickListener(this);
        ivLogo.setOnClickListener(this);

        //Important Objects
        applicationDBHandler = new ApplicationDBHandler(this);
        applicationService = new ApplicationService(this, applicationDBHandler);

        // Set the Adapter to the RecyclerView
        ApplicationAdapter adapter = new ApplicationAdapter(this, applicationService.getInstalledDetailedApplications());
        rvMain.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMain.setLayoutManager(linearLayoutManager);

        //Rating dialog setup.
        int cntDays = 0, trigerTimes = 3; // Number of launch times
        // Monitor launch times and interval from installation
        AppRate.with(this)
                .setInstallDays(cntDays) // 0 means install day.
                .setLaunchTimes(trigerTimes)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .monitor();
        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);

    }
    @Override
    public void onBackPressed() {
        // Also finishes LoadingActivity, which would otherwise be the screen shown after back.
        if(LoadingActivity.loadingActivity != null)LoadingActivity.loadingActivity.finish();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.fabMainShare:
                try{
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, MainActivity.this.getResources().getString(R.string.app_name));
                    String shareMessage= "Our Team will bring much cooler updates. Share and Support our Team\n\n";
                    // The shared text ends with the store listing link built from this app's own
                    // package name.
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // The chooser lets the user pick the app that receives the ACTION_SEND text;
                    // failures, such as starting the activity, are logged rather than crashing.
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                }catch(Exception e){
                    LogService logService = new LogService(this);
                    logService.LogError(e);
                }
                break;
            case R.id.ivLogo:
                EASTER_EGG_COUNT++;
                if(EASTER_EGG_COUNT >= 10)Snackbar.make(rvMain, "Developer - https://developer.example", Snackbar.LENGTH_LONG).show();
                break;
        }
    }

    //RecyclerView OnScrollListener Object
    private final RecyclerView.OnScrollListener rvMainOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Positive dy means the content moves up as the user scrolls down, so the button
            // hides; a dy of zero leaves it as it is.
            if (dy > 0) {
                fabMainShare.hide();
            } else if (dy < 0) {
                fabMainShare.show();
            }
        }
    };

    //Rebuilds the list and keeps the scroll position when the update request returns
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; any return with that request reloads the list from the
        // database.
        if(requestCode == Constant.REQUEST_CODE_UPDATE_APPLICATION_LIST){
            // Captured before the adapter and layout manager are replaced, since the new layout
            // manager starts at the top.
            int currentPosition = ((LinearLayoutManager) rvMain.getLayoutManager()).findFirstVisibleItemPosition();

            // Set the Adapter to the RecyclerView
            ApplicationAdapter adapter = new ApplicationAdapter(this, applicationService.getInstalledDetailedApplications());
            rvMain.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMain.setLayoutManager(linearLayoutManager);

            // Restores the previously first visible item, offset by -130 pixels from the top edge
            // of the list.
            linearLayoutManager.scrollToPositionWithOffset(currentPosition, -130);
        }
    }
}
