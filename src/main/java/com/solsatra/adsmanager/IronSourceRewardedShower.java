/*
 * Runnable that asks the IronSource SDK to show a rewarded video for the placement name given at
 * construction; no availability check is made here.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

final class IronSourceRewardedShower implements Runnable
{
    private final String placement;
    IronSourceRewardedShower(String placement)
    {
        this.placement = placement;
    }
    
    @Override
    public void run()
    {
        IronSource.showRewardedVideo(placement);
    }
}
