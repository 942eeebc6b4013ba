/*
 * Stand-in for the AdMob SDK's InterstitialAd: loadAd fills it at once with a test ad and posts
 * onAdLoaded to the main looper; show, once loaded, posts onAdOpened the same way and uses the ad
 * up. It keeps the last request so tests can read its targeting.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId = null;
    private AdListener adListener = null;
    private AdRequest lastRequest = null;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
        // The ad is marked loaded at once, without checking the ad unit id, which the SDK requires
        // before loadAd and otherwise throws IllegalStateException.
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }
}
