/*
 * Reads the push switch from the PushNotification preferences file. When no value for enabled is
 * stored, pushes count as on; nothing in this class writes the switch.
 */
package com.solsatra.android.library.PushNotification;

import android.content.Context;

/**
 * The push switch, kept in SharedPreferences. Pushes are on unless the switch was set off.
 */
public class Prefs {

	private static final String PREFS_NAME = "PushNotification";
	private static final String KEY_ENABLED = "enabled";

	public static boolean isEnabled(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getBoolean(KEY_ENABLED, true);
	}
}
