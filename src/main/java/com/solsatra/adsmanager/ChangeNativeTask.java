/*
 * Moves the shown AdMob native ad on the main thread: JavaUtils.ChangeNativePosition updates the
 * shared nativeLayoutParams, and the ad's layout then takes those params.
 */
package com.solsatra.adsmanager;

final class ChangeNativeTask implements Runnable
{
    private final int xPosition;
    private final int yPosition;
    /**
     * The coordinates are passed on unchanged; AdMobTest shows that a position past the screen
     * still ends on the display.
     */
    ChangeNativeTask(int pos_x, int pos_y)
    {
        xPosition = pos_x;
        yPosition = pos_y;
    }
    @Override
    public void run()
    {
        // Skipped when nothing is shown. The position is changed first so the params set next
        // carry it.
        if (NativeAdMob.nativeAdLayout != null)
        {
            JavaUtils.ChangeNativePosition(xPosition, yPosition);
            NativeAdMob.nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
        }
    }
}
