/*
 * Runnable that asks the IronSource SDK to show an interstitial for the placement name given at
 * construction, with no availability check here.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

final class IronSourceInterstitialShower implements Runnable
{
    private final String placement;
    IronSourceInterstitialShower(String placement)
    {
        this.placement = placement;
    }
    
    @Override
    public void run()
    {
        IronSource.showInterstitial(placement);
    }
}
