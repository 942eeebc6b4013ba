/*
 * Stand-in for the IronSource mediation SDK's IronSource entry point: static calls only, no
 * network. Rewarded video is available once init ran (the rewarded listener hears that, posted);
 * loadInterstitial fills at once with a test ad and posts onInterstitialAdReady; loadBanner fills
 * the layout with a test banner and posts its listener's onBannerAdLoaded; a show posts the
 * opened callback. Close, click, reward and error callbacks come only from a caller.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static LogListener logListener;
    private static String userId;
    private static String dynamicUserId;
    private static boolean initialized;
    private static boolean interstitialReady;

    private IronSource() {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setDynamicUserId(String id) {
        dynamicUserId = id;
    }

    public static void init(Activity activity, String appKey) {
        initialized = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
                }
            }
        });
    }

    /**
     * These do nothing here, though the SDK expects them from each Activity's own onPause and
     * onResume.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void loadInterstitial() {
        interstitialReady = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdReady();
                }
            }
        });
    }

    /** Shows the loaded interstitial, which is then used up; without one nothing happens. */
    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdOpened();
                }
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        // This stays true after init even once a video is shown, whereas the SDK's answer depends
        // on a loaded video.
        return initialized;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        // This is always false, so no placement is ever capped, whereas the SDK reports the caps
        // set for a placement.
        return false;
    }

    /** Without an available video nothing happens. */
    public static void showRewardedVideo(String placementName) {
        if (!initialized) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAdOpened();
                }
            }
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, EBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** A destroyed layout is not filled again. */
    public static void loadBanner(final IronSourceBannerLayout layout, String placementName) {
        if (layout.isDestroyed()) {
            return;
        }
        layout.fill();
        post(new Runnable() {
            @Override
            public void run() {
                if (!layout.isDestroyed() && layout.listener != null) {
                    layout.listener.onBannerAdLoaded();
                }
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        layout.destroy();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
