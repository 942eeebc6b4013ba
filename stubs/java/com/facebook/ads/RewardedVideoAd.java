/*
 * Stand-in for the Facebook Audience Network SDK's RewardedVideoAd. loadAd fills it at once with a
 * test video and posts onAdLoaded to the main looper; isAdLoaded is then true. show posts
 * onLoggingImpression (the project counts the impression as the view). Completion, close,
 * reward, click and error come only from a caller. No network, nothing is drawn.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private RewardData rewardData;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setRewardData(RewardData rewardData) {
        // This stub only stores rewardData and never reads it. The real SDK uses it for the
        // server-side reward that S2SRewardedVideoAdListener hears about.
        this.rewardData = rewardData;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdLoaded(RewardedVideoAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    /** Returns false, and reports nothing, when no video is loaded. */
    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onLoggingImpression(RewardedVideoAd.this);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }
}
