/*
 * Runnable that initialises the Vungle publisher SDK when a main activity is present. It takes the
 * VunglePub singleton and creates the IncentivizedVungle object that will receive its callbacks.
 * It then initialises the SDK with the app id and zone ids, replaces the event listeners with that
 * object and records the user id. Without an activity it only logs.
 */
package com.solsatra.adsmanager;

import com.vungle.publisher.VunglePub;

final class VungleConfigurer implements Runnable
{
    private final String appId; 
    private final String userId;
    private final String[] zoneIds;
    
    VungleConfigurer(String appId, String userId, String[] zoneIds)
    {
        this.appId = appId;
        this.userId = userId;
        this.zoneIds = zoneIds;
    }
    
    @Override
    public void run()
    {
        if (AdsManager.mainActivity != null) {
            JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " Configure ", "Configure Vungle Java, appid:" + appId + " customId:" + userId);
            
            IncentivizedVungle.s_vunglePub = VunglePub.getInstance();
            // A new callback object replaces any earlier one in the static field, so configuring
            // again swaps the callback target.
            IncentivizedVungle.s_incentivizedVungle = new IncentivizedVungle();
            IncentivizedVungle.s_vunglePub.init(AdsManager.mainActivity, appId, zoneIds, IncentivizedVungle.s_incentivizedVungle);
            // Drops any listeners registered earlier, leaving only this object.
            IncentivizedVungle.s_vunglePub.clearAndSetEventListeners(IncentivizedVungle.s_incentivizedVungle);
            
            // Stored after init, so code that reads s_userId before this task runs sees the
            // earlier value.
            IncentivizedVungle.s_userId = userId;

        } else {
            JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " Configure ", "MainActivity is NULL");
        }
    }
}
