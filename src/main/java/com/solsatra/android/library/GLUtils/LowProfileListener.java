/*
 * Puts the activity's decor view into immersive-sticky full screen and installs a listener on that
 * same view. The listener applies the flags again whenever the system reports the full-screen flag
 * cleared. ActivateImmersiveMode is the only way in, because the constructor is private.
 */
package com.solsatra.android.library.GLUtils;

import android.app.Activity;
import android.view.View;

/**
 * Keeps the activity in immersive-sticky full screen: it sets the flags on the decor view and
 * sets them again whenever the system bars come back.
 */
public class LowProfileListener implements View.OnSystemUiVisibilityChangeListener {
    /**
     * The LAYOUT_ flags let the content lay out under the bars so it does not shift when they
     * hide; IMMERSIVE_STICKY makes a swipe show the bars only for a moment.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final View decorView;

    private LowProfileListener(View decorView) {
        this.decorView = decorView;
    }

    /**
     * A view holds one such listener, so calling this again replaces the old one instead of adding
     * a second.
     */
    public static void ActivateImmersiveMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
        decorView.setOnSystemUiVisibilityChangeListener(new LowProfileListener(decorView));
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The bars are back when the full-screen flag is cleared.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }
}
