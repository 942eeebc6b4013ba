/*
 * Wraps one Facebook rewarded video for a single ads location and turns the SDK's listener
 * callbacks into FAN.NotifyEvent calls tagged with that location. LoadIncentivized starts a load
 * on the parent view's thread only when there is no ad, the ad is not loaded, or its recorded load
 * time has expired. Otherwise it reports the ad as loaded at once. onAdLoaded records load times
 * per placement, and LoadingTimeExpired reads them back. A close, an SDK error or a show with no
 * ad sets m_shouldBeDeleted, and FAN then drops the instance on its next LoadIncentivized.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.S2SRewardedVideoAdListener;

import java.util.Calendar;
import java.util.HashMap;

public class IncentivizedFAN implements RewardedVideoAdListener,
		S2SRewardedVideoAdListener {
	public RewardedVideoAd m_rewardedVideoAd;
	/**
	 * Set in LoadIncentivized before the loader is posted, and used as the location in every later
	 * callback event.
	 */
	public String m_adsLocation;
	public int m_errorCode;// this is related to Show
	public boolean m_incentivizedAvailableForShow = true; // if the ad loads while
															// this is false, an
															// error is reported
	public boolean m_shouldBeDeleted = false;// entries marked so are removed
												// from FAN.s_incentivizedMap
	/* m_placementToTimeOfLoadingMap is used to check if the RewardedVideoAd was prepared for
	*  more than 60 minutes.
	*/
	public HashMap<String, Long> m_placementToTimeOfLoadingMap; 

	
	private boolean LoadingTimeExpired (String placementId)
	{
		if (m_placementToTimeOfLoadingMap.get(placementId) != null)
		{
			long loadingTime = m_placementToTimeOfLoadingMap.get(placementId);
			long currentTime = Calendar.getInstance().getTimeInMillis();
			// Worked example: a load at time T checked at T plus 3,660,000 ms gives 3660000 / 1000
			// / 60 = 61 minutes, so it expires. A placement with no recorded time never expires.
			long diffBetweenCurrentTimeAndLoadingTimeInMinutes = (currentTime - loadingTime)/ 1000 / 60;
			
			// Integer division truncates, so up to 60 minutes 59 seconds still counts as 60 and
			// stays valid. A clock moved back by less than a minute also yields 0 rather than a
			// negative value.
			if (diffBetweenCurrentTimeAndLoadingTimeInMinutes > 60 ||
				diffBetweenCurrentTimeAndLoadingTimeInMinutes < 0) // in case the date will get modified between loading and checking
			{
				JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " LoadIncentivized ", 
						"Ad was cached for more than 60 minutes => A new ad will be loaded");
				return true;
			}
		}
		return false;
	}
	
	
	public void LoadIncentivized(String placementId, String adsLocation,
			String locationForMediator) {
		// Without a parent view nothing can be posted, so event 8 is sent at once and
		// m_adsLocation is left unchanged.
		if (AdsManager.parentViewGroup == null) {
			JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " LoadIncentivized ", 
					"AdsManager.parentViewGroup == null");
			FAN.NotifyEvent(3, 8, adsLocation);
			return;
		}
		else if(m_rewardedVideoAd == null || !m_rewardedVideoAd.isAdLoaded() || LoadingTimeExpired(placementId))
		{
				m_adsLocation = adsLocation;
				// Ad is created and loaded on the view's thread. 
				AdsManager.parentViewGroup.post(new FanIncentivizedLoader(this,
								placementId, adsLocation, locationForMediator, this));
				return;
		}
		
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " LoadIncentivized ", 
				" placement : " + placementId + " adsLocation : " +adsLocation +" customId : "+ locationForMediator);
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " LoadIncentivized ", 
				"Ad is already loaded!");
		// This is the same event a successful onAdLoaded sends, so the caller treats the cached ad
		// as ready. No new load time is recorded, so the 60-minute limit still counts from the
		// original load.
		FAN.NotifyEvent(3, 0, adsLocation);
	}

	public void ShowIncentivized() {
		// With no parent view, the call does nothing and sends no event.
		if (AdsManager.parentViewGroup != null) {
			if (m_rewardedVideoAd != null) {
				AdsManager.parentViewGroup
						.post(new FanIncentivizedShower(this));
			} else {
				// m_errorCode holds the last code stored by onError, or 0 if no error has
				// occurred.
				FAN.NotifyEvent(3, 2, m_errorCode, m_adsLocation);
				JavaUtils.AdsManagerLog("IncentivizedFAN.java ", 
						" ShowIncentivized ", "Event Incentivized FAN ERROR: " + m_errorCode);
				m_shouldBeDeleted = true;
			}
		}
	}

	public void HideIncentivized() {
		if (AdsManager.parentViewGroup != null) {
			AdsManager.parentViewGroup.post(new FanIncentivizedHider(this));
		}
		// The flag is set even without a parent view, so FAN still removes this instance on its
		// next load.
		m_shouldBeDeleted = true;
	}

	public IncentivizedFAN() {
		m_placementToTimeOfLoadingMap = new HashMap<String, Long>();
	}
	
	@Override
	public void onRewardedVideoCompleted() {
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onRewardedVideoCompleted ",
				" Incentivized(FAN)");
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onLoggingImpression ",
				" Incentivized(FAN): " + ad.getPlacementId());
		FAN.NotifyEvent(3, 1, m_adsLocation);
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onLoggingImpression ", 
				"Event Incentivized FAN View");
	}

	@Override
	public void onRewardedVideoClosed() {
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onRewardedVideoClosed ",
				" Incentivized(FAN)");
		HideIncentivized();
		FAN.NotifyEvent(3, 4, m_adsLocation);
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onRewardedVideoClosed ", 
				"Event Incentivized FAN Finished");
	}

	@Override
	public void onError(Ad ad, AdError error) {
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onError ",
				" Incentivized(FAN): " + error.getErrorMessage() + ", "
						+ ad.getPlacementId());
		// Stored so that a later ShowIncentivized with no ad can report it.
		m_errorCode = error.getErrorCode();
		FAN.NotifyEvent(3, 8, m_adsLocation);
		HideIncentivized();

	}

	@Override
	public void onAdLoaded(Ad ad) {
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onAdLoaded ",
				" Incentivized(FAN) " + ad.getPlacementId());
		if (m_incentivizedAvailableForShow) {
			FAN.NotifyEvent(3, 0, m_adsLocation);
			// Keyed by the ad's placement id, which LoadingTimeExpired looks up using the
			// placementId passed to LoadIncentivized.
			m_placementToTimeOfLoadingMap.put(ad.getPlacementId(), Calendar.getInstance().getTimeInMillis());
			JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onAdLoaded ",
					" Event Incentivized FAN Loaded");
		} else {
			// When the flag is false, the load is reported as error code 100 followed by event 8,
			// and no load time is recorded.
			FAN.NotifyEvent(3, 2, 100, m_adsLocation);
			JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onAdLoaded ",
					" Event Incentivized FAN Error Hide before Loaded");
			FAN.NotifyEvent(3, 8, m_adsLocation);
		}

	}

	@Override
	public void onAdClicked(Ad ad) {
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onAdClicked ",
				" Incentivized(FAN): " + ad.getPlacementId());
		FAN.NotifyEvent(3, 3, m_adsLocation);
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onAdClicked ", 
				"Event Incentivized FAN Clicked");
	}

	@Override
	public void onRewardServerSuccess() {
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onRewardServerSuccess ",
				" Incentivized(FAN), m_adsLocation: " + m_adsLocation);
		FAN.NotifyEvent(3, 6, m_adsLocation);
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", 
				" onRewardServerSuccess ", " Event Incentivized FAN ADS_REWARD");
	}

	@Override
	public void onRewardServerFailed() {
		JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onRewardServerFailed ",
				" Incentivized(FAN)");
		// Same reward event as onRewardServerSuccess, but with error code 1 instead of the default
		// 0.
		FAN.NotifyEvent(3, 6, 1, m_adsLocation);
	}
}
