/*
 * Shows the splash layout for two seconds and then opens the next screen with a shared-element
 * transition. A worker thread waits out the delay and posts to a Handler bound to the main thread.
 * The handler starts LoadingActivity if the consent flag for the current consent version is set in
 * SharedPreferences, and TermsAndConditionsActivity if not. The static splashActivity reference
 * lets later screens finish the splash when the user leaves.
 */
package com.lordenia.appcountryfinder.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lordenia.appcountryfinder.Constant;
import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.service.LogService;

public class SplashActivity extends AppCompatActivity {

    ImageView ivLogo, ivNavBar;
    ConstraintLayout clBackground;
    /**
     * In milliseconds: 2 × 1000 = 2000.
     */
    private static final int SPLASH_SCREEN_TIMEOUT = 2*1000; // 2 seconds
    /**
     * Set in onCreate and never cleared here; the Handler uses it as the transition source and
     * later screens call finish() through it.
     */
    public static Activity splashActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ivLogo = findViewById(R.id.ivLogo);
        ivNavBar = findViewById(R.id.ivNavBar);
        clBackground = findViewById(R.id.clBackground);

        splashActivity = this;

        @SuppressLint("HandlerLeak")
        Handler splashHandler = new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // A splash left by back or recreated by a rotation opens nothing; a recreated one
                // has its own timer.
                if (isFinishing() || isDestroyed()) return;
                Pair[] pairs = new Pair[3];
                pairs[0] = new Pair<View, String>(ivLogo, "ivLogo");
                pairs[1] = new Pair<View, String>(ivNavBar, "ivNavBar");
                pairs[2] = new Pair<View, String>(clBackground, "clBackground");
                // The three transition names have to match views in the next screen's layout; both
                // possible targets use the same names.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(splashActivity, pairs);
                Intent intent;

                //Terms are shown until consent has been given
                SharedPreferences settings = getSharedPreferences(Constant.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
                // The key joins the consent name and version, so a consent stored under one
                // CONSENT_VERSION does not count once that value changes.
                if (settings.getBoolean(Constant.CONSENT_NAME + Constant.CONSENT_VERSION, false)) intent = new Intent(splashActivity, LoadingActivity.class);
                else intent = new Intent(splashActivity, TermsAndConditionsActivity.class);
                startActivity(intent, options.toBundle());
            }
        };

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                long end = start + SPLASH_SCREEN_TIMEOUT;
                // wait can return before its timeout, so the loop keeps waiting for the time left
                // until two seconds have passed since start.
                while (System.currentTimeMillis() < end) {
                    // Object.wait needs the caller to hold the monitor of the object it waits on,
                    // here the Runnable itself.
                    synchronized (this) {
                        try {
                            wait(end - System.currentTimeMillis());
                        } catch (Exception exception) {
                            LogService logService = new LogService(splashActivity);
                            logService.LogError(exception);
                        }
                    }
                }
                // The message goes to the main-thread Handler, which does the UI work of starting
                // the next activity.
                splashHandler.sendEmptyMessage(0);
            }
        };

        //Thread is started to not hang the UI Thread.
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
