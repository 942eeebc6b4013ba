/*
 * Hands a push-notification intent to SimplifiedAndroidUtils, which launches the app's
 * UnityMainActivity under a fixed application package name.
 */
package com.solsatra.android.library;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solsatra.android.library.PushNotification.SimplifiedAndroidUtils;

public class PushNotificationLauncher {
	public static void LaunchAppFromPN(Context context, Intent pushNotificationIntent)
	{
		Log.d("PushNotification", "[LaunchAppFromPN]");
		SimplifiedAndroidUtils.LaunchAppFromPN(context, pushNotificationIntent, "com.whatgames.android.ANMP.GloftOCHM","UnityMainActivity");
		
	}
}
