/*
 * A lazily created singleton that owns one PopUpsViewComponent, together with the activity and
 * layout it lives in. It passes show, hide, JavaScript, color, survey, controller and lifecycle
 * calls on to that component. SetParent must supply the activity and layout, and initPopUpsView
 * must create the component, before those calls do anything. Some of these methods check for the
 * component first, while others call it directly. Status and errors go back to native code through
 * PopUpsBridgeClass. OnDestroy drops the component, the layout and the activity, so setup has to
 * be repeated after it.
 */
package com.solsatra.android.library;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

public class PopUpsManager {
	
	//---------------------------------------------------------
	// PUBLIC ENUMS
	//---------------------------------------------------------
	public enum ViewState{
		E_VS_UNDEFINED(-1),
		E_VS_NOT_DOWNLOAD(0),
		E_VS_INVISIBLE(1),
		E_VS_VISIBLE(2);
		private final int value;
		
		private ViewState(int value){
			this.value = value;
		}
		public int getValue(){
			return value;
		}
	}
	
	/**
	 * getValue gives the code that PopUpsBridgeClass.ShowPopUpsView returns and that
	 * OnErrorMessage sends to native code.
	 */
	public enum PopUpsError{
		E_UNDEFINED(-1),
		E_SUCCESSFUL(0),
		E_FILE_NOT_VALID(1),
		E_FILE_DOWNLONDING(2),
		E_FILE_DOWNLOND_FAILED(3),
		E_BRIDGE_CLASS_NEVER_INIT(4),
		E_UNZIP_FAILED(5),
		E_FAILED_TO_CREATE_WEBVIEW(6);
		
		private final int value;
		
		private PopUpsError(int value){
			this.value = value;
		}
		
		public int getValue(){
			return value;
		}
	}
	
	//---------------------------------------------------------
	// PUBLIC FUNCTIONS
	//---------------------------------------------------------
	public static PopUpsManager GetInstance(){
		// Not synchronized: the first call creates the instance, and every later call returns that
		// same one.
		if(instance == null){
			instance = new PopUpsManager();
		}
		return instance;
	}
	
	public boolean initPopUpsView(){
		popUpsView = new PopUpsViewComponent(this);
		// A constructor never yields null, so this returns true whenever construction does not
		// throw.
		return popUpsView != null;
	}
	public void onScreenSizeChanged() {
		int orientation = parentActivity.getResources().getConfiguration().orientation;
		PopUpsBridgeClass.nativeOnScreenSizeChanged(orientation);
	}
	public void setPopUpsViewPositionSettings(int width, int height, int reservedGapsLeft, int reservedGapsTop){
		if(popUpsView != null){
			// The arguments change order here: the gaps are passed before the size.
			getPopUpsView().setPositionSettings(reservedGapsLeft, reservedGapsTop, width, height);
		}
	}
	public static boolean handleBackKey(){
		// Asks the pop-up about the back key without creating the singleton; returns false when
		// there is no instance or no component.
		if(null!=instance){
			return instance.onBackPressed();
		}
		return false;
	}
	public void CallJavascript(String javascript){
		if(null != popUpsView){
			popUpsView.CallJavascript(javascript);
		}
	}
	
	public void EvaluateJavascript(String javascript,long callbackHandle){
		if(null != popUpsView){
			popUpsView.EvaluateJavascript(javascript, callbackHandle);
		}		
	}
	
	public void SetDataSurvey(String data){
		popUpsView.SetDataSurvey(data);
	}
	
	public void SetBackgroundColor(int r, int g, int b, int a){
		// The component receives alpha first, as (a, r, g, b).
		popUpsView.SetBackgroundColor(a, r, g, b);
	}
	private boolean onBackPressed(){
		boolean ret = false;
		if(popUpsView != null){
			ret = popUpsView.onBackPressed();
		}
		return ret;
	}
	public static boolean IsPopupShow(){
		// True only when an instance exists and its component reports E_VS_VISIBLE (2). Without a
		// component the state is -1.
		if(instance!=null && instance.getPopUpsViewState()==ViewState.E_VS_VISIBLE.getValue()){
			return true;
		}
		return false;
	}
	
