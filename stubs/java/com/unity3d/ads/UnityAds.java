/*
 * Stand-in for the Unity Ads SDK's UnityAds: static calls only, no network. Every placement is
 * ready once initialize ran; show posts the listener's onUnityAdsStart. Finish, click, error and
 * state callbacks come only from a caller.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public final class UnityAds {
    private static IUnityAdsExtendedListener listener;
    private static boolean initialized;
    private static boolean debugMode;
    private static boolean testMode;

    private UnityAds() {
    }

    public enum PlacementState {
    }

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        /** The one error a caller can hand to onUnityAdsError; the stand-in raises none. */
        INTERNAL_ERROR
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsExtendedListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        UnityAds.testMode = testMode;
        // This never posts onUnityAdsReady, which the SDK sends as placements become ready.
        initialized = true;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static boolean isReady(String placementId) {
        // This is true for every placement once initialize ran, whereas the SDK answers per
        // placement by whether its ad is ready.
        return initialized;
    }

    /** Without initialize nothing happens. */
    public static void show(Activity activity, final String placementId) {
        if (!initialized) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUnityAdsStart(placementId);
                }
            }
        });
    }
}
