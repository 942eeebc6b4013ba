/*
 * Runnable that moves a shown native ad. It calls JavaUtils.ChangeNativePosition with the new
 * coordinates, then applies JavaUtils.nativeLayoutParams to NativeFAN.nativeAdLayout, and does
 * nothing when no layout exists.
 */
package com.solsatra.adsmanager;

final class NativeChangePositionTask implements Runnable
{   
    private final int xPosition;
    private final int yPosition;
    NativeChangePositionTask(int xPos,int yPos)
    {
        xPosition = xPos;
        yPosition = yPos;
    }
    @Override
    public void run()
    {
    	if (NativeFAN.nativeAdLayout!=null)
    	{
    		JavaUtils.ChangeNativePosition(xPosition, yPosition);
    		NativeFAN.nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
        }
    }
}
