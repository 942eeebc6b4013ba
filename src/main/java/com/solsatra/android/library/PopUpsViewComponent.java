/*
 * Shows a popup web page in a WebView placed in a full-size container added to the parent
 * activity's layout, with position and size taken from PositionSettings. ShowComponent rebuilds
 * the view and loads a URL, and the web client callbacks set load flags. Those flags decide
 * whether the page becomes visible when it finishes loading and what getPopUpsViewState reports.
 * Every link the page opens is caught and routed by its prefix: it hides the popup, opens an
 * external or in-game browser, or does nothing more. JavaScript calls, controller events and
 * results go between the host and the page, and state and results go back through
 * PopUpsBridgeClass.
 */
package com.solsatra.android.library;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.solsatra.android.library.GLUtils.TopLayer;
import com.solsatra.android.library.PopUpsManager.PopUpsError;
import com.solsatra.android.library.PopUpsManager.ViewState;
import com.solsatra.ingamebrowser.InGameBrowser;

import java.util.Locale;

public class PopUpsViewComponent {
    private final boolean initialized = true;
    
    PopUpsManager popUpsManager;
    
    RelativeLayout container;
    WebView webView;
    /**
     * Appended to the path of every "survey:" link in handleUrl; an empty value leaves the path
     * unchanged.
     */
    String surveyData = "";
    
    RelativeLayout.LayoutParams layoutParams;
    PositionSettings positionSettings;        
    private PopUpsWebClient webClient;
    
    /**
     * Last value passed to ShowComponent. It decides whether a finished page is made visible and
     * whether the back key is consumed.
     */
    private boolean showRequested = false;
    /**
     * True only when the last page finished while a show was requested. handleError hides the
     * popup only in that case.
     */
    boolean shownAfterLoad = false;
    private boolean pageStarted = false;
    boolean pageLoaded = false;
    private boolean loadStateSet = false;
    private boolean pageOk = false;
    
    public PopUpsViewComponent(PopUpsManager manager){
        popUpsManager = manager;
    }
    
