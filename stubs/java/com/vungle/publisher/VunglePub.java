/*
 * Stand-in for the Vungle SDK's VunglePub: one instance, no network. init posts the init
 * listener's onSuccess; loadAd makes the zone playable at once and posts onAdAvailabilityUpdate
 * (zone, true) to the event listener; playAd on a playable zone posts onAdStart. End and
 * unable-to-play callbacks come only from a caller.
 */
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class VunglePub {
    public static final String VERSION = "stand-in";

    private static final VunglePub instance = new VunglePub();

    private final AdConfig globalAdConfig = new AdConfig();
    private final Set<String> playable = new HashSet<String>();
    private VungleAdEventListener eventListener;

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return instance;
    }

    /**
     * The context, app id and placements are ignored and init always succeeds, whereas the real
     * SDK registers the app id and can report onFailure.
     */
    public void init(Context context, String appId, String[] placements, final VungleInitListener initListener) {
        post(new Runnable() {
            @Override
            public void run() {
                initListener.onSuccess();
            }
        });
    }

    public void clearAndSetEventListeners(VungleAdEventListener listener) {
        eventListener = listener;
    }

    public void loadAd(final String placement) {
        playable.add(placement);
        post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onAdAvailabilityUpdate(placement, true);
                }
            }
        });
    }

    public boolean isAdPlayable(String placement) {
        return playable.contains(placement);
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    /** A zone that is not playable plays nothing. */
    public void playAd(final String placement, AdConfig config) {
        // The config argument is ignored here, while the real SDK applies its settings to the ad
        // it shows.
        if (!isAdPlayable(placement)) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onAdStart(placement);
                }
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
