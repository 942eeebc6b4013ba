/*
 * Posts Facebook Audience Network interstitial load, show and hide work onto
 * AdsManager.parentViewGroup. Show also requires interstitialAd to be set, so it is skipped while
 * that field is null.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.InterstitialAd;

public class InterstitialFAN {

	public static InterstitialAd interstitialAd;
	
	public static void LoadInterstitial(String adUnitID){
		if(AdsManager.parentViewGroup != null) {
			AdsManager.parentViewGroup.post(new FanInterstitialLoader(adUnitID));
		}
	}
	
	public static void ShowInterstitial(){
		if(AdsManager.parentViewGroup != null && interstitialAd != null) {
			AdsManager.parentViewGroup.post(new FanInterstitialShower());
		}
	}
	
	public static void HideInterstitial(){
		if(AdsManager.parentViewGroup != null) {
			AdsManager.parentViewGroup.post(new FanInterstitialHider());
		}
	}

}
