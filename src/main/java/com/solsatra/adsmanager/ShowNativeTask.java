/*
 * Carries AdMob.ShowNative's width, height, x, y and layout name to the main thread. It stores
 * them through JavaUtils.SetNativeSettings and then shows the stored ad with
 * NativeAdMob.ShowContentAdView.
 */
package com.solsatra.adsmanager;

final class ShowNativeTask implements Runnable
{
    private final int sizeX;
    private final int sizeY;
    private final int posX;
    private final int posY;
    private final String layout;

    ShowNativeTask(int size_x, int size_y, int pos_x, int pos_y, String layout)
    {
        this.sizeX = size_x;
        this.sizeY = size_y;
        this.posX = pos_x;
        this.posY = pos_y;
        this.layout = layout;
    }

    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("NativeAdMob.java ", " ShowNativeTask ", "layout: " + layout);
        // AdMob takes no custom font. The settings stay stored even when no ad has arrived yet,
        // so the listener can show the ad on load.
        if (JavaUtils.SetNativeSettings(sizeX, sizeY, posX, posY, layout, ""))
        {
            NativeAdMob.ShowContentAdView();
        }
        else
        {
            // SetNativeSettings leaves the view of an earlier show in place. It is dropped, so an
            // ad that arrives later is not shown in a layout this show did not ask for.
            JavaUtils.nativeAdView = null;
        }
    }
}
