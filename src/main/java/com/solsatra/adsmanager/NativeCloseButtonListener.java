/*
 * Handles a click on the FAN native ad's close button by calling NativeFAN.HideNative, the FAN
 * counterpart of the AdMob close listener.
 */
package com.solsatra.adsmanager;

import android.view.View;

/**
 * The close button of a FAN native ad hides it.
 */
public class NativeCloseButtonListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        JavaUtils.AdsManagerLog("NativeCloseButtonListener.java ", " onClick ", "Close native ad (FAN)");
        NativeFAN.HideNative();
    }
}
