/*
 * Stand-in for the AdMob SDK's NativeContentAdView: a FrameLayout, inflatable from XML, that
 * keeps the asset views registered on it and the ad it shows.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeContentAdView extends FrameLayout {
    private View headlineView = null;
    private View bodyView = null;
    private View callToActionView = null;
    private View logoView = null;
    private View imageView = null;
    private View advertiserView = null;
    private NativeAd nativeAd = null;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public void setNativeAd(NativeAd ad) {
        // This only stores the ad, whereas the SDK also registers the view for the ad's impression
        // and click tracking.
        nativeAd = ad;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public View getLogoView() {
        return logoView;
    }

    public View getImageView() {
        return imageView;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
