/*
 * Runnable that marks the given IncentivizedFAN as unavailable for show, then destroys and clears
 * its rewarded video ad if one exists.
 */
package com.solsatra.adsmanager;

class FanIncentivizedHider implements Runnable
{
    private final IncentivizedFAN fan;
    
    FanIncentivizedHider(IncentivizedFAN fan)
    {
        this.fan = fan;
    }
    
    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " HideIncentivized ", "(FAN)");
        // Cleared so that a later show task takes its error branch instead of showing.
        fan.m_incentivizedAvailableForShow = false;
        
        if (fan.m_rewardedVideoAd != null)
        {
            fan.m_rewardedVideoAd.destroy();
            fan.m_rewardedVideoAd = null;
        }
    }
}