	public PopUpsError ShowComponent(boolean force_online,String url){
		PopUpsError ret = PopUpsError.E_UNDEFINED;
		if(getPopUpsView() != null){
			PopUpsViewComponent viewComponent = getPopUpsView();
			// The component is always called with true, whatever value force_online holds.
			ret = viewComponent.ShowComponent(true,url);
		}
		else{
			// With no component, error 6 is both sent to native code and returned.
			ret = PopUpsError.E_FAILED_TO_CREATE_WEBVIEW;
			OnErrorMessage(ret.getValue());
		}
		return ret;
	}
	
	public void HideComponent(){
		PopUpsViewComponent viewComponent = getPopUpsView();
		viewComponent.HideComponent();
	}
	
	public int getPopUpsViewState(){
		int ret = ViewState.E_VS_UNDEFINED.getValue();
		if(getPopUpsView() != null){
			PopUpsViewComponent viewComponent = getPopUpsView();
			ret = viewComponent.getPopUpsViewState();
		}
		return ret;
	}
	public void OnDestroy(){
		// Runs only when both a component and an activity are set, so a second call does nothing.
		if(popUpsView != null && parentActivity != null){
			popUpsView.OnDestroy();
			// Posts the dismissal of any open progress dialog to the UI thread before the
			// references are cleared.
			ShowProgressDialogue("",false);
			popUpsView = null;
			parentLayout = null;
			parentActivity = null;
		}
	}
	
	public void OnPause(){
		popUpsView.OnPause();
	}
	
	public void OnResume(){
		popUpsView.OnResume();
	}
	public void OpenBrowser(final String newURL){
		// Null or empty URLs are ignored. Any failure to start a viewer, such as no app handling
		// the URI, is swallowed.
		if(newURL == null || newURL.isEmpty()){
			return;
		}
		
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(newURL));
			parentActivity.startActivity(intent);
		}
		catch (Exception ex){
		}
	}
	
	
	public void ShowProgressDialogue(final String msg, final boolean pShow){
		parentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// If a dialog is already showing, the first one and its title stay. Hiding when no
				// dialog is open does nothing.
				if(pShow){
					if(progressDialog==null){
						progressDialog = new ProgressDialog(parentActivity, android.app.AlertDialog.THEME_HOLO_DARK);
						progressDialog.setTitle(msg);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.show();
					}
				}else{
					if(progressDialog != null){
						progressDialog.dismiss();
						progressDialog.cancel();
						progressDialog = null;
					}
				}			
			}
		});
	}
	//---------------------------------------------------------
	// GETTERS / SETTERS
	//---------------------------------------------------------	
	public void OnControllerEvent(int key_code, double position_x_in_view) {
		popUpsView.OnControllerEvent(key_code, position_x_in_view);
	}
	/**
	 * Only stored here; the two getters below return these values, which start at 0.
	 */
	public void SetComponentSize(int width, int height){
		componentWidth = width;
		componentHeight = height;
	}
	public int GetPopUpsViewWidth(){
		return componentWidth;
	}
	public int GetPopUpsViewHeight(){
		return componentHeight;
	}
	public PopUpsViewComponent getPopUpsView(){
		return popUpsView;
	}
	public void OnErrorMessage(int error){
		PopUpsBridgeClass.OnErrorMessage(error);
	}
	public void OnViewState(int state){
		PopUpsBridgeClass.OnViewState(state);
	}	
	public void OnDownloadState(int state){
		PopUpsBridgeClass.OnDownloadState(state);
	}
	public void SetParent(Activity activity,RelativeLayout parentLayout) {
		// On a null argument, error -1 is sent to native code and any earlier parent is kept.
		if(activity == null || parentLayout == null){
			OnErrorMessage(PopUpsError.E_UNDEFINED.getValue());
			return;
		}
		this.parentActivity = activity;
		this.parentLayout = parentLayout;
	}
	public RelativeLayout GetParentLayout(){
		return this.parentLayout;
	}
	public Activity GetParentActivity(){
		return this.parentActivity;
	}
	//---------------------------------------------------------
	// PRIVATES
	//---------------------------------------------------------
	private PopUpsManager(){
	}
	
	//---------------------------------------------------------
	// DATA
	//---------------------------------------------------------
	// view size
	private int componentWidth = 0;
	private int componentHeight = 0;
	
	//controller
	private PopUpsViewComponent popUpsView = null;
	
	// instance
	private static PopUpsManager instance;
	
	// parent
	private RelativeLayout parentLayout;
	Activity parentActivity;
	// progress dialogue
	ProgressDialog progressDialog;
	
	
	
}
