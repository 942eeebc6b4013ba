/*
 * Static controller for a single FAN native ad. LoadNative, the argument form of ShowNative,
 * ChangeNative and HideNative post Runnable tasks to AdsManager.parentViewGroup, so the work runs
 * on that view's thread; each does nothing when the view group is null. The no-argument ShowNative
 * builds the on-screen layout from the loaded ad and JavaUtils' prepared views, and DistroyNative
 * tears it down; both of these run directly on the calling thread. The static fields hold the one
 * current ad, its layout and the ads location reported with events.
 */
package com.solsatra.adsmanager;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class NativeFAN {
   
    /**
     * The single current native ad; each load replaces it, and DistroyNative destroys and clears
     * it.
     */
    public static NativeAd nativeAd = null;
    /**
     * Wrapper holding the ad view and optional close button; non-null once ShowNative has laid out
     * an ad.
     */
    public static RelativeLayout nativeAdLayout = null;
    static boolean m_isShown = false;
    /**
     * Location tag sent with the show event; it is overwritten on each load.
     */
    public static  String m_adsLocation="";
    
    public static void LoadNative(String placement, String adsLocation)
    {
        m_adsLocation =adsLocation;
        JavaUtils.AdsManagerLog("NativeFAN.java ", " LoadNative ", "(FAN): " + placement);
        if (AdsManager.parentViewGroup != null) {
            // An existing layout is hidden first by a posted NativeHideTask, which is queued on
            // the same view ahead of the new load.
            if (nativeAdLayout != null) {
            	HideNative();
            }
            AdsManager.parentViewGroup.post(new NativeAdLoader(placement));
        }
      
    }
    
    /**
     * Posts a NativeShowTask carrying the size, position, layout name and font location.
     */
    public static void ShowNative(int size_x,int size_y,int pos_x,int pos_y,String layout,String fontLocation)
    {
    	 if (AdsManager.parentViewGroup != null) {
    		 AdsManager.parentViewGroup.post(new NativeShowTask(size_x,size_y,pos_x,pos_y,layout,fontLocation));
    	 }
    }
    
    /**
     * Posts a position change; the task itself skips it when no native layout exists.
     */
    public static void ChangeNative(int xPos,int yPos)
    {
    	 if (AdsManager.parentViewGroup != null) {
    		
    		 AdsManager.parentViewGroup.post(new NativeChangePositionTask(xPos,yPos));
    	 }
    }
    
	/**
	 * Builds and displays the native ad, and does nothing when no ad is loaded. Each optional
	 * JavaUtils view (text, media, icon) is filled only when both it and the matching ad field are
	 * non-null.
	 */
	public static void ShowNative()
	{
	    JavaUtils.AdsManagerLog("NativeFAN.java ", " ShowNative ", " (FAN)");
        if (nativeAd != null)
        {
        	nativeAdLayout = new RelativeLayout(AdsManager.mainActivity);
        	nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
        	nativeAdLayout.addView(JavaUtils.nativeAdView);
        	
        	 if (JavaUtils.hasCloseButton)
             {
        		 JavaUtils.AdsManagerLog("NativeFAN.java ", " ShowNative ", "ShowContentAdView(FAN): hasCloseButton");
                 // The close button's current params are copied into RelativeLayout params so it
                 // can be pinned to the wrapper's top-right corner while keeping any margins it
                 // had.
                 ViewGroup.LayoutParams LP = JavaUtils.closeAdButton.getLayoutParams();
                 RelativeLayout.LayoutParams newLP = new RelativeLayout.LayoutParams(LP);
                 newLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                 newLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                 if(LP instanceof ViewGroup.MarginLayoutParams) {
                	 ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) LP;
                	 newLP.setMargins(marginLP.leftMargin,
                			 marginLP.topMargin,
                			 marginLP.rightMargin,
                			 marginLP.bottomMargin);
                  }
                 // Detached from any earlier parent first, since Android refuses to add a view
                 // that already has a parent.
                 JavaUtils.RemoveViewFromParent(JavaUtils.closeAdButton);
                 nativeAdLayout.addView(JavaUtils.closeAdButton, newLP);
                 JavaUtils.closeAdButton.setOnClickListener(new NativeCloseButtonListener());

             }
        	 
        	 if(nativeAd.getAdCallToAction() != null && JavaUtils.nativeAdCallToAction != null)
        	 {
        		 JavaUtils.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        	 }
        	 
        	 if(nativeAd.getAdTitle() != null && JavaUtils.nativeAdTitle != null)
        	 {
        		 JavaUtils.nativeAdTitle.setText(nativeAd.getAdTitle());
        	 }
        	 
        	 if(nativeAd.getAdBody() != null  && JavaUtils.nativeAdBody != null)
        	 {
        		 JavaUtils.nativeAdBody.setText(nativeAd.getAdBody());
        	 }
        	 if (nativeAd.getAdCoverImage() != null && JavaUtils.nativeMediaView != null)
        	 {
        		 // The cast means JavaUtils.nativeMediaView has to really be a MediaView.
        		 MediaView nativeMediaView = (MediaView) JavaUtils.nativeMediaView;
        		 nativeMediaView.setNativeAd(nativeAd);
        	 }
        	 
        	 if(nativeAd.getAdSocialContext() != null && JavaUtils.nativeAdSocialContext != null)
        	 {
        		 JavaUtils.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        	 }
        	 
        	 if(nativeAd.getAdIcon() != null && JavaUtils.nativeAdIcon != null)
        	 {
        		 NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), JavaUtils.nativeAdIcon);
        	 }
        	 
               if(JavaUtils.nativeAdFavIcon != null)
               {
                   // Earlier AdChoices views are removed first so repeated shows do not stack
                   // them; the new one goes in at index 0.
                   JavaUtils.nativeAdFavIcon.removeAllViews();
                   AdChoicesView adChoicesView = new AdChoicesView(AdsManager.mainActivity, nativeAd, true);
                   JavaUtils.nativeAdFavIcon.addView(adChoicesView, 0);
               }
        	 
        	// Registers the whole ad view for click and impression handling before the wrapper is
        	// added to the screen.
        	nativeAd.registerViewForInteraction(JavaUtils.nativeAdView);
        	AdsManager.relativeLayout.addView(nativeAdLayout);
        	FAN.NotifyEvent(2, 1, m_adsLocation);
        	JavaUtils.AdsManagerLog("NativeFAN.java ", " ShowNative ", "Event NATIVE FAN VIEW");
        }
	}
	
	/**
	 * Posts a NativeHideTask; with no parent view group nothing is posted.
	 */
	public static void HideNative()
	{
		if(AdsManager.parentViewGroup != null)
		{
			AdsManager.parentViewGroup.post(new NativeHideTask());
		}	
	}
	
	/**
	 * Tears down synchronously: removes the wrapper from the ad layout, empties and drops it, then
	 * destroys and drops the native ad, so a later ShowNative without a new load does nothing.
	 */
	public static void DistroyNative()
	{
		if(AdsManager.parentViewGroup != null)
		{
			AdsManager.relativeLayout.removeView(nativeAdLayout);
		}
	    if(nativeAdLayout != null)
	    {
	    	nativeAdLayout.removeAllViews();
	    	nativeAdLayout = null;
	    }
	    if(nativeAd != null)
	    {
	    	nativeAd.destroy();
	    	nativeAd = null;
	    }
	}
}
