/*
 * Stand-in for the Facebook Audience Network SDK's RewardData: the user id and currency a
 * rewarded video carries for the server-side reward.
 */
package com.facebook.ads;

public class RewardData {
    final String userId;
    final String currency;

    public RewardData(String userId, String currency) {
        this.userId = userId;
        this.currency = currency;
    }
}
