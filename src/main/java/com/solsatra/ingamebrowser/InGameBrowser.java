/*
 * Opens a URL in its own activity. The static entry point puts the URL into an intent extra and
 * starts the activity from the library's current activity. onCreate reads the URL back and loads
 * it into a WebView that fills the activity.
 */
package com.solsatra.ingamebrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.library.AndroidLibrary;

/**
 * An activity with one WebView that shows the page named by its EXTRA_URL extra. Links open in the
 * same WebView.
 */
public class InGameBrowser extends Activity {
    public static final String EXTRA_URL = "url";

    public static void showInGameBrowserWithUrl(String url) {
        Activity activity = AndroidLibrary.getActivityContext();
        Intent intent = new Intent(activity, InGameBrowser.class);
        intent.putExtra(EXTRA_URL, url);
        // Started from the library's activity, the browser joins that activity's task, so no
        // NEW_TASK flag is needed; getActivityContext has to return a live activity.
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a link would be handed to an outside browser; a plain client
        // keeps navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
