/*
 * Runnable that builds the RelativeLayout that hosts ads, stores it in AdsManager.relativeLayout
 * and adds it to AdsManager.parentViewGroup, filling the parent in both directions.
 */
package com.solsatra.adsmanager;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class AdsLayoutCreator implements Runnable
{
    
    @Override
    public void run()
    {   
        AdsManager.relativeLayout = new RelativeLayout(AdsManager.parentViewGroup.getContext());
        AdsManager.parentViewGroup.addView(AdsManager.relativeLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
