/*
 * Loads and shows a single AdMob native content ad inside the shared parent view group, using the
 * views and layout params that JavaUtils prepared. The public entry points post tasks to the
 * parent view group, so the work runs later on the UI thread in posting order. A load resets the
 * show and hide flags, while a hide sets m_hideWasCalled at once, so any later ShowNative posts
 * nothing until the next load. ShowContentAdView builds a RelativeLayout holding the close button
 * and the bound NativeContentAdView, and DistroyNative removes both and destroys the ad.
 */
package com.solsatra.adsmanager;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class NativeAdMob {
    static public RelativeLayout nativeAdLayout = null;
    /**
     * Must be set before ShowContentAdView runs, which does nothing while it is null.
     */
    static public NativeContentAd nativeContentAd = null;
	static public NativeAdMobListener nativeAdMobListener = null;
	/**
	 * These flags record which calls happened since the last load; they are set when a call is
	 * made, not when its posted task runs.
	 */
	static boolean m_loadWasCalled = false;
	static boolean m_showWasCalled = false;
	public static boolean m_hideWasCalled = false;
	public static String m_adsLocation = "";
    
    public static void LoadNative(String adUnitID, String adLocation)
    {
        JavaUtils.AdsManagerLog("NativeAdMob.java ", " LoadNative ", "LoadNative(AdMob): " + adUnitID);
		m_adsLocation = adLocation;
        
		if (AdsManager.parentViewGroup != null)
		{
			// HideNative posts its task before the load task below, so the old ad is hidden first;
			// it also sets m_hideWasCalled, which the lines below reset to false.
			if (nativeAdLayout != null)
			{
				HideNative();
			}
			nativeAdMobListener = new NativeAdMobListener();
			AdsManager.parentViewGroup.post(new AdLoadTask(adUnitID));
		    m_loadWasCalled = true;
			m_showWasCalled = false;
			m_hideWasCalled = false;
		}
    } 
    
    public static void ShowNative(int size_x, int size_y, int pos_x, int pos_y, String layout)
    {
        JavaUtils.AdsManagerLog("NativeAdMob.java ", " ShowNative ", "ShowNative(AdMob): " + "(size_x: " + size_x + ", size_y: " + size_y + ", pos_x: " + pos_x + ", pos_y: " + pos_y + ", layout: " + layout);	
        
		if (AdsManager.parentViewGroup != null)
		{
		  	m_showWasCalled = true;
			// A hide since the last load suppresses the show, so a show that arrives after a hide
			// is dropped.
			if (!m_hideWasCalled)
        		AdsManager.parentViewGroup.post(new ShowNativeTask(size_x, size_y, pos_x, pos_y, layout));
		}
    }

	public static void ChangeNative(int pos_x, int pos_y)
	{
		if (AdsManager.parentViewGroup != null)
		{
			AdsManager.parentViewGroup.post(new ChangeNativeTask(pos_x, pos_y));
		}
	}
    
    public static void ShowContentAdView() {
        JavaUtils.AdsManagerLog("NativeAdMob.java ", " ShowContentAdView ", "ShowContentAdView(AdMob)");
        
        // Adds views to the hierarchy, so it has to run on the UI thread.
        if (nativeContentAd != null)
        {
           	nativeAdLayout = new RelativeLayout(AdsManager.mainActivity);
            nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
			
            if (JavaUtils.hasCloseButton)
            {
	            JavaUtils.AdsManagerLog("NativeAdMob.java ", " ShowContentAdView ", "ShowContentAdView(AdMob): hasCloseButton");
                //Add close ad button
                ViewGroup.LayoutParams closeAdButtonLayoutParams = JavaUtils.closeAdButton.getLayoutParams();
                // Copies the close button's width and height into RelativeLayout params pinned
                // top-left; margins are copied only when the original params carry them.
                RelativeLayout.LayoutParams nativeAdLayoutParamsCB = new RelativeLayout.LayoutParams(closeAdButtonLayoutParams);
                nativeAdLayoutParamsCB.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                nativeAdLayoutParamsCB.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                if (closeAdButtonLayoutParams instanceof ViewGroup.MarginLayoutParams)
                {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) closeAdButtonLayoutParams;
                    nativeAdLayoutParamsCB.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                }
                // The button still belongs to the inflated layout, so it must be detached before
                // addView, which throws an IllegalStateException for a view that already has a
                // parent.
                JavaUtils.RemoveViewFromParent(JavaUtils.closeAdButton);
                nativeAdLayout.addView(JavaUtils.closeAdButton, nativeAdLayoutParamsCB);
                //Close button click handler
                JavaUtils.closeAdButton.setOnClickListener(new CloseAdClickListener());
            }
			// The cast requires the root of the native layout to be a NativeContentAdView.
			NativeContentAdView nativeContentAdView = (NativeContentAdView) JavaUtils.nativeAdView;
            //Call to action button
          	String nativeAdCallToActionText = nativeContentAd.getCallToAction();
			// Each asset is bound and registered only when the ad supplies it and the layout has a
			// matching view.
			if ((nativeAdCallToActionText != null) && (JavaUtils.nativeAdCallToAction != null))
			{
				JavaUtils.nativeAdCallToAction.setText(nativeAdCallToActionText);
				nativeContentAdView.setCallToActionView(JavaUtils.nativeAdCallToAction);
			}
            //Body
            String nativeAdBodyText = nativeContentAd.getBody();
            if ((nativeAdBodyText != null) && (JavaUtils.nativeAdBody != null))
            {
              	JavaUtils.nativeAdBody.setText(nativeAdBodyText);
                nativeContentAdView.setBodyView(JavaUtils.nativeAdBody);
            }
            //Headline(Title)
            String nativeAdHeadlineText = nativeContentAd.getHeadline();
            if ((nativeAdHeadlineText != null) && (JavaUtils.nativeAdTitle != null))
            {
              	JavaUtils.nativeAdTitle.setText(nativeAdHeadlineText);
                nativeContentAdView.setHeadlineView(JavaUtils.nativeAdTitle);
            }
            //Icon = Logo
            NativeAd.Image nativeAdImage = nativeContentAd.getLogo();
			if((nativeAdImage != null) && (JavaUtils.nativeAdIcon != null))
			{
				JavaUtils.nativeAdIcon.setImageDrawable(nativeAdImage.getDrawable());
				nativeContentAdView.setLogoView(JavaUtils.nativeAdIcon);
			}
            //Media content
            List<NativeAd.Image> nativeAdImages = nativeContentAd.getImages();
			// The media view must be an ImageView; it is registered as the image view even when
			// the ad's image list is empty.
			if((nativeAdImages != null) && (JavaUtils.nativeMediaView != null))
			{
				if (nativeAdImages.size() > 0)
				{
					NativeAd.Image nativeAdFirstImage = nativeAdImages.get(0);
					((ImageView)JavaUtils.nativeMediaView).setImageDrawable(nativeAdFirstImage.getDrawable());
				}
				nativeContentAdView.setImageView(JavaUtils.nativeMediaView);
			}
            //Advertiser
          	String nativeAdAdvertiserText = nativeContentAd.getAdvertiser();
			if ((nativeAdAdvertiserText != null) && (JavaUtils.nativeAdSocialContext != null))
			{
				JavaUtils.nativeAdSocialContext.setText(nativeAdAdvertiserText);
				nativeContentAdView.setAdvertiserView(JavaUtils.nativeAdSocialContext);
			}

			// Called after all asset views are registered, so the SDK sees the full set when the
			// ad is attached.
			nativeContentAdView.setNativeAd(nativeContentAd);

            nativeAdLayout.addView(nativeContentAdView);
            // The container keeps the nativeLayoutParams instance it received at creation, so a
            // later ChangeNative rebuilds a new instance without altering it.
            AdsManager.parentViewGroup.addView(nativeAdLayout);
			
				AdMob.NotifyEvent(2, 1, 0, m_adsLocation);
				JavaUtils.AdsManagerLog("NativeAdMob.java ", " ShowContentAdView ", "Event NATIVE AdMob VIEW");
			}
	} 
    
    public static void HideNative()
    {
		// Set before posting so that a ShowNative arriving before the hide task runs already sees
		// the flag.
		m_hideWasCalled = true;
        JavaUtils.AdsManagerLog("NativeAdMob.java ", " HideNative ", "");
        
        if (AdsManager.parentViewGroup != null)
		{
        	AdsManager.parentViewGroup.post(new HideNativeTask());
		}
    }
    
    /**
     * Runs directly instead of being posted, so it must be called on the UI thread; it resets only
     * the load flag and leaves the show and hide flags as they are.
     */
    public static void DistroyNative()
    {
	    if (AdsManager.parentViewGroup != null)
		{
        	AdsManager.parentViewGroup.removeView(nativeAdLayout);
		}
	      
        if (nativeAdLayout != null)
        {
            nativeAdLayout.removeAllViews();
            nativeAdLayout = null;
		}
        
        if (nativeContentAd != null)
        {
            // Destroying the ad releases its SDK resources; the field is then cleared so
            // ShowContentAdView cannot bind it again.
            nativeContentAd.destroy();
            nativeContentAd = null;
		}
	    
		m_loadWasCalled = false;
    }
}
