/*
 * Runnable that replaces the rewarded video ad held by an IncentivizedFAN. It marks the owner
 * available for show, destroys any earlier ad and creates a new RewardedVideoAd for the placement.
 * It then attaches reward data built from the custom id and ads location, sets the listener and
 * starts loading.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;

class FanIncentivizedLoader implements Runnable
{
        private final String placementId;
        private final IncentivizedFAN owner;
        private final String adsLocation;
        private final String customId;
        
        /**
         * Receives the new ad's callbacks; held apart from owner, though both are IncentivizedFAN.
         */
        private final IncentivizedFAN listener;
        
        FanIncentivizedLoader(IncentivizedFAN fan, String placementId, String adsLocation, String customId, IncentivizedFAN listener)
        {
            this.owner = fan;
            this.placementId = placementId;
            this.adsLocation = adsLocation;
            this.customId = customId;
            this.listener = listener;
        }
        
        @Override
        public void run()
        {
            JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " LoadIncentivized ", " placement : " + placementId + " adsLocation : "+adsLocation+" customId : "+customId);
            // Set before the load begins, so the flag alone does not mean an ad is ready; the show
            // task also checks isAdLoaded.
            owner.m_incentivizedAvailableForShow = true;
            
            if(owner.m_rewardedVideoAd != null)
            {
                // The old ad is destroyed here, and the field is overwritten just below.
                owner.m_rewardedVideoAd.destroy();
            }

            owner.m_rewardedVideoAd = new RewardedVideoAd(AdsManager.mainActivity, placementId);
            
            owner.m_rewardedVideoAd.setRewardData(new RewardData(customId, adsLocation));
            
            owner.m_rewardedVideoAd.setAdListener(listener);
            
            owner.m_rewardedVideoAd.loadAd();
        }
}
