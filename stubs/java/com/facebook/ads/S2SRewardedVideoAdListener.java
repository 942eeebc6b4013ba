/*
 * Stand-in for the Facebook Audience Network SDK's S2SRewardedVideoAdListener: a rewarded video
 * listener that also hears the server-side reward result.
 */
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
    void onRewardServerSuccess();

    void onRewardServerFailed();
}
