/*
 * Shows IronSource rewarded videos and reports their progress through IronSourceAds.NotifyEvent.
 * The placement and ads location of the latest show are held in static fields that every listener
 * callback reads, so callbacks always carry the most recent show's values. Call SetCustomID before
 * ShowIncentivized, because its value becomes the first part of the dynamic user id.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IncentivizedIronSource implements RewardedVideoListener
{
    private static String s_currentSDKLocation = "";
    private static String s_currentAdsLocation = "";

    private static String s_customID = "";

    public static void SetCustomID(String customID)
    {
        s_customID = customID;
    }

    public static void ShowIncentivized(String sdkLocation,String AdsLocation,String locationForMediator)
    {
        // Joins custom id, ads location and mediator location with '|'; for example, "abc", "menu"
        // and "m1" give "abc|menu|m1". The id is set before the availability check, so it changes
        // even when nothing is shown.
        IronSource.setDynamicUserId(s_customID+'|'+AdsLocation+'|'+locationForMediator);
        s_currentSDKLocation = sdkLocation;
        s_currentAdsLocation = AdsLocation;
        // The show is posted to the parent view's thread only when an ad is available and not
        // capped for this placement; otherwise error event 2 is sent with zero codes.
        if (CheckIncentivizedAdAvailable(s_currentSDKLocation)){
	    AdsManager.parentViewGroup.post(new IronSourceRewardedShower(s_currentSDKLocation));
        }
        else {
            JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " ShowIncentivized ", 
		"IronSource CheckAdAvailable had no available ads right before show.");
            IronSourceAds.NotifyEvent(3, s_currentSDKLocation,
                2, 0, 0, "", s_currentAdsLocation);
        }
    }

    public static boolean CheckIncentivizedAdAvailable(String sdkLocation)
    {
        // Both conditions must hold: an available video is not enough once the placement has
        // reached its cap.
        boolean returnValue = IronSource.isRewardedVideoAvailable() && !IronSource.isRewardedVideoPlacementCapped(sdkLocation);
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " CheckIncentivizedAdAvailable ", Boolean.toString(returnValue));
        return returnValue;
    }

    @Override
    public void onRewardedVideoAdOpened(){
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdOpened ", 
			"IronSource rewarded video OPENED.");
        // Opening is reported as event 1.
        IronSourceAds.NotifyEvent(3, s_currentSDKLocation,
            1, s_currentAdsLocation);
    }

    public void onRewardedVideoAdClicked(Placement placement) { }

    @Override
    public void onRewardedVideoAdClosed(){
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdClosed ", 
		"IronSource rewarded video CLOSED.");
        // Closing reports finished (4); the reward (6) with code 0 comes from
        // onRewardedVideoAdRewarded, so a video closed early rewards nothing.
        IronSourceAds.NotifyEvent(3, s_currentSDKLocation,
            4, s_currentAdsLocation);
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available){
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAvailabilityChanged ", 
		"IronSource Incentivized onRewardedVideoAvailabilityChanged "+available);
    }

    @Override
    public void onRewardedVideoAdStarted(){
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdStarted ", 
		"IronSource rewarded video started");
    }

    @Override
    public void onRewardedVideoAdEnded(){
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdEnded ", 
		"IronSource rewarded video ended");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement){
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdRewarded ", 
		"IronSource rewarded!");
        IronSourceAds.NotifyEvent(3, s_currentSDKLocation,
            6, 0, 0, "", s_currentAdsLocation);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error){
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdShowFailed ", 
	"IronSource show failed with code "+error.getErrorCode()+": "+error.getErrorMessage());
        // IronSource's own error code is passed through as the event's error code.
        IronSourceAds.NotifyEvent(3, s_currentSDKLocation,
            2, error.getErrorCode(), 0, "", s_currentAdsLocation);
    }
}
