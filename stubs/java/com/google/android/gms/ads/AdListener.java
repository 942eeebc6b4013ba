/*
 * Stand-in for the AdMob SDK's AdListener: the callbacks an ad reports to, each a no-op until
 * overridden. The stand-in ads call onAdLoaded and onAdOpened themselves (posted to the main
 * looper); the others come only from a caller.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }
}
