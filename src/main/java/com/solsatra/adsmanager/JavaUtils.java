/*
 * Holds shared static state for banner and native ad placement and turns the display's
 * measurements into Android layout parameters. Init reads density, DPI and pixel size from the
 * main activity's display, classifies the device as phone or tablet, then builds the banner and
 * native layout params. Later setters change the position fields and rebuild the matching params.
 * SetNativeSettings inflates a named layout and caches its child views and an optional font in
 * static fields that NativeAdMob reads when it binds an ad. ApplyCorrection scales and shifts a
 * placed banner using the dp sizes Init derived.
 */
package com.solsatra.adsmanager;

import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatra.android.library.R;

public class JavaUtils
{
	
	/**
	 * Both params objects are replaced with new instances each time SetupLayoutParams or
	 * SetupNativeLayoutParams runs, so a view that already holds an older instance keeps the older
	 * placement.
	 */
	public static RelativeLayout.LayoutParams bannerLayoutParams = null;
	public static RelativeLayout.LayoutParams nativeLayoutParams = null;
	public static View nativeAdView = null;
	
	//isPhone true = phone false = tablet
	public static boolean isPhone = true;
	/**
	 * Banner size in pixels; zero means not yet computed, which GetBannerWidth and GetBannerHeight
	 * use as the trigger to compute it.
	 */
	public static int banner_width = 0;
	public static int banner_height = 0;
	/**
	 * The sign of each position picks which margin it fills; see the margin step in
	 * SetupLayoutParams.
	 */
	public static int _positionX = 0;
	public static int _positionY = 0;
	/**
	 * Selects one of nine alignments, 0 to 8, in SetupLayoutParams and ApplyCorrection; the
	 * default 3 centers the banner horizontally at the bottom.
	 */
	public static int _anchor = 3;
	public static float density = 1.0f;
	
	//Native Ad settings
	public static int _native_pos_x = 0;
	public static int _native_pos_y = 0;
	public static int _native_size_x = 0;
	public static int _native_size_y = 0;
	public static String _native_layout_name = null;
	
	private static int displayWidthPx = 0;
	private static int displayHeightPx = 0;
	/**
	 * DENSITY_DEFAULT is 160 dpi, the baseline at which one dp equals one pixel.
	 */
	private final static int displayDpiRef = DisplayMetrics.DENSITY_DEFAULT;
	private static int displayDpi = displayDpiRef;
	/**
	 * Real screen size in dp, used as the divisor in ApplyCorrection; starting at 1 means a call
	 * before Init divides by 1 rather than zero.
	 */
	private static float realScreenHeightDp = 1.0f;
	private static float realScreenWidthDp = 1.0f;
	
	//Native Ad items
	public static ImageView nativeAdIcon = null;
	public static FrameLayout nativeAdFavIcon = null;
	public static TextView nativeAdTitle = null;
	public static TextView nativeAdBody = null;
	public static TextView nativeAdSocialContext = null;
	public static Button nativeAdCallToAction = null;
	public static View nativeMediaView = null;
	public static Button closeAdButton = null;
	/**
	 * True only when the inflated native layout contains a non-null close_button view; NativeAdMob
	 * checks it before touching closeAdButton.
	 */
	public static boolean hasCloseButton = false;
	/**
	 * ResetNativeSettings does not clear this, so a font loaded by one SetNativeSettings call is
	 * reused by later calls that pass an empty font_path.
	 */
	public static Typeface customFont = null;
	
