/*
 * Stand-in for the Facebook Audience Network SDK's AdView: a banner view. loadAd fills it at once
 * with a test banner and posts onAdLoaded to the main looper. No network.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK requests an ad over the network and can answer onError; this stub never calls
     * onError, onAdClicked or onLoggingImpression, so a listener here only ever hears onAdLoaded.
     */
    public void loadAd() {
        if (destroyed) {
            return;
        }
        if (getChildCount() == 0) {
            TextView text = new TextView(getContext());
            text.setText("FAN test banner");
            text.setGravity(Gravity.CENTER);
            setBackgroundColor(Color.LTGRAY);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }
}