    /**
     * The settings are stored immediately and applied to the web view (size) and its container (x
     * and y as padding) only if they already exist.
     * They must be set before ShowComponent(true), because createContainer and createLayoutParams
     * read them without a null check.
     */
    public void setPositionSettings(int x, int y, int width, int height){
        positionSettings = new PositionSettings(x, y, width, height);
        
        // View changes must happen on the UI thread, so they are posted there. The check reads
        // positionSettings when the runnable runs, not when it was posted.
        popUpsManager.GetParentActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                if(positionSettings != null && container != null){
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(positionSettings.width, positionSettings.height);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    webView.setLayoutParams(lp);
                    container.setPaddingRelative(positionSettings.x, positionSettings.y, 0, 0);
                }
            }
        });        
    }
    
    
    
    public void CallJavascript(String javascript){                
        if(webView != null){            
            // The "javascript:" scheme makes loadUrl run the text as script in the current page
            // rather than navigate. When the view is null the call is silently dropped.
            javascript = "javascript:" + javascript;
            final String javascript_final = javascript;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if(javascript_final.equals(null))
                        webView.loadUrl("javascript:(function() { return null; })()");
                    else
                        webView.loadUrl(javascript_final);
                }
            });        
        }
    }
    
    public void EvaluateJavascript(String javascript, final long callbackHandle){
        if(webView != null){
            javascript = "javascript:" + javascript;
            final String javascript_final = javascript;             
            webView.post(new Runnable() {
                @Override
                public void run() {
                    final String result;
                    // Before KitKat, evaluateJavascript is unavailable, so the script is only run
                    // and the fixed value "-999" is reported at once in place of a result. From
                    // KitKat on, the real value arrives later through the callback with the same
                    // handle.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){                    
                        webView.loadUrl(javascript_final);
                        result = "-999";
                    } else {                        
                        webView.evaluateJavascript(javascript_final, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {                                
                                PopUpsBridgeClass.OnJavaScriptEvaluation(value, callbackHandle);
                            }
                        });
                        result = null;
                    }                                       
                    if(result != null){
                        PopUpsBridgeClass.OnJavaScriptEvaluation(result, callbackHandle);
                    }
                }
            });
        }
    }
    
    public void onScreenSizeChanged(){
        // Reads the orientation from the current configuration, so it must be called after the
        // configuration change has been applied.
        int orientation = popUpsManager.GetParentActivity().getResources().getConfiguration().orientation;
        PopUpsBridgeClass.nativeOnScreenSizeChanged(orientation);    
    }
    
    public void SetDataSurvey(String data){
        this.surveyData = data;
    }
        
    public void SetBackgroundColor(int alpha, int red, int green, int blue) {
        // Needs a created web view. This throws if called before ShowComponent has built one.
        webView.setBackgroundColor(Color.argb(alpha, red, green, blue));
    }
    
    public void OnControllerEvent(int eventId, double eventValue) {
        // Locale.US keeps a decimal point in any locale. For example, (5, 1.5) produces
        // "onControllerEvent(5, 1.500000)", because %f prints six decimals.
        CallJavascript(String.format(Locale.US, "onControllerEvent(%d, %f)", eventId, eventValue));
    }
        
    private void releaseWebView(){
        if(this.webView != null){
            this.webView.setVisibility(View.GONE);
            // Removing the container also removes the web view from the screen before destroy is
            // called. Position settings applied later then skip the view until a new container
            // exists.
            this.popUpsManager.GetParentLayout().removeView(this.container);
            this.container = null;
            this.webView.destroy();
            this.webView = null;
        }
        
        if(this.webClient != null){
            this.webClient = null;
        }        
    }
    
    private RelativeLayout.LayoutParams createLayoutParams(){
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.positionSettings.width, this.positionSettings.height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        return lp;
    }
    
    private void createWebView(){
        // The container must exist first: it reads positionSettings for padding, and the web view
        // is added into it below.
        createContainer();
        
        // The client is created before configureWebView because that method installs
        // this.webClient. Reversing the order would leave the view with no client and no load
        // callbacks.
        this.webClient = new PopUpsWebClient();
        this.webView = new WebView(this.popUpsManager.GetParentActivity());        
        
        configureWebView(this.webView);        
        this.layoutParams = createLayoutParams();
        
        this.container.addView(this.webView, this.layoutParams);
        TopLayer.Present(this.container);
        this.webView.bringToFront();
    }
    
    private void createContainer() {
        this.container = new RelativeLayout(this.popUpsManager.GetParentActivity());                
        // The container fills the parent, and its start and top padding shift the web view to x,
        // y. For example, x=40 and y=20 put the view's top-left corner 40 px in and 20 px down.
        this.container.setPaddingRelative(positionSettings.x, positionSettings.y, 0, 0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        this.popUpsManager.GetParentLayout().addView(this.container, lp);
    }
            
    public PopUpsManager.PopUpsError ShowComponent(boolean show, String loadurl){
    	showRequested = show;
        
        PopUpsError result = PopUpsError.E_UNDEFINED;
        // A hide request with no web view does nothing and returns E_UNDEFINED. Every other case
        // drops the old view and builds a fresh one, so a later show always loads into a new view.
        if(show || webView != null){
            if(show){
                releaseWebView();
                createWebView();
                
                // report a failure if the webview could not be created
                if(webView == null){
                    result = PopUpsError.E_FAILED_TO_CREATE_WEBVIEW; 
                
                    
                } else if (popUpsManager != null){
                    // Only the show path loads a page. The hidden rebuild stays empty, and its
                    // result stays E_UNDEFINED.
                    webView.loadUrl(loadurl);
                    result = PopUpsError.E_SUCCESSFUL;                    
                }
                
            }

            if(!show){
                // Hiding also rebuilds the view, so the old page and its script state are
                // discarded rather than kept in the background.
                releaseWebView();
                createWebView();
            }
            
            final boolean showFinal = show;
            // Visibility and layering are applied on the UI thread after the load has started. The
            // view stays GONE from configureWebView until then, or until handlePageFinished sets
            // it.
            this.popUpsManager.GetParentActivity().runOnUiThread(new Runnable(){
            	public void run() {
            		
                    if(showFinal) {           	
                    	
                    	webView.setVisibility(View.VISIBLE);
                    	TopLayer.Present(container);
                    	webView.bringToFront();   
                    	
                        // Sends controller event 30 to the newly shown page. The page may not have
                        // finished loading yet.
                        webView.loadUrl("javascript:onControllerEvent(30, 0.0)");
                    	
                    	container.setClickable(true);
                	} else {
                    	
                		webView.setVisibility(View.GONE);
                        TopLayer.Remove(container);
                    	
                        container.setClickable(false);                       
                    }
            	}
            });
        }
        
        return result;
    }    
    
    @SuppressWarnings("deprecation")
    private void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        
        webView.setWebViewClient(this.webClient);        
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                // Returning true marks every console message as handled, so page logs are
                // swallowed.
                return true;
            }
        });
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVisibility(View.GONE);        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Forces software rendering on the view from Honeycomb onward.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }        
    }
    
    public int getPopUpsViewState() {
        // Cases are checked in order. VISIBLE comes only from a live view with a show requested.
        // E_VS_UNDEFINED remains only when a page has loaded, no page start was recorded and
        // neither earlier case applies. Every other path gives INVISIBLE.
        int retval = ViewState.E_VS_UNDEFINED.getValue();
        if((webView != null) && showRequested) {
            retval = ViewState.E_VS_VISIBLE.getValue();            
        } else if(webView != null && !shownAfterLoad && pageLoaded) {
            retval = ViewState.E_VS_INVISIBLE.getValue();
        } else if(pageStarted) {
            retval = ViewState.E_VS_INVISIBLE.getValue();
        } else if (!pageLoaded){
            retval = ViewState.E_VS_INVISIBLE.getValue();
        } 
        
        return retval;
    }
    
    public void OnDestroy() {
        if(this.webView != null) {
            this.webView.setVisibility(View.GONE);
            // Unlike releaseWebView, this also detaches the web view from its container before
            // destroying it.
            this.popUpsManager.GetParentLayout().removeView(container);
            container.removeView(this.webView);
            this.webView.destroy();
            this.webView = null;
            this.container = null;
        }
        if(this.webClient != null) {
            this.webClient = null;
        }
    }    
    
    public void OnResume() {
    }
    
    public void OnPause() {
    }

    public Boolean onBackPressed() {
        //there is no web page that can use back button so we hide the whole component
        boolean retval = false;
            // The back key is consumed only while a shown view exists. The client is non-null here
            // because it is created together with the view.
            if(this.webView != null && showRequested) {                
                PopUpsBridgeClass.OnAssetTracking("exit:");
                // Stops a load that finishes in the meantime from making the view visible again
                // before the hide runs.
                this.webClient.IgnoreSetVisible = true;
                retval = true;
                webView.post(new Runnable() {
					
					@Override
					public void run() {
                        
						// Sends controller event 16 to the page, then hides. Both run in order on
						// the view's thread.
						webView.loadUrl(String.format(Locale.US, "javascript:onControllerEvent(%d, %f)", 16, 0.0));
	                	HideComponent();
                    }
                });
            }
        return retval;
    }

    public void HideComponent() {
        // Goes through ShowComponent with show=false, which destroys and rebuilds the web view.
        // Afterwards container refers to the new, hidden container.
        ShowComponent(false, "");
        
        try{
        	if(this.container != null)
        		this.container.setClickable(false);
        } catch (Exception e) {}
        
        // INVISIBLE is reported every time, even when nothing was shown.
        PopUpsBridgeClass.OnViewState(ViewState.E_VS_INVISIBLE.getValue());
        
    }
    
    
    /***
     * Internal classes
     */
    private class PopUpsWebClient extends WebViewClient {
        /**
         * Set on a load error and cleared when the next page starts.
         */
        public boolean ErrorReceived = false;
        /**
         * While true, handlePageFinished changes neither visibility nor load flags.
         * handlePageStarted clears it, so it lasts only until the next page starts.
         */
        public boolean IgnoreSetVisible = false;
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return PopUpsViewComponent.this.handleUrl(this, view, url);
        }
        
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {            
            PopUpsViewComponent.this.handleError(this, view, errorCode, description, failingUrl);
        }
        
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error) {
            // Keeps the default WebViewClient handling of SSL errors.
            super.onReceivedSslError(view, handler, error);            
        }        
        
        @Override
        public void onPageFinished(WebView view, String url) {
            PopUpsViewComponent.this.handlePageFinished(this, view, url);
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            PopUpsViewComponent.this.handlePageStarted(this, view, url, bitmap);                                                
        }
    }

    private boolean handleUrl(PopUpsWebClient client, WebView view, String url) {
            String browserUrl = "";
            // Every link is reported for tracking and hides the popup before its prefix is
            // examined. Returning true means the WebView itself never navigates.
            PopUpsBridgeClass.OnAssetTracking(url);
            
            HideComponent();
            
            // A "goto:" link does nothing beyond the tracking and hide above.
            if(url.startsWith("goto:")) {
            }
            else if(url.startsWith("exit:") || url.startsWith("autoexit:")) {
                client.IgnoreSetVisible = true;
            }
            else if(url.startsWith("xpromo:")) {
                // replace strips every occurrence of the prefix, not only the leading one. For
                // example, "xpromo:store" opens "store".
                url = url.replace("xpromo:", "");
                this.popUpsManager.OpenBrowser(url);
            }
            else if(url.startsWith("http:") || url.startsWith("https:")) {
                this.popUpsManager.OpenBrowser(url);
            }
            else if(url.startsWith("browser:")) {
                browserUrl = url.replace("browser:", "");
            }
            else if(url.startsWith("survey:")) {
                browserUrl = url.replace("survey:", "");
                // For example, "survey:form?id=" with surveyData "7" opens "form?id=7" in the
                // in-game browser.
                browserUrl += this.surveyData;
            }
            else {
                    // Links with unknown prefixes, like exit links, only hide the popup and block
                    // the next finish from showing it.
                    client.IgnoreSetVisible = true;
            }
            
            // Only the "browser:" and "survey:" branches set browserUrl. A link that is exactly
            // "browser:" with an empty survey suffix opens nothing.
            if(!browserUrl.equals(""))
                InGameBrowser.showInGameBrowserWithUrl(browserUrl);
            
        return true;
    }

    private void handleError(PopUpsWebClient client, WebView view, int errorCode,
            String description, String failingUrl) {
        client.ErrorReceived = true;
        pageLoaded = false;
        pageOk = false;
        loadStateSet = true;
        // The bridge gets the generic E_UNDEFINED code whatever errorCode the WebView reported.
        PopUpsBridgeClass.OnErrorMessage(PopUpsError.E_UNDEFINED.getValue());
        if(shownAfterLoad) {
            HideComponent();                                
        }
    }

    private void handlePageFinished(PopUpsWebClient client, WebView view, String url) {
        if(!client.IgnoreSetVisible) {        
            // Reports VISIBLE to the bridge whenever a finish is not ignored, even when
            // showRequested is false and the view stays GONE.
            PopUpsBridgeClass.OnViewState(ViewState.E_VS_VISIBLE.getValue());
            int newVisibility = View.GONE;                
            if(!showRequested) {
                newVisibility = View.GONE;
                shownAfterLoad = false;
            } else {
                newVisibility = View.VISIBLE;
                shownAfterLoad = true;
            }
            pageLoaded = true;
            view.setVisibility(newVisibility);
            pageOk = true;
            loadStateSet = true;            
        }
    }

    private void handlePageStarted(PopUpsWebClient client, WebView view, String url,
            Bitmap bitmap) {
        client.ErrorReceived = false;
        client.IgnoreSetVisible = false;
        // Never reset in the shown code, so after the first page start getPopUpsViewState can no
        // longer reach its last two checks.
        pageStarted = true;
    }
    
    /**
     * x and y become the container's start and top padding; width and height size the web view.
     */
    class PositionSettings {
        public int x;
        public int y;
        public int width;
        public int height;
        
        public PositionSettings(int x, int y, int width, int height){
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
