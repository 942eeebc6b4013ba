/*
 * Stand-in for the AdMob SDK's NativeContentAd: a native content ad's assets (texts, logo,
 * images) and its loaded-listener. destroy() marks the ad destroyed.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public final class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd contentAd);
    }

    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private final NativeAd.Image logo;
    private final List<NativeAd.Image> images;
    private boolean destroyed = false;

    /**
     * The constructor is public here, whereas in the SDK this class is abstract and only the SDK
     * builds its ads.
     */
    public NativeContentAd(String headline, String body, String callToAction, String advertiser,
            NativeAd.Image logo, List<NativeAd.Image> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.logo = logo;
        this.images = images;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public NativeAd.Image getLogo() {
        return logo;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
