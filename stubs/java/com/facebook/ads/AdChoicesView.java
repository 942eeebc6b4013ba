/*
 * Stand-in for the Facebook Audience Network SDK's AdChoicesView: the small view a native ad
 * carries for its ad-choices mark. Plain and empty here.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