	public static void Init()
	{
		AdsManagerLog("JavaUtils.java ", " Init ", " Init JavaUtils");
		
		// Without an activity the metrics keep their defaults (density 1, pixel sizes 0, isPhone
		// true), yet the layout params below are still built from them.
		if (AdsManager.mainActivity != null)
		{
			Display d = AdsManager.mainActivity.getWindowManager().getDefaultDisplay();
			
			DisplayMetrics metrics = new DisplayMetrics();
			d.getMetrics(metrics);
			density = metrics.density;
			displayDpi = metrics.densityDpi;
			// On KitKat and later the full physical pixel size is read, including areas taken by
			// system bars; older releases use the deprecated getWidth and getHeight instead.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
			{
				Point realSize = new Point();
				d.getRealSize(realSize);
				displayWidthPx = realSize.x;
				displayHeightPx = realSize.y;
			}
			else
			{
				displayWidthPx = d.getWidth();
				displayHeightPx = d.getHeight();
			}
			
			// Physical inches are pixels divided by dots per inch; for example 1080 px at an xdpi
			// of 400 gives 2.7 inches.
			float screenWidthInches = displayWidthPx / metrics.xdpi;
			float screenHeightInches = displayHeightPx / metrics.ydpi;
			// Compares the squared diagonal with 48 to avoid a square root, so a diagonal under
			// about 6.93 inches counts as a phone; 2.7 by 5.4 inches gives 7.29 + 29.16 = 36.45, a
			// phone.
			isPhone = (screenWidthInches * screenWidthInches + screenHeightInches * screenHeightInches) < 48;
			// Inches times 160 gives the size in baseline dp, so 2.7 inches becomes 432 dp
			// whatever the density bucket reports.
			realScreenWidthDp = screenWidthInches * displayDpiRef;
			realScreenHeightDp = screenHeightInches * displayDpiRef;
			String strLog = String.format("DisplayMetrics: density = %f, densityDpi = %d, widthPixels = %d, heightPixels = %d, xdpi = %f, ydpi = %f",
										  metrics.density,
										  displayDpi,
										  metrics.widthPixels,
										  metrics.heightPixels,
										  metrics.xdpi,
										  metrics.ydpi);
			AdsManagerLog("JavaUtils.java ", " Init ", strLog);
		}
		// Must follow the measurement step, because banner dimensions depend on isPhone and
		// density set above.
		SetupLayoutParams();
		SetupNativeLayoutParams();
	}
	
	/**
	 * Clears every cached native view so an id absent from a new layout cannot leave a reference
	 * to a view from the previous layout; the layout name becomes an empty string, not null.
	 */
	private static void ResetNativeSettings()
	{
		_native_pos_x = 0;
		_native_pos_y = 0;
		_native_size_x = 0;
		_native_size_y = 0;
		_native_layout_name = "";
		//Reset native ad items
		nativeAdIcon = null;
		nativeAdFavIcon = null;
		nativeAdTitle = null;
		nativeAdBody = null;
		nativeAdSocialContext = null;
		nativeAdCallToAction = null;
		nativeMediaView = null;
		closeAdButton = null;
		hasCloseButton = false;
	}
	
	public static void ChangeNativePosition(int pos_x, int pos_y)
	{
		_native_pos_x= pos_x;
		_native_pos_y = pos_y;
		SetupNativeLayoutParams();
	}
	
