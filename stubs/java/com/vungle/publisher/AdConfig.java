/*
 * Stand-in for the Vungle SDK's AdConfig: the play settings; keeps the incentivized user id so
 * it can be read back.
 */
package com.vungle.publisher;

public class AdConfig {
    private String incentivizedUserId;

    public void setIncentivizedUserId(String userId) {
        incentivizedUserId = userId;
    }

    public String getIncentivizedUserId() {
        return incentivizedUserId;
    }
}
