/*
 * Stand-in for the AdMob SDK's AdLoader for native content ads: loadAd fills at once with a test
 * NativeContentAd and posts it to the content listener on the main looper. The AdListener is kept
 * for the callbacks that only a caller reports (failed, clicked).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayList;
import java.util.List;

public final class AdLoader {
    private final NativeContentAd.OnContentAdLoadedListener contentAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        contentAdListener = builder.contentAdListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        List<NativeAd.Image> images = new ArrayList<NativeAd.Image>();
        images.add(new NativeAd.Image(new ColorDrawable(Color.GRAY)));
        // This always fills with the fixed ad below and never reports a failure to the AdListener,
        // unlike the SDK, which requests over the network and can fail.
        final NativeContentAd ad = new NativeContentAd("Test Ad Headline", "Test ad body.", "Install",
                "Test Advertiser", new NativeAd.Image(new ColorDrawable(Color.BLUE)), images);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (contentAdListener != null) {
                    contentAdListener.onContentAdLoaded(ad);
                }
            }
        });
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeContentAd.OnContentAdLoadedListener contentAdListener = null;
        private AdListener adListener = null;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
