/*
 * Stand-in for the AdMob SDK's AdView: a FrameLayout banner. loadAd fills it at once with a test
 * ad (a text view of the ad size) and posts onAdLoaded to the main looper; a destroyed view
 * reports nothing more. It keeps the last request so tests can read its targeting.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId = null;
    private AdSize adSize = null;
    private AdListener adListener = null;
    private AdRequest lastRequest = null;
    private boolean destroyed = false;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
        removeAllViews();
        TextView testAd = new TextView(getContext());
        testAd.setText("Test Ad");
        testAd.setGravity(Gravity.CENTER);
        testAd.setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        // Without an ad size the test view fills its parent, whereas the SDK throws
        // IllegalStateException when the size or ad unit id is unset at loadAd.
        int width = adSize != null ? (int) (adSize.width * density) : LayoutParams.MATCH_PARENT;
        int height = adSize != null ? (int) (adSize.height * density) : LayoutParams.MATCH_PARENT;
        addView(testAd, new LayoutParams(width, height, Gravity.CENTER));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
