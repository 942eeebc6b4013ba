/*
 * Keeps the overlay in a static field set by SetContainer. Present and Remove use that field
 * without a null check, so SetContainer has to run before either of them.
 */
package com.solsatra.android.library.GLUtils;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Keeps the full-screen overlay that AndroidLibrary adds on top of the activity, and shows views
 * above everything else on it.
 */
public class TopLayer {
    private static RelativeLayout container = null;

    public static void SetContainer(RelativeLayout layout) {
        container = layout;
    }

    /**
     * A view without a parent is added to the overlay first. The view and the overlay are then
     * brought to the front.
     */
    public static void Present(View view) {
        // A view that already has another parent is only raised; it is not moved onto the overlay.
        if (view.getParent() == null) {
            container.addView(view);
        }
        view.bringToFront();
        container.bringToFront();
    }

    public static void Remove(View view) {
        container.removeView(view);
    }
}
