/*
 * Shows the terms from a bundled HTML asset inside a ScrollView and keeps the accept button
 * disabled until the user scrolls to the bottom. Accepting stores the consent flag under the
 * consent name plus version, which SplashActivity reads on later launches, then opens
 * LoadingActivity with a shared-element transition. "See more" hides itself and loads a second
 * asset into another WebView. The button's enabled state is saved and restored when the activity
 * is recreated. The static termsAndConditionsActivity reference lets SplashActivity-launched
 * screens finish this one later.
 */
package com.lordenia.appcountryfinder.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lordenia.appcountryfinder.Constant;
import com.lordenia.appcountryfinder.R;

public class TermsAndConditionsActivity extends AppCompatActivity implements ViewTreeObserver.OnScrollChangedListener, View.OnClickListener {
      ImageView ivLogo, ivNavBar;
      ConstraintLayout clBackground;
      ScrollView svTermsAndConditions;
      Button btnTermsAndConditionsAcceptAndContinue, btnTermsAndConditionsSeeMore;
      WebView wvTermsAndConditionsMain, wvTermsAndConditionsDetails;
      public static Activity termsAndConditionsActivity;
      /**
       * Bundle key for saving the enabled state of the accept button across recreation.
       */
      private final String BTN_CONTINUE_ENABLE = "btnContinueEnable";
      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_terms_and_conditions);
            svTermsAndConditions = findViewById(R.id.svTermsAndConditions);
            ivLogo = findViewById(R.id.ivLogo);
            ivNavBar = findViewById(R.id.ivNavBar);
            clBackground = findViewById(R.id.clBackground);
            btnTermsAndConditionsAcceptAndContinue = findViewById(R.id.btnTermsAndConditionsAcceptAndContinue);
            wvTermsAndConditionsMain = findViewById(R.id.wvTermsAndConditionsMain);
            btnTermsAndConditionsSeeMore = findViewById(R.id.btnTermsAndConditionsSeeMore);
            wvTermsAndConditionsDetails = findViewById(R.id.wvTermsAndConditionsDetails);

            termsAndConditionsActivity = this;

            svTermsAndConditions.getViewTreeObserver().addOnScrollChangedListener(this);
            btnTermsAndConditionsAcceptAndContinue.setOnClickListener(this);
            // Starts disabled; only reaching the bottom of the scroll view or restoring a saved
            // enabled state turns it on.
            btnTermsAndConditionsAcceptAndContinue.setEnabled(false);
            btnTermsAndConditionsSeeMore.setOnClickListener(this);

            wvTermsAndConditionsMain.loadUrl("file:///android_asset/terms_and_conditions_main.html");
      }

      @Override
      public void onBackPressed() {
            // Also finishes the splash screen, so back leaves the app instead of returning to it.
            if (SplashActivity.splashActivity != null) SplashActivity.splashActivity.finish();
            finish();
      }

      @Override
      public void onScrollChanged() {
            int scrollViewHeight = svTermsAndConditions.getHeight();
            // A ScrollView holds one direct child, whose bottom edge is the total content height.
            int scrollContentHeight = svTermsAndConditions.getChildAt(0).getBottom();
            int scrollYValue = svTermsAndConditions.getScrollY();
            // Bottom is reached when the content height is no more than the visible height plus
            // the scroll offset: content 2000, view 800 and scrollY 1200 give 2000 <= 2000, which
            // enables the button.
            if (scrollContentHeight <= scrollViewHeight + scrollYValue) {
                  EnableContinueButton();
            }
      }

      @Override
      public void onClick(View view) {
            switch (view.getId()) {
                  case R.id.btnTermsAndConditionsAcceptAndContinue:
                        SharedPreferences sh = getSharedPreferences(Constant.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor edt = sh.edit();
                        edt.putBoolean(Constant.CONSENT_NAME + Constant.CONSENT_VERSION, true);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the flag can be read before the write finishes.
                        edt.apply();

                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this,
                                new Pair<View, String>(ivLogo, "ivLogo"),
                                new Pair<View, String>(ivNavBar, "ivNavBar"),
                                new Pair<View, String>(clBackground, "clBackground"),
                                new Pair<View, String>(btnTermsAndConditionsAcceptAndContinue, "tvLoading"));
                        startActivity(new Intent(this, LoadingActivity.class), options.toBundle());
                        break;
                  case R.id.btnTermsAndConditionsSeeMore:
                        btnTermsAndConditionsSeeMore.setVisibility(View.GONE);
                        // The details load only on demand, and the button is gone afterwards, so
                        // they load at most once per activity instance.
                        wvTermsAndConditionsDetails.loadUrl("file:///android_asset/terms_and_conditions_details.html");
                        break;
                  default:
                        break;
            }
      }

      @Override
      protected void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putBoolean(BTN_CONTINUE_ENABLE, btnTermsAndConditionsAcceptAndContinue.isEnabled());
      }

      @Override
      protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);
            // Restores the enabled look as well as the state, since the background color is not
            // part of the saved state.
            if (savedInstanceState.getBoolean(BTN_CONTINUE_ENABLE, false)) {
                  EnableContinueButton();
            }
      }

      private void EnableContinueButton() {
            btnTermsAndConditionsAcceptAndContinue.setEnabled(true);
            // Replaces the button's background with a solid color so the enabled state is visible.
            btnTermsAndConditionsAcceptAndContinue.setBackgroundColor(Color.parseColor("#40AB8E"));
      }
}
