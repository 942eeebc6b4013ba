/*
 * Stand-in for the Facebook Audience Network SDK's Ad: what every FAN ad object is to its
 * listeners. The project reads only its placement id.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