	/**
	 * Returns true only when a layout resource named ad_layout exists and was inflated; on false
	 * the native view fields stay cleared.
	 */
	public static boolean SetNativeSettings(int size_x, int size_y, int pos_x, int pos_y, String ad_layout, String font_path)
	{
		boolean result = false;
		
		ResetNativeSettings();
		_native_pos_x = pos_x;
		_native_pos_y = pos_y;
		_native_size_x = size_x;
		_native_size_y = size_y;
		_native_layout_name = ad_layout;
		// Tries the path as an app asset first, then as a file path; if both throw, customFont
		// keeps whatever value it had before.
		if (!"".equals(font_path))
		{
			try
			{
				customFont = Typeface.createFromAsset(AdsManager.mainActivity.getResources().getAssets(), font_path);
			}
			catch (Exception assetException)
			{
				AdsManagerLog("JavaUtils.java ", " SetNativeSettings", "Custom font loading failed from assets.");
				try
				{
				customFont = Typeface.createFromFile(font_path);
				}
				catch (Exception fileException)
				{
					AdsManagerLog("JavaUtils.java ", " SetNativeSettings", "Custom font createFromFile loading failed.");
				}
			}
		}
		
		// getIdentifier returns 0 when no resource of that name and type exists, which leaves
		// result false and nativeAdView pointing at any previously inflated view.
		int layoutId = AdsManager.mainActivity.getResources().getIdentifier(_native_layout_name, "layout", AdsManager.mainActivity.getPackageName());
		if (layoutId != 0)
		{
			result = true;
			// With attachToRoot false the parent only supplies layout params; the view is not
			// added here and NativeAdMob places it later.
			nativeAdView = AdsManager.mainActivity.getLayoutInflater().inflate(layoutId, AdsManager.parentViewGroup, false);
			//Init native ad items
			// Each item is looked up by name first. Items whose id is absent from the package stay
			// null, and later code checks for that.
			int iconId = AdsManager.mainActivity.getResources().getIdentifier("native_ad_icon", "id", AdsManager.mainActivity.getPackageName());
			int smallIconId = AdsManager.mainActivity.getResources().getIdentifier("native_ad_small_icon", "id", AdsManager.mainActivity.getPackageName());
			int titleId = AdsManager.mainActivity.getResources().getIdentifier("native_ad_title", "id", AdsManager.mainActivity.getPackageName());
			int bodyId = AdsManager.mainActivity.getResources().getIdentifier("native_ad_body", "id", AdsManager.mainActivity.getPackageName());
			int socialContextId = AdsManager.mainActivity.getResources().getIdentifier("native_ad_social_context", "id", AdsManager.mainActivity.getPackageName());
			int callToActionId = AdsManager.mainActivity.getResources().getIdentifier("native_ad_call_to_action", "id", AdsManager.mainActivity.getPackageName());
			int mediaId = AdsManager.mainActivity.getResources().getIdentifier("native_ad_media", "id", AdsManager.mainActivity.getPackageName());
			int closeButtonId = AdsManager.mainActivity.getResources().getIdentifier("close_button", "id", AdsManager.mainActivity.getPackageName());
			if (iconId != 0)
			{
				nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
			}
			if (smallIconId != 0)
			{
				nativeAdFavIcon = (FrameLayout) nativeAdView.findViewById(R.id.native_ad_small_icon);
			}
			if (titleId != 0)
			{
				nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
				if (nativeAdTitle != null)
					nativeAdTitle.setTypeface(customFont);
			}
			if (bodyId != 0)
			{
				nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
				if (nativeAdBody != null)
					nativeAdBody.setTypeface(customFont);
			}
			if (socialContextId != 0)
			{
				nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
			}
			if (callToActionId != 0)
			{
				nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
				if (nativeAdCallToAction != null)
					nativeAdCallToAction.setTypeface(customFont);
			}
			if (mediaId != 0)
			{
				nativeMediaView = nativeAdView.findViewById(R.id.native_ad_media);
			}
			if (closeButtonId != 0)
			{
				closeAdButton = (Button) nativeAdView.findViewById(R.id.close_button);
				if (closeAdButton != null)
					hasCloseButton = true;
			}
			//Position
			SetupNativeLayoutParams();
		}
		else
		{
			AdsManagerLog("JavaUtils.java ", " SetNativeSettings ", String.format("ERROR: layout %s was not found, check AdsManager_config", _native_layout_name));
		}
		return (result);
	}
	
	/**
	 * Pins the native view to the parent's top-left and uses the margins as an absolute pixel
	 * offset.
	 */
	public static void SetupNativeLayoutParams()
	{
		nativeLayoutParams = new RelativeLayout.LayoutParams(_native_size_x, _native_size_y);
		nativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		nativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		//Position
		int pos_x = Math.min(_native_pos_x, (displayWidthPx - _native_size_x));
		int pos_y = Math.min(_native_pos_y, (displayHeightPx - _native_size_y));
		nativeLayoutParams.setMargins(pos_x, pos_y, 0, 0);
	}
	
