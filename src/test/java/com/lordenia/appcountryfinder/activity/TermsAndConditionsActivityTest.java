/*
 * Checks the terms screen under Robolectric. The accept-and-continue button stays disabled until
 * the scroll view reaches its bottom. The see-more button loads a second page into a second web
 * view and then hides. Accepting writes a consent flag and starts the loading screen, the button
 * keeps its state across recreation, and back finishes both this activity and the splash activity.
 * Each test begins with open(), which builds and sets up the activity and makes its content tall
 * enough to scroll.
 */
package com.lordenia.appcountryfinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.webkit.WebView;

import com.lordenia.appcountryfinder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityTest {
    private ActivityController<TermsAndConditionsActivity> controller;
    private TermsAndConditionsActivity terms;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup();
        terms = controller.get();
        // The terms pages are taller than the screen.
        ScrollView scrollView = terms.findViewById(R.id.svTermsAndConditions);
        // A 3000-pixel minimum height makes the content taller than the viewport, so the top and
        // the end are different positions. The layout request and the looper idle apply this
        // before any test reads a position.
        scrollView.getChildAt(0).setMinimumHeight(3000);
        scrollView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Button continueButton() {
        return terms.findViewById(R.id.btnTermsAndConditionsAcceptAndContinue);
    }

    private void scrollTo(int y) {
        ScrollView scrollView = terms.findViewById(R.id.svTermsAndConditions);
        scrollView.scrollTo(0, y);
        // In Robolectric, scrollTo alone draws no frame, so the view tree's scroll listeners would
        // not run. Dispatching them directly lets any listener the activity put on the tree see
        // the new position.
        ReflectionHelpers.callInstanceMethod(scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    private void scrollToEnd() {
        ScrollView scrollView = terms.findViewById(R.id.svTermsAndConditions);
        // The end offset is the child's bottom minus the viewport height. For example, a
        // 3000-pixel child in a 1000-pixel scroll view gives 2000.
        scrollTo(scrollView.getChildAt(0).getBottom() - scrollView.getHeight());
    }

    @Test
    public void continueUnlocksOnlyAtTheEndOfTheTerms() {
        // The button starts disabled and stays disabled after a 100-pixel scroll, because that is
        // not the end of the content.
        assertFalse(continueButton().isEnabled());
        scrollTo(100);
        assertFalse(continueButton().isEnabled());
        scrollToEnd();
        assertTrue(continueButton().isEnabled());
    }

    @Test
    public void seeMoreLoadsTheDetailsOnceAndHides() {
        WebView main = terms.findViewById(R.id.wvTermsAndConditionsMain);
        assertEquals("file:///android_asset/terms_and_conditions_main.html", shadowOf(main).getLastLoadedUrl());
        terms.findViewById(R.id.btnTermsAndConditionsSeeMore).performClick();
        WebView details = terms.findViewById(R.id.wvTermsAndConditionsDetails);
        assertEquals("file:///android_asset/terms_and_conditions_details.html", shadowOf(details).getLastLoadedUrl());
        assertEquals(View.GONE, terms.findViewById(R.id.btnTermsAndConditionsSeeMore).getVisibility());
    }

    @Test
    public void acceptingStoresConsentAndOpensTheLoadingScreen() {
        scrollToEnd();
        continueButton().performClick();
        // Consent must be stored under this preferences file and key. The false default means a
        // missing key fails the test.
        assertTrue(terms.getSharedPreferences("com.lordenia.appcountryfinder.shared.preferences", Context.MODE_PRIVATE).getBoolean("CONSENT_NAME3", false));
        // getNextStartedActivity returns the intent the activity started, so the target class is
        // checked without running the loading screen.
        assertEquals(LoadingActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreationKeepsContinueAsItWas() {
        controller.recreate();
        terms = controller.get();
        assertFalse(continueButton().isEnabled());
        // Calling open() again replaces the controller with a fresh activity, so the second half
        // checks recreation after scrolling to the end.
        open();
        scrollToEnd();
        controller.recreate();
        terms = controller.get();
        assertTrue(continueButton().isEnabled());
    }

    @Test
    public void backLeavesTheApp() {
        // The splash activity is created first so the test can check that back from the terms
        // screen finishes it as well, leaving nothing to return to.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        terms.onBackPressed();
        assertTrue(terms.isFinishing());
        assertTrue(splash.isFinishing());
    }
}
