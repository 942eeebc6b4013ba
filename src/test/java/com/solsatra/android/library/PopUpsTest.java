/*
 * Robolectric tests drive PopUpsBridgeClass and PopUpsManager. They show a page in a WebView on an
 * overlay above the activity content, then resize it, hide it, run JavaScript in it, follow its
 * links and destroy it. Each test checks both the views and the native callbacks recorded in
 * Host.calls. show() initialises and sizes the popup before the first ShowPopUpsView, and reshow()
 * shows it again with the size already set. Host.calls is never cleared here, so its lists grow
 * over the course of a test.
 */
package com.solsatra.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.Host;
import com.solsatra.ingamebrowser.InGameBrowser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PopUpsTest {
    private static final String URL = "file:///popup/index.html";

    private static WebView show() {
        // Sets 300 by 200 with offsets 40 and 30 before showing; later shows through reshow keep
        // these values.
        assertTrue(PopUpsBridgeClass.InitPopUps());
        PopUpsBridgeClass.SetPopUpsViewSize(300, 200, 40, 30);
        return reshow();
    }

    private static WebView reshow() {
        // ShowPopUpsView returns 0 on success, and the idle lets the posted view work finish
        // before the current WebView is read from the manager.
        assertEquals(0, PopUpsBridgeClass.ShowPopUpsView(URL));
        Host.idle();
        return web();
    }

    private static WebView web() {
        return PopUpsManager.GetInstance().getPopUpsView().webView;
    }

    private static ViewGroup overlay(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay is the last child added to the activity's content view.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void showLoadsTheUrlInASizedWebViewOnTheOverlay() {
        Activity activity = Host.start();
        WebView first = show();
        // A second show builds a new WebView and takes the first one off the overlay.
        WebView web = reshow();

        assertSame(overlay(activity), web.getParent().getParent());
        assertNull(first.getParent().getParent());
        // The WebView sits in a box: width and height go on the WebView, and the offsets become
        // the box's left and top padding.
        View box = (View) web.getParent();
        ViewGroup.LayoutParams size = web.getLayoutParams();
        assertEquals(Arrays.asList(300, 200, 40, 30),
                Arrays.asList(size.width, size.height, box.getPaddingLeft(), box.getPaddingTop()));
        assertEquals(View.VISIBLE, web.getVisibility());
        // After a show, the page receives controller event 30 with the value written as 0.0.
        assertEquals("javascript:onControllerEvent(30, 0.0)", shadowOf(web).getLastLoadedUrl());
        assertEquals(2, PopUpsBridgeClass.PopUpsViewState());
        assertTrue(PopUpsManager.IsPopupShow());

        // Resizing a shown popup takes effect after the idle, and the box stays as wide as its
        // parent.
        PopUpsBridgeClass.SetPopUpsViewSize(120, 80, 5, 6);
        Host.idle();
        size = web.getLayoutParams();
        assertEquals(Arrays.asList(120, 80, 5, 6, ViewGroup.LayoutParams.MATCH_PARENT),
                Arrays.asList(size.width, size.height, box.getPaddingLeft(), box.getPaddingTop(), box.getLayoutParams().width));
    }

    @Test
    public void hideAndBackKeyTakeThePopUpAway() {
        Host.start();
        WebView web = show();
        // Hiding reports view state 1 and detaches the box, so both the WebView kept from show and
        // the one the manager holds are off the overlay.
        PopUpsBridgeClass.HidePopUpsView();
        Host.idle();
        assertNull(web.getParent().getParent());
        assertNull(web().getParent().getParent());
        assertFalse(PopUpsManager.IsPopupShow());
        assertEquals(1, PopUpsBridgeClass.PopUpsViewState());
        assertEquals(Collections.singletonList("1"), Host.calls("nativeOnViewState"));

        web = show();
        // The back key is consumed while a popup is shown: it tracks exit:, sends event 16 to the
        // page and hides the popup. With nothing shown it returns false and tracks nothing.
        assertTrue(PopUpsManager.handleBackKey());
        assertEquals(Collections.singletonList("exit:"), Host.calls("nativeOnAssetTracking"));
        Host.idle();
        assertEquals("javascript:onControllerEvent(16, 0.000000)", shadowOf(web).getLastLoadedUrl());
        assertNull(web.getParent().getParent());
        assertEquals(Arrays.asList("1", "1"), Host.calls("nativeOnViewState"));
        assertFalse(PopUpsManager.handleBackKey());
        assertEquals(1, Host.calls("nativeOnAssetTracking").size());
    }

    @Test
    public void pageLoadReportsVisibleAndAnErrorAfterItHides() {
        Host.start();
        WebView web = show();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An error before the page has finished loading reports -1 but leaves the popup up.
        client.onReceivedError(web, -2, "lost", URL);
        Host.idle();
        assertEquals(Collections.singletonList("-1"), Host.calls("nativeOnErrorMessage"));
        assertTrue(PopUpsManager.IsPopupShow());

        // Finishing the load reports view state 2 and makes the WebView visible; an error after
        // that reports -1 again and also hides the popup with state 1.
        client.onPageStarted(web, URL, null);
        client.onPageFinished(web, URL);
        assertEquals(Collections.singletonList("2"), Host.calls("nativeOnViewState"));
        assertEquals(View.VISIBLE, web.getVisibility());
        client.onReceivedError(web, -2, "lost", URL);
        Host.idle();
        assertEquals(Arrays.asList("-1", "-1"), Host.calls("nativeOnErrorMessage"));
        assertEquals(Arrays.asList("2", "1"), Host.calls("nativeOnViewState"));
        assertFalse(PopUpsManager.IsPopupShow());
    }

    @Test
    public void javascriptReachesThePageAndItsAnswerReachesNative() {
        Host.start();
        WebView web = show();
        PopUpsBridgeClass.CallJavascript("f(1)");
        Host.idle();
        assertEquals("javascript:f(1)", shadowOf(web).getLastLoadedUrl());
        Locale locale = Locale.getDefault();
        // Under a German default locale, locale-sensitive formatting would write 0,500000. The
        // expected dot and six decimals show the value is formatted independently of the default
        // locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            PopUpsBridgeClass.OnControllerEvent(5, 0.5);
        } finally {
            Locale.setDefault(locale);
        }
        Host.idle();
        assertEquals("javascript:onControllerEvent(5, 0.500000)", shadowOf(web).getLastLoadedUrl());

        // The evaluation result goes to nativeOnJavaScriptEvaluation together with the id given
        // with the call, here 42.
        PopUpsBridgeClass.EvaluateJavascript("g()", 42L);
        Host.idle();
        assertEquals("javascript:g()", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"ok\"");
        assertEquals(Collections.singletonList("\"ok\" 42"), Host.calls("nativeOnJavaScriptEvaluation"));
    }

    /**
     * Shows the popup again, follows a link through its WebViewClient and returns the activity the
     * link started, or null if none. Every link must be intercepted and must hide the popup.
     */
    private static Intent follow(Activity activity, String link) {
        WebView web = reshow();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Host.idle();
        assertFalse(PopUpsManager.IsPopupShow());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksAreTrackedHiddenAndOpened() {
        Activity activity = Host.start();
        show();
        // xpromo: loses its prefix and the rest opens with ACTION_VIEW; a plain http link opens as
        // it is.
        Intent xpromo = follow(activity, "xpromo:https://a.example/x");
        Intent http = follow(activity, "http://b.example/");
        PopUpsBridgeClass.SetDataSurvey("&id=7");
        Intent browser = follow(activity, "browser:https://c.example/");
        Intent survey = follow(activity, "survey:https://d.example/?q=1");

        // Tracking receives each link whole, prefix included, and each link hides the popup with
        // state 1.
        assertEquals(Arrays.asList("xpromo:https://a.example/x", "http://b.example/", "browser:https://c.example/",
                "survey:https://d.example/?q=1"), Host.calls("nativeOnAssetTracking"));
        assertEquals(Arrays.asList("1", "1", "1", "1"), Host.calls("nativeOnViewState"));
        assertEquals(Intent.ACTION_VIEW, xpromo.getAction());
        assertEquals(Uri.parse("https://a.example/x"), xpromo.getData());
        assertEquals(Intent.ACTION_VIEW, http.getAction());
        assertEquals(Uri.parse("http://b.example/"), http.getData());
        assertEquals(InGameBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://d.example/?q=1&id=7", survey.getStringExtra("url"));

        // A browser: link starts InGameBrowser, which loads the target without the prefix.
        Activity page = Robolectric.buildActivity(InGameBrowser.class, browser).setup().get();
        WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://c.example/", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void linksWithoutATargetOnlyTrackAndHide() {
        Activity activity = Host.start();
        show();
        // Links with no target, including browser: and survey: with nothing after the prefix,
        // still track and hide but start no activity.
        for (String link : new String[] {"goto:shop", "exit:", "other:x", "browser:", "survey:"}) {
            assertNull(link, follow(activity, link));
        }
        assertEquals(5, Host.calls("nativeOnViewState").size());
        assertEquals(5, Host.calls("nativeOnAssetTracking").size());
    }

    @Test
    public void backgroundColorPaintsTheWebView() {
        Host.start();
        WebView web = show();
        // The arguments are red, green, blue, then alpha, so 10, 20, 30, 40 becomes argb(40, 10,
        // 20, 30); the colour is applied without waiting for an idle.
        PopUpsBridgeClass.SetBackgroundColor(10, 20, 30, 40);
        assertEquals(Color.argb(40, 10, 20, 30), shadowOf(web).getBackgroundColor());
    }

    @Test
    public void screenSizeChangeSendsTheOrientation() {
        Host.start();
        // Landscape reports 2 and portrait reports 1.
        RuntimeEnvironment.setQualifiers("land");
        PopUpsBridgeClass.onScreenSizeChanged();
        RuntimeEnvironment.setQualifiers("port");
        PopUpsBridgeClass.onScreenSizeChanged();
        assertEquals(Arrays.asList("2", "1"), Host.calls("nativeOnScreenSizeChanged"));
    }

    @Test
    public void destroyRemovesTheViewAndShowWithoutInitFails() {
        Host.start();
        WebView web = show();
        ViewGroup box = (ViewGroup) web.getParent();
        // Destroy removes the box from the overlay and the WebView from the box, destroys the
        // WebView, and drops the parent layout and activity.
        PopUpsBridgeClass.DestroyPopUps();
        Host.idle();
        assertNull(box.getParent());
        assertNull(web.getParent());
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertNull(PopUpsManager.GetInstance().GetParentLayout());
        assertNull(PopUpsManager.GetInstance().GetParentActivity());

        // After destroy, ShowPopUpsView returns 6 and reports 6 as the error message, the state
        // reads -1, and the back key is not consumed.
        assertEquals(6, PopUpsBridgeClass.ShowPopUpsView(URL));
        assertEquals(Collections.singletonList("6"), Host.calls("nativeOnErrorMessage"));
        assertEquals(-1, PopUpsBridgeClass.PopUpsViewState());
        assertFalse(PopUpsManager.handleBackKey());
    }
}
