/*
 * Carries FAN.ShowNative's size, position, layout name and font to the main thread. There they are
 * stored through JavaUtils.SetNativeSettings, and the FAN native ad is shown only when storing
 * succeeds.
 */
package com.solsatra.adsmanager;

final class NativeShowTask implements Runnable
{
    private final int sizeX;
    private final int sizeY;
    private final int posX;
    private final int posY;
    private final String layout;
    private final String font;

    /**
     * The values come in FAN.ShowNative's order, which NativeFAN.ShowNative passes on as they are.
     */
    NativeShowTask(int size_x, int size_y, int pos_x, int pos_y, String layout, String font)
    {
        this.sizeX = size_x;
        this.sizeY = size_y;
        this.posX = pos_x;
        this.posY = pos_y;
        this.layout = layout;
        this.font = font;
    }

    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("NativeFAN.java ", " NativeShowTask ", "layout: " + layout + ", font: " + font);
        // When this fails nothing else happens, unlike the AdMob task, which also clears
        // JavaUtils.nativeAdView.
        if (JavaUtils.SetNativeSettings(sizeX, sizeY, posX, posY, layout, font))
        {
            NativeFAN.ShowNative();
        }
    }
}
