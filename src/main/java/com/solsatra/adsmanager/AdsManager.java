/*
 * Holds the activity and parent view group that every ad class posts its view work to. Init must
 * run before any load, show or hide call, because those calls dereference parentViewGroup.
 */
package com.solsatra.adsmanager;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

@SuppressWarnings("WeakerAccess")
public class AdsManager {

    public static String TAG = "AdsManagerLib";

    public static ViewGroup parentViewGroup = null;

    public static Activity mainActivity = null;
    public static RelativeLayout relativeLayout = null;

    public static void Init(Activity activity, ViewGroup parentLayout) {
        JavaUtils.AdsManagerLog("AdsManager.java", "Init", "Init AdsManager Java");

        // Assigned before the post below, which needs it; a null parentLayout throws at that post.
        parentViewGroup = parentLayout;
        mainActivity = activity;
        // Layout creation is queued on the view's message queue, so it has not run yet when Init
        // returns.
        parentViewGroup.post(new AdsLayoutCreator());

        JavaUtils.Init();
    }

    public static void Pause() {
    }

    public static void Resume() {
    }
}
