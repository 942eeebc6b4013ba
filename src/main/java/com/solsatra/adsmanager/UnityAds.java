/*
 * Static bridge for Unity Ads. Configuration, showing and availability checks are passed to
 * IncentivizedUnityAds. Events go to a native method through NotifyEvent overloads that fill the
 * arguments they lack with zero or an empty string.
 */
package com.solsatra.adsmanager;

public class UnityAds {
	public static int ADS_UNITYADS_REWARD_FAIL = -3;
    public static void Configure(String appId, String zoneId,String userId,boolean subjectToGDPR,int gdprConsentStatus,boolean consentRequired) {
    	JavaUtils.AdsManagerLog("UnityAds.java ", " Configure ", "Configure UnityAds. appID: " + appId + " zoneIDs: " + zoneId + " customId: " + userId+" userAge: "+gdprConsentStatus);

		 IncentivizedUnityAds.Configure(appId, zoneId,userId,subjectToGDPR,gdprConsentStatus,consentRequired);
    }
    
	public static void ShowIncentivized(String zoneId, String adsLocation,String customId)
	{
		// Event 3, result 5 is reported before the show request, so it marks an attempt, not a
		// completed show.
		NotifyEvent(3, 5, adsLocation);
		IncentivizedUnityAds.ShowIncentivized(zoneId,adsLocation,customId);
	}
	
	public static boolean CheckIncentivizedAdAvailable(String zoneId) {
		return IncentivizedUnityAds.CheckIncentivizedAdAvailable(zoneId);
	}
	
	/**
	 * Empty lifecycle hook; nothing is forwarded on pause.
	 */
	public static void onPause(){
	}
	
	/**
	 * Empty lifecycle hook; nothing is forwarded on resume.
	 */
	public static void onResume(){
	}
	
	/**
	 * Shortest form: load time and reward amount become 0 and the reward name an empty string.
	 */
	public static void NotifyEvent(int s_adsproviderevent, int s_adsproviderresult, String tag) {
		UnityAdsNotifyEvent(s_adsproviderevent,	s_adsproviderresult, 0, 0, "", tag);
	}
	/**
	 * Adds a load time; the reward fields still default to 0 and an empty name.
	 */
	public static void NotifyEvent(int s_adsproviderevent, int s_adsproviderresult, int timetoload, String tag) {
		UnityAdsNotifyEvent( s_adsproviderevent, s_adsproviderresult, timetoload, 0, "", tag);
	}
	/**
	 * Full form, passed straight through.
	 */
	public static void NotifyEvent(int s_adsproviderevent, int s_adsproviderresult, int timetoload, int rewardAmount, String rewardName, String tag) {
		UnityAdsNotifyEvent(s_adsproviderevent, s_adsproviderresult, timetoload, rewardAmount, rewardName, tag);
	}
	
	/**
	 * Implemented through JNI, so any NotifyEvent call needs the matching native function linked,
	 * or it throws UnsatisfiedLinkError.
	 */
	private static native void UnityAdsNotifyEvent(int s_adsproviderevent, int s_adsproviderresult, int timetoload, int rewardAmount, String rewardName, String tag);

}
