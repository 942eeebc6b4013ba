/*
 * Routes ad calls for the Facebook Audience Network to per-format helpers and sends their outcomes
 * back through FanNotifyEvent. Banner, interstitial and native calls go straight to static
 * helpers. Incentivized ads keep one IncentivizedFAN per ads location in the shared
 * s_incentivizedMap. Configure must run before any incentivized call, because it is the only place
 * that map is created. Each load method forwards the request and then sends a request event whose
 * first argument is the ad kind: the log messages pair 0 with banner, 1 with interstitial, 2 with
 * native and 3 with incentivized.
 */
package com.solsatra.adsmanager;

import android.os.Build;

import com.facebook.ads.internal.util.AdInternalSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FAN
{
	/**
	 * ICE_CREAM_SANDWICH_MR1 is API level 15, and Configure rejects any device below it.
	 */
	public static final int	MINIMUM_API_LEVEL	= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
	/**
	 * Keyed by ads location; entries flagged m_shouldBeDeleted stay here until the next
	 * LoadIncentivized removes them.
	 */
	public static Map <String, IncentivizedFAN> s_incentivizedMap;
	
	public static void Configure(boolean testMode)
	{
		// The map is created before the API-level check, so it exists even when Configure returns
		// early.
		s_incentivizedMap = new HashMap <String, IncentivizedFAN>();
		if(Build.VERSION.SDK_INT < MINIMUM_API_LEVEL) 
		{
			JavaUtils.AdsManagerLog("FAN.java ", " Configure ",  
					"Current API level is lower than the accepted API level: " + MINIMUM_API_LEVEL + ". FAN ads cannot be displayed.");
			// On a device that is too old, test mode is never set and this event is the only
			// result.
			NotifyEvent(3, 103);
			return;
		}	
		
		if (testMode)
		{
			AdInternalSettings.setTestMode(true);
		}
	}

	public static void ShowBanner(int pos_x, int pos_y, int anchor)
	{
		JavaUtils.AdsManagerLog("FAN.java ", " ShowBanner ",
				String.format(" (pos_x = %d, pos_y = %d, anchor = %d)", pos_x, pos_y, anchor));
		// The position is handed to JavaUtils, whereas ChangeBanner passes it directly to
		// BannerFAN.
		JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);

		BannerFAN.ShowBanner();
	}

	public static void LoadBanner(String location)
	{
		JavaUtils.AdsManagerLog("FAN.java ", " LoadBanner ", " " + location);
		BannerFAN.LoadBanner(location);

		// The request event is sent only after BannerFAN.LoadBanner returns, so any event that
		// call emits synchronously reaches native code first; the other load methods keep the same
		// order.
		NotifyEvent(0, 5);
		JavaUtils.AdsManagerLog("FAN.java ", "", "Event BANNER FAN ADS_REQUEST");				
	}

	public static void ChangeBanner(int pos_x, int pos_y, int anchor)
	{
		JavaUtils.AdsManagerLog("FAN.java ", " ChangeBanner ",
				String.format(" Position(FAN): (pos_x: %d, pos_y: %d, anchor: %d)",
				pos_x, pos_y, anchor));

		BannerFAN.ChangeBanner(pos_x, pos_y, anchor);
	}

	public static void LoadInterstitial(String location)
	{
		JavaUtils.AdsManagerLog("FAN.java ", " LoadInterstitial ", " " + location);
		InterstitialFAN.LoadInterstitial(location);	

		NotifyEvent(1, 5);		
		JavaUtils.AdsManagerLog("FAN.java ", " LoadInterstitial ", 
				"Event Interstitial FAN ADS_REQUEST");	
	}

	public static void ShowInterstitial()
	{
		JavaUtils.AdsManagerLog("FAN.java ", " ShowInterstitial ", "");

		InterstitialFAN.ShowInterstitial();
	}

	public static void LoadNative(String sdkLocation,final String adsLocation)
	{
		JavaUtils.AdsManagerLog("FAN.java ", " LoadNative ",
		" sdkLocation : " + sdkLocation + " , adsLocation : " + adsLocation);
	
		NativeFAN.LoadNative(sdkLocation,adsLocation);
	    NotifyEvent(2, 5);
	    JavaUtils.AdsManagerLog("FAN.java ", " LoadNative ", "Event Native FAN ADS_REQUEST");
	}
	
	public static void ShowNative(int size_x, int size_y,int pos_x,int pos_y, String layout,String fontLocation)
	{
		JavaUtils.AdsManagerLog("FAN.java ", " ShowNative ",
		String.format(" (size_x = %d, size_y = %d, pos_x = %d, pos_y = %d, layout = %s, fontLocation = %s", size_x, size_y, pos_x, pos_y, layout, fontLocation));

		NativeFAN.ShowNative(size_x, size_y, pos_x, pos_y, layout, fontLocation);
	}
	
	public static void LoadIncentivized(String sdkLocation, String adsLocation, String locationForMediator)
	{
		// Clean up s_incentivizedMap first
		for(Iterator<Map.Entry<String, IncentivizedFAN>> it = s_incentivizedMap.entrySet().iterator(); it.hasNext(); ) 
		{
		    Map.Entry<String, IncentivizedFAN> entry = it.next();
		    if(entry.getValue().m_shouldBeDeleted) 
		    {
		        // Removing through the iterator lets entries be dropped during the loop without a
		        // ConcurrentModificationException. Instances flagged by a close, an error or a
		        // show with no ad are released here, on the next load.
		        it.remove();
		    }
		}
		
		JavaUtils.AdsManagerLog("FAN.java ", " LoadIncentivized ", 
				" placementId : " + sdkLocation + " adsLocation : " + adsLocation + " customId : " + locationForMediator);
		
		// One instance is reused per ads location. A new instance is stored in the map before it
		// loads, so later calls with the same location find it.
		if (s_incentivizedMap.containsKey(adsLocation))
		{
			s_incentivizedMap.get(adsLocation).LoadIncentivized(sdkLocation, adsLocation, locationForMediator);	 
		}
		else
		{
			IncentivizedFAN newIncentivized = new IncentivizedFAN();
			s_incentivizedMap.put(adsLocation, newIncentivized);
			newIncentivized.LoadIncentivized(sdkLocation, adsLocation, locationForMediator);
		}

		// This event comes after the instance's own synchronous events; for example, with no
		// parent view the instance's event 8 is sent before this request event.
		NotifyEvent(3, 5);		
		JavaUtils.AdsManagerLog("FAN.java ", " LoadIncentivized ", 
				"Event Incentivized FAN ADS_REQUEST");
	}

	public static void ShowIncentivized(String adsLocation)
	{
		JavaUtils.AdsManagerLog("FAN.java ", " ShowIncentivized ", "");
		
		// An unknown location, such as one never loaded or already removed, gets an error event
		// with code 0 and no location.
		if (s_incentivizedMap.containsKey(adsLocation))
		{
			s_incentivizedMap.get(adsLocation).ShowIncentivized();
		}
		else
		{
			JavaUtils.AdsManagerLog("FAN.java ", " ShowIncentivized ", "ERROR: s_incentivizedMap do not contain " + adsLocation);
			NotifyEvent(3, 2, 0);	
		}
		
		// TODO: if it is never shown should be removed from s_incentivizedMap too.
	}

	public static void ChangeNative(int pos_x, int pos_y)
	{	
		JavaUtils.AdsManagerLog("FAN.java ", " ChangeNative ",
				String.format("Change Native Position(FAN): pos_x = %d, pos_y = %d",pos_x, pos_y));

		NativeFAN.ChangeNative(pos_x, pos_y);
	}

	public static void HideBanner()
	{
		JavaUtils.AdsManagerLog("FAN.java ", " HideBanner ", "");

		BannerFAN.HideBanner();
	}
	
	public static void HideNative()
	{
		JavaUtils.AdsManagerLog("FAN.java ", " HideNative ", "");

		NativeFAN.HideNative();
	}
	
	/**
	 * Each overload fills a missing error code with 0 and a missing location with an empty string,
	 * then calls FanNotifyEvent.
	 */
	public static void NotifyEvent(int event_type, int ad_state)
	{
		FanNotifyEvent(event_type, ad_state, 0, "");
	}

	public static void NotifyEvent(int event_type, int ad_state, int errorCode)
	{
		FanNotifyEvent(event_type, ad_state, errorCode, "");
	}
	
	public static void NotifyEvent(int event_type, int ad_state, String adsLocation)
	{
		FanNotifyEvent(event_type, ad_state, 0, adsLocation);
	}
	
	public static void NotifyEvent(int event_type, int ad_state, int errorCode, String adsLocation)
	{
		FanNotifyEvent(event_type, ad_state, errorCode, adsLocation);
	}

	/**
	 * EVENT HANDLER for FAN Event.
	 *
	 * @param eventType Event type: BANNER, INTERSTITIAL
	 * @param eventSubType Event subtype: VIEW, CLICK
	 * @param errorCode Event code if any
	 */
	public static native void FanNotifyEvent(int eventType, int eventSubType, int errorCode, String adsLocation);
}
