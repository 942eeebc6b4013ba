/*
 * Passes the activity's start and lifecycle on to the ad networks and the pop-ups bridge.
 * StartDispatcher hands the activity and the overlay to AdsManager and PopUpsBridgeClass. OnPause
 * and OnResume call each part's hook in the same fixed order. IronSource and Vungle are reached
 * through instances this dispatcher owns; the other parts are reached through static calls.
 */
package com.solsatra.android.library.PackageUtils.Dispatchers;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.solsatra.adsmanager.AdsManager;
import com.solsatra.adsmanager.IronSourceAds;
import com.solsatra.adsmanager.UnityAds;
import com.solsatra.adsmanager.Vungle;
import com.solsatra.android.library.PopUpsBridgeClass;
import com.solsatra.android.library.PopUpsManager;

/**
 * Hands the activity and the overlay to the parts that need them to start, and passes the
 * activity's lifecycle on to every part that has a pause or resume hook.
 */
public class SignalDispatcher {
    /**
     * Each dispatcher creates its own IronSource and Vungle objects, so pause and resume reach
     * only these instances.
     */
    private final IronSourceAds ironSourceAds = new IronSourceAds();
    private final Vungle vungle = new Vungle();

    public void StartDispatcher(Activity activity, RelativeLayout layout) {
        // AdsManager.Init adds its own layout to the overlay only when the main looper next runs,
        // as AdMobTest shows.
        AdsManager.Init(activity, layout);
        PopUpsBridgeClass.InitBridgeLibrary(activity, layout);
    }

    public void OnPause() {
        AdsManager.Pause();
        ironSourceAds.Pause();
        vungle.Pause();
        UnityAds.onPause();
        // The pop-ups hooks need a view, which exists only after InitPopUps.
        if (PopUpsManager.GetInstance().getPopUpsView() != null) {
            PopUpsManager.GetInstance().OnPause();
        }
    }

    public void OnResume() {
        AdsManager.Resume();
        ironSourceAds.Resume();
        vungle.Resume();
        UnityAds.onResume();
        if (PopUpsManager.GetInstance().getPopUpsView() != null) {
            PopUpsManager.GetInstance().OnResume();
        }
    }

    /**
     * No part of the library waits for an activity result.
     */
    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