	public static void SetBannerPositionAndAnchor(int posx, int posy, int anchor) 
	{
		_positionX = posx;
		_positionY = posy;
		_anchor = anchor;
		SetupLayoutParams();
	}
	
	/**
	 * Rebuilds the banner params from the current dimensions, anchor and position; an anchor
	 * outside 0 to 8 matches no case and keeps the initial centered-bottom rules, the same as
	 * anchor 3.
	 */
	public static void SetupLayoutParams()
	{
		SetupBannerDimensions();
		
		int[] anchorParam = new int[2];
		
		anchorParam[0] = RelativeLayout.CENTER_HORIZONTAL;
		anchorParam[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
				
		switch(_anchor) {
		//top aligned
		case 0:
			anchorParam[0] = RelativeLayout.ALIGN_PARENT_TOP;
			anchorParam[1] = RelativeLayout.ALIGN_PARENT_LEFT;
			break;
		case 1:
			anchorParam[0] = RelativeLayout.ALIGN_PARENT_TOP;
			anchorParam[1] = RelativeLayout.ALIGN_PARENT_RIGHT;
			break;
		case 2:
			anchorParam[0] = RelativeLayout.ALIGN_PARENT_TOP;
			anchorParam[1] = RelativeLayout.CENTER_HORIZONTAL;
			break;
		//bottom aligned
		case 3:
			anchorParam[0] = RelativeLayout.CENTER_HORIZONTAL;
			anchorParam[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
			break;
		case 4:
			anchorParam[0] = RelativeLayout.ALIGN_PARENT_LEFT;
			anchorParam[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
			break;
		case 5:
			anchorParam[0] = RelativeLayout.ALIGN_PARENT_RIGHT;
			anchorParam[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
			break;
		//middle aligned
		case 6: 
			anchorParam[0] = RelativeLayout.CENTER_VERTICAL;
			anchorParam[1] = RelativeLayout.ALIGN_PARENT_RIGHT;
			break;
		case 7: 
			anchorParam[0] = RelativeLayout.CENTER_VERTICAL;
			anchorParam[1] = RelativeLayout.ALIGN_PARENT_LEFT;
			break;
		case 8:
			anchorParam[0] = RelativeLayout.CENTER_VERTICAL;
			anchorParam[1] = RelativeLayout.CENTER_HORIZONTAL;
			break;
		}
		
		// Each case yields two rules, combining a vertical and a horizontal alignment in either
		// order.
		bannerLayoutParams = new RelativeLayout.LayoutParams(banner_width, banner_height);
		
		bannerLayoutParams.addRule(anchorParam[0]);
		bannerLayoutParams.addRule(anchorParam[1]);
		
		// Positive offsets become left or top margins, negative ones become right or bottom
		// margins of the same size; _positionX -20 gives left 0 and right 20.
		bannerLayoutParams.setMargins(( _positionX >= 0 ? _positionX : 0), ( _positionY >= 0 ? _positionY : 0), ( _positionX < 0 ? -_positionX : 0), ( _positionY < 0 ? -_positionY : 0));
	}
	
	/**
	 * Scales the banner so its drawn size follows the ratio of the configuration's dp size to the
	 * physical dp size from Init; below API 23 the view is left unchanged.
	 */
	public static void ApplyCorrection(View bannerView)
	{
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
		{
			return;
		}
		
		float scale;
		if (bannerView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// Example: screenHeightDp 360 against realScreenHeightDp 400 gives a scale of 0.9.
			scale = AdsManager.mainActivity.getResources().getConfiguration().screenHeightDp / realScreenHeightDp;
		}
		else
		{
			scale = AdsManager.mainActivity.getResources().getConfiguration().screenWidthDp / realScreenWidthDp;
		}
		// Scaling uses the view's default pivot at its center, which moves every edge; the
		// translations below shift the view so the anchored edges stay where the layout put them.
		bannerView.setScaleX(scale);
		bannerView.setScaleY(scale);
		
		// Half the width gained or lost by scaling; width 840 px at scale 0.9 gives 840 * 0.1 / 2
		// = 42 px.
		float x_shift = banner_width * (1 - scale) / 2.0f;
		float y_shift = banner_height * (1 - scale) / 2.0f;
		
		// Anchors outside 0 to 8 match no case, so any earlier translation is left as it was.
		switch(_anchor) {
		//top aligned
		case 0:
			bannerView.setTranslationX(-x_shift);
			bannerView.setTranslationY(-y_shift);
			break;
		case 1:
			bannerView.setTranslationX(x_shift);
			bannerView.setTranslationY(-y_shift);
			break;
		case 2:
			bannerView.setTranslationX(0);
			bannerView.setTranslationY(-y_shift);
			break;
		//bottom aligned
		case 3:
			bannerView.setTranslationX(0);
			bannerView.setTranslationY(y_shift);
			break;
		case 4:
			bannerView.setTranslationX(-x_shift);
			bannerView.setTranslationY(y_shift);
			break;
		case 5:
			bannerView.setTranslationX(x_shift);
			bannerView.setTranslationY(y_shift);
			break;
		//middle aligned
		case 6: 
			bannerView.setTranslationX(x_shift);
			bannerView.setTranslationY(0);
			break;
		case 7: 
			bannerView.setTranslationX(-x_shift);
			bannerView.setTranslationY(0);
			break;
		case 8:
			bannerView.setTranslationX(0);
			bannerView.setTranslationY(0);
			break;
		}
	}
	
	/**
	 * Uses 320 by 50 dp for phones and 728 by 90 dp for tablets, truncated to whole pixels;
	 * density 2.625 gives 840 by 131.
	 */
	public static void SetupBannerDimensions()
	{
		if(isPhone)
		{
			banner_width = (int) (density * 320);
			banner_height = (int) (density * 50);
		}
		else
		{
			banner_width = (int) (density * 728);
			banner_height = (int) (density * 90);		

		}
		AdsManagerLog("JavaUtils.java ", " SetupBannerDimensions ", " width=" + banner_width + " height=" + banner_height);
	}
	
	/**
	 * A view can have only one parent, so it is detached here before being added to another
	 * container; a view with no parent is left as it is.
	 */
	public static void RemoveViewFromParent(View child) {
        ViewParent parent=child.getParent();
        
        if (parent instanceof ViewManager) {
            ViewManager vm=(ViewManager)parent;
            
            vm.removeView(child);
        }
    }
	
	/**
	 * Computes the size lazily when Init has not done so yet.
	 */
	public static int GetBannerWidth()
	{
		if(banner_width == 0)
		{
			SetupBannerDimensions();
		}
		return banner_width;
	}
	
	public static int GetBannerHeight()
	{		
		if(banner_height == 0)
		{
			SetupBannerDimensions();
		}
		
		return banner_height;
	}

	/**
	 * Integer math multiplies before dividing to keep precision; 480 dpi and 50 dp give 24000 /
	 * 160 = 150, while any fractional pixel is dropped.
	 */
	public static int DipToPx(int dp)
	{
		return (displayDpi * dp / displayDpiRef);
	}
	
	public static void LogAdvertisingId()
	{
		// Nothing is started when no activity has been set.
		if (AdsManager.mainActivity != null)
		{
			new AdvertisingIdFetcher().start();
		}
	}
	
	/**
	 * Declared native, so its body comes from a loaded native library and calls fail with an
	 * UnsatisfiedLinkError until that library is loaded.
	 */
	public static native void AdsManagerLog(String filename, String functionName, String text);
}
