/*
 * Stand-in for the IronSource SDK's IronSourceBannerLayout: a FrameLayout made by
 * IronSource.createBanner. IronSource.loadBanner puts a test banner in it and reports to its
 * banner listener; IronSource.destroyBanner empties it and marks it destroyed.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;
    private boolean destroyed;

    /**
     * The size is ignored here, whereas the SDK sizes the banner by it.
     */
    IronSourceBannerLayout(Activity activity, EBannerSize size) {
        super(activity);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    void fill() {
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("IronSource test banner");
        addView(ad);
    }

    void destroy() {
        removeAllViews();
        destroyed = true;
    }
}
