/*
 * Stand-in for the IronSource SDK's EBannerSize: the banner sizes the project asks for.
 */
package com.ironsource.mediationsdk;

public enum EBannerSize {
    BANNER,
    TABLET
}
