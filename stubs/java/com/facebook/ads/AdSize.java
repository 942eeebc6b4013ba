/*
 * Stand-in for the Facebook Audience Network SDK's AdSize: the two banner sizes the project asks
 * for (height in dp; width -1 means the full width).
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize(320, 50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
