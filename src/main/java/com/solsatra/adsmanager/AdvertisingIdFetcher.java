/*
 * Fetches the device's advertising ID on its own thread, because the lookup is a blocking call.
 * The result only reaches the log: each failure path logs a message and ends the thread, and
 * success logs the ID. Nothing is stored or returned, and AdsManager.mainActivity must be set
 * before start is called.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

final class AdvertisingIdFetcher extends Thread {
    @Override
    public void run() {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AdsManager.mainActivity.getApplicationContext());
        } catch (GooglePlayServicesNotAvailableException e) {
            JavaUtils.AdsManagerLog(JavaUtils.class.getSimpleName() + ".java ", "LogAdvertisingId ", "Google Play services is not available entirely.");
            return;
        } catch (GooglePlayServicesRepairableException e) {
            // The repairable case logs the Play services connection status code, which tells that
            // failure apart from the others.
            JavaUtils.AdsManagerLog(JavaUtils.class.getSimpleName() + ".java ", "LogAdvertisingId ", "Google Play services error : " + e.getConnectionStatusCode());
            return;
        } catch (IOException e) {
            JavaUtils.AdsManagerLog(JavaUtils.class.getSimpleName() + ".java ", "LogAdvertisingId ", "Unrecoverable error connecting to Google Play services.");
            return;
        }
        String id;
        try {
            // A null result ends the thread with its own message instead of failing on getId.
            if (adInfo == null) {
                JavaUtils.AdsManagerLog(JavaUtils.class.getSimpleName() + ".java ", "LogAdvertisingId ", "the AdvertisingIdClient is null.");
                return;
            }
            id = adInfo.getId();
        } catch (NullPointerException e) {
            JavaUtils.AdsManagerLog(JavaUtils.class.getSimpleName() + ".java ", "LogAdvertisingId ", "Error on getId");
            return;
        }
        // This is the only use of the ID; run keeps no field and returns nothing.
        JavaUtils.AdsManagerLog(JavaUtils.class.getSimpleName() + ".java ", "LogAdvertisingId ", "advertising id : " + id);
    }


}
