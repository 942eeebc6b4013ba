/*
 * Stand-in for the Facebook Audience Network SDK's NativeAd. loadAd fills it at once with a test
 * ad (fixed texts and images) and posts onAdLoaded to the main looper; before that the getters
 * return null. registerViewForInteraction makes the view report clicks to onAdClicked.
 * downloadAndDisplayImage puts a plain drawable in the view. No network.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    /** An image of the ad: a test image is only a size and a color. */
    public static class Image {
        final int width;
        final int height;
        final int color;

        Image(int width, int height, int color) {
            this.width = width;
            this.height = height;
            this.color = color;
        }
    }

    private final String placementId;
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private Image icon;
    private Image coverImage;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        loaded = true;
        icon = new Image(128, 128, Color.BLUE);
        coverImage = new Image(1200, 628, Color.GRAY);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return loaded ? "Test ad title" : null;
    }

    public String getAdBody() {
        return loaded ? "Test ad body" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Test social context" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public Image getAdIcon() {
        return loaded ? icon : null;
    }

    public Image getAdCoverImage() {
        return loaded ? coverImage : null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null && imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(image.color));
        }
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed && listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }
}
