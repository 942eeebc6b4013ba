/*
 * Handles a click on the AdMob native close button by calling NativeAdMob.HideNative, which in the
 * tests ends with a native finished event.
 */
package com.solsatra.adsmanager;

import android.view.View;

/**
 * The close button of an AdMob native ad hides it.
 */
public class CloseAdClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        JavaUtils.AdsManagerLog("CloseAdClickListener.java ", " onClick ", "Close native ad (AdMob)");
        NativeAdMob.HideNative();
    }
}
