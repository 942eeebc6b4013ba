/*
 * Stand-in for the Facebook Audience Network SDK's RewardedVideoAdListener: an AdListener that
 * also hears when the video is completed and closed.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
