/*
 * Stand-in for the Vungle SDK's VungleInitListener: the init result.
 */
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable cause);
}
