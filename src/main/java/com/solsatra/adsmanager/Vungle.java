package com.solsatra.adsmanager;

/**
 * Static facade that forwards every call to IncentivizedVungle.
 */
public class Vungle {
	  /**
     * Perform initialization steps required for Vungle.
     * 
     * @param appId
     *            Application ID (as defined by Vungle account) specifying
     *            which application to configure the ad network for.
     * @param zoneIds
     *            Zone ID (as defined by Vungle account) specifying
     *            which zone to configure the ad network for.
     * @param customId
     *            custom user id
     */
	public static void Configure(String appId, String zoneIds, String customId) {
		JavaUtils.AdsManagerLog("Vungle.java ", " Configure ", "Configure Vungle. appID: " + appId + " zoneIDs: " + zoneIds + " customId: " + customId);

			IncentivizedVungle.Configure(appId, zoneIds,customId);

	}
	
	public static void LoadIncentivized(String zoneId,String adsLocation){
		JavaUtils.AdsManagerLog("Vungle.java ", " LoadIncentivized ", "");
		IncentivizedVungle.LoadIncentivized(zoneId,adsLocation);
	}
	
	public static void ShowIncentivized(String zoneId,String adsLocation, String customId){
		JavaUtils.AdsManagerLog("Vungle.java ", " ShowIncentivized ", "");
		IncentivizedVungle.ShowIncentivized(zoneId,adsLocation,customId);
		
	}
	
	/**
	* Check if ad is available for show
	* @return true if available, false otherwise
	*/

	public static boolean CheckIncentivizedAdAvailable(String zoneId) {
		return IncentivizedVungle.CheckIncentivizedAdAvailable(zoneId);
	}
	
	public static void HideIncentivized(){
		IncentivizedVungle.HideIncentivized();
		
	}
	
	/**
	 * Pause and Resume are instance methods, unlike the rest, so a Vungle object is needed to call
	 * them.
	 */
	public void Pause() {
		IncentivizedVungle.Pause();
	}
	
	public void Resume() {
		IncentivizedVungle.Resume();
	}
	
	/**
	 * The short overload passes 0 for reward amount and reward name, and a single space as reward
	 * id.
	 */
	public static void NotifyEvent(int s_adsproviderevent,String placementID, int s_adsproviderresult, String tag) {
		VungleNotifyEvent(s_adsproviderevent,placementID, s_adsproviderresult, 0, 0, " ", tag);
	}
	/**
	 * rewardName is an int here and is passed through unchanged.
	 */
	public static void NotifyEvent(int s_adsproviderevent,String placementID, int s_adsproviderresult, int rewardAmount, int rewardName, String rewardId, String tag) {
		VungleNotifyEvent( s_adsproviderevent,placementID, s_adsproviderresult, rewardAmount, rewardName, rewardId, tag);
	}
	
	/**
	 * The argument order and types must match the native implementation exactly, or the JNI call
	 * fails.
	 */
	private static native void VungleNotifyEvent(int s_adsproviderevent,String placementID, int s_adsproviderresult, int rewardAmount, int rewardName, String rewardId, String tag);

}
