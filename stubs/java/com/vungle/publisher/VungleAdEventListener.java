/*
 * Stand-in for the Vungle SDK's VungleAdEventListener: the ad callbacks of a zone.
 */
package com.vungle.publisher;

public interface VungleAdEventListener {
    void onAdAvailabilityUpdate(String placement, boolean isAdAvailable);

    void onAdStart(String placement);

    void onAdEnd(String placement, boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onUnableToPlayAd(String placement, String reason);
}
