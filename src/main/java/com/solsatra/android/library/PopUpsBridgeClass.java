/*
 * Static entry points between native code and the pop-up web view manager. Calls from native code
 * are passed on to the PopUpsManager singleton, and the On... methods send view, download, error,
 * tracking and log events back through native methods. InitBridgeLibrary must run first: it gives
 * the activity and layout to the manager and stores the activity used to post work to the UI
 * thread. ShowPopUpsView blocks its caller until the show attempt on the UI thread has finished.
 */
package com.solsatra.android.library;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.solsatra.android.library.PopUpsManager.PopUpsError;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PopUpsBridgeClass {
	/**
	 * Set by InitBridgeLibrary. DestroyPopUps and ShowPopUpsView post through it directly, while
	 * HidePopUpsView skips its work when it is null.
	 */
	static Activity activity = null;

	public static void InitBridgeLibrary(Activity activity,RelativeLayout parentView) {
		PopUpsManager.GetInstance().SetParent(activity,parentView);
		PopUpsBridgeClass.activity = activity;
	}

	public static void onScreenSizeChanged() {
		PopUpsManager.GetInstance().onScreenSizeChanged();
	}

	public static void DestroyPopUps() {
		activity.runOnUiThread(new Runnable() {	        
	        @Override
	        public void run() {
	        	PopUpsManager.GetInstance().OnDestroy();
	        } 
	    });
	}

	public static boolean InitPopUps() {
		return PopUpsManager.GetInstance().initPopUpsView();
	}

	public static void CallJavascript(String javascript) {
		PopUpsManager.GetInstance().CallJavascript(javascript);
	}

	public static void EvaluateJavascript(String javascript, long callbackHandle) {
		PopUpsManager.GetInstance().EvaluateJavascript(javascript,callbackHandle);
	}

	public static void SetBackgroundColor(int r, int g, int b, int a) {
		PopUpsManager.GetInstance().SetBackgroundColor(r,g,b,a);
	}

	public static void SetDataSurvey(String data) {
		PopUpsManager.GetInstance().SetDataSurvey(data);
	}

	public static int ShowPopUpsView(final String url) {
		// Stays E_UNDEFINED (-1) if posting the task, the show call or the wait throws.
		PopUpsError ret = PopUpsError.E_UNDEFINED;
		try {
			FutureTask<PopUpsError> task = new FutureTask<PopUpsError>(new Callable<PopUpsError>() {

				@Override
				public PopUpsError call() {
					// The manager is called with force_online set to false here.
					return PopUpsManager.GetInstance().ShowComponent(false,url);
				}
			});
			// On a background thread, get waits for the UI thread to finish the task. On the UI
			// thread, runOnUiThread runs the task at once, so get returns without waiting.
			activity.runOnUiThread(task);
			ret = task.get();
		} catch (Exception e) {
		}
		// Returns the numeric code, for example 0 for E_SUCCESSFUL or 6 when no component exists.
		return ret.getValue();
	}

	public static void HidePopUpsView() {
		if(activity != null)
			activity.runOnUiThread(new Runnable() {	        
		        @Override
		        public void run() {
		        	PopUpsManager.GetInstance().HideComponent();
		        } 
		    });
	}

	public static int PopUpsViewState() {
		return PopUpsManager.GetInstance().getPopUpsViewState();
	}

	public static void SetPopUpsViewSize(int width, int height, int reservedGapsLeft, int reservedGapsTop) {
		PopUpsManager.GetInstance().setPopUpsViewPositionSettings(width, height, reservedGapsLeft, reservedGapsTop);
	}

	public static void OnControllerEvent(int key_code, double position_x_in_view) {
		PopUpsManager.GetInstance().OnControllerEvent(key_code, position_x_in_view);
	}
	
	// Forwarders to the native side
	
	public static void OnErrorMessage(int jpos_view_error) {
		nativeOnErrorMessage(jpos_view_error);	
	}
	
	public static void OnViewState(int jpos_view_state) {
		nativeOnViewState(jpos_view_state);	
	}
	
	public static void OnDownloadState(int jpos_download_state) {
		nativeOnDownloadState(jpos_download_state);	
	}
	
	public static void OnAssetTracking(String jtracking_data) {
		nativeOnAssetTracking(jtracking_data);	
	}
	
	public static void Log(int severity, String tag, String message, int flush_log) {
		nativeLog(severity, tag, message, flush_log);	
	}
	
	public static void OnJavaScriptEvaluation(String data, long tracking_id) {
		nativeOnJavaScriptEvaluation(data, tracking_id);	
	}
	
	/**
	 * These are implemented in the native library and can only be called after it has been loaded.
	 */
	public static native void nativeOnErrorMessage(int jpos_view_error);
	public static native void nativeOnViewState(int jpos_view_state);
	public static native void nativeOnDownloadState(int jpos_download_state);
	public static native void nativeOnAssetTracking(String tracking_data);
	public static native void nativeLog(int severity, String tag, String message, int flush_log);
	public static native void nativeOnJavaScriptEvaluation(String data, long tracking_id);
	/**
	 * Called by PopUpsManager.onScreenSizeChanged with the activity's current orientation value.
	 */
	public static native void nativeOnScreenSizeChanged(int orientation);
}
