/*
 * Runnable that shows the owner's rewarded video only when it is marked available, exists and
 * reports loaded. Otherwise it reports a failure with the owner's stored error code and ads
 * location, destroys the ad and flags the owner for deletion.
 */
package com.solsatra.adsmanager;

class FanIncentivizedShower implements Runnable
{
    private final IncentivizedFAN fan;

    FanIncentivizedShower(IncentivizedFAN fan)
    {
        this.fan = fan;
    }
    
    @Override
    public void run()
    {
        // All three checks are needed, because the available flag is set when loading starts, so a
        // non-null ad may still be loading.
        if (fan.m_incentivizedAvailableForShow && fan.m_rewardedVideoAd != null
                && fan.m_rewardedVideoAd.isAdLoaded())
        {
            JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " ShowIncentivized ", "(FAN) ");

            fan.m_rewardedVideoAd.show();
        }
        else
        {
            FAN.NotifyEvent(3, 2, fan.m_errorCode, fan.m_adsLocation);
            JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " ShowIncentivized ",
                    "Event Incentivized FAN ERROR: " + fan.m_errorCode);
            if (fan.m_rewardedVideoAd != null)
            {
                fan.m_rewardedVideoAd.destroy();
            }
            fan.m_rewardedVideoAd = null;
            fan.m_shouldBeDeleted = true;
        }
    }
}
