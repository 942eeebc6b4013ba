/*
 * Posts AdMob interstitial load and show work as runnables onto AdsManager.parentViewGroup; both
 * calls do nothing while that view group is null.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdMob {

	public static InterstitialAd interstitialAd;
	
	public static void LoadInterstitial(String adUnitID){
		if(AdsManager.parentViewGroup != null) {
			AdsManager.parentViewGroup.post(new AdMobInterstitialLoader(adUnitID));
		}
	}
	
	public static void ShowInterstitial(){
		if(AdsManager.parentViewGroup != null) {
			AdsManager.parentViewGroup.post(new AdMobInterstitialShower());
		}
	}
}
