/*
 * Helpers for pushes. A registration id goes to native code and into a local SQLite table. A
 * message is posted as a notification whose tap opens this app with the message's extras.
 * LaunchAppFromPN starts a named activity directly. generateNotification reads the custom icon,
 * image and sound fields as they stand when it runs, so they have to be set for a message before
 * it is called.
 */
package com.solsatra.android.library.PushNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.solsatra.android.library.AndroidLibrary;

/**
 * Push notification helpers: the registration id goes to native code and a local table, and each
 * message becomes a notification that opens this app.
 */
public class SimplifiedAndroidUtils {

	private static final String DB_NAME = "PushNotification.db";
	private static final String TABLE_ENDPOINTS = "endpoints";
	private static final String COLUMN_ENDPOINT = "endpoint";
	/**
	 * The base channel id; a usable custom sound gets its own channel whose id is this base, an
	 * underscore and the sound's name.
	 */
	private static final String CHANNEL_ID = "push";
	private static final String CHANNEL_NAME = "Notifications";

	/**
	 * Set by GCMIntentService from each message before generateNotification reads them.
	 */
	public static boolean useCustomIcon = false;
	public static String CustomIconName = null;
	public static boolean useCustomImage = false;
	public static String CustomImageName = null;
	public static boolean useCustomSound = false;
	public static String CustomSoundName = null;

	static boolean tokenReady = false;

	/**
	 * Implemented in the game's native library, which has to be loaded before this is called.
	 */
	public static native void nativeSendRegistrationData(String registrationId);

	public static void setTokenReady() {
		tokenReady = true;
	}

	/**
	 * Keeps the registration id in a local table. An id already there is not added again.
	 */
	public static void AddEndpointRecordToDB(String registrationId) {
		SQLiteDatabase db = null;
		try {
			// openOrCreateDatabase makes the file on first use and CREATE TABLE IF NOT EXISTS
			// makes the table; later calls change neither.
			db = AndroidLibrary.getApplicationContext().openOrCreateDatabase(DB_NAME,
					Context.MODE_PRIVATE, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ENDPOINTS
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_ENDPOINT
					+ " TEXT NOT NULL UNIQUE)");
			// Because the column is UNIQUE and the insert uses CONFLICT_IGNORE, a repeated id
			// inserts nothing and does not throw.
			ContentValues values = new ContentValues();
			values.put(COLUMN_ENDPOINT, registrationId);
			db.insertWithOnConflict(TABLE_ENDPOINTS, null, values,
					SQLiteDatabase.CONFLICT_IGNORE);
		} finally {
			// The database is closed even when creating the table or inserting throws; the
			// exception still reaches the caller.
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Nothing in this code blocks a message type.
	 */
	public static boolean isTypeBlock(String type) {
		return false;
	}

	/**
	 * The intent that opens this app, carrying the message's extras.
	 */
	public static Intent getLaunchIntent(Context context, String text, String type, String url,
			Bundle bundle) {
		String packageName = context.getPackageName();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// getLaunchIntentForPackage gives null when the package has no launcher activity. The
		// fallback then builds a launcher intent limited to this package, with NEW_TASK so it can
		// start from a context that is not an activity.
		if (intent == null) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(packageName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		return intent;
	}

	/**
	 * Posts the message as a notification: subject as title, text as text, launchIntent on tap.
	 * The custom icon, image and sound named by the static fields are used when they are found
	 * among this app's resources.
	 */
	public static void generateNotification(Context context, String text, String subject,
			String type, Intent launchIntent, Bundle bundle) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Resources res = context.getResources();
		String packageName = context.getPackageName();

		// The icon falls through three choices: the named drawable, then the app's own icon, then
		// the platform default. getIdentifier returns 0 for a name it cannot find, which moves on
		// to the next choice.
		int smallIcon = 0;
		if (useCustomIcon && CustomIconName != null) {
			smallIcon = res.getIdentifier(CustomIconName, "drawable", packageName);
		}
		if (smallIcon == 0) {
			smallIcon = context.getApplicationInfo().icon;
		}
		if (smallIcon == 0) {
			smallIcon = android.R.drawable.sym_def_app_icon;
		}

		Bitmap largeImage = null;
		// When the image name is missing or not found, largeImage stays null and the notification
		// gets no large icon.
		if (useCustomImage && CustomImageName != null) {
			int imageId = res.getIdentifier(CustomImageName, "drawable", packageName);
			if (imageId != 0) {
				largeImage = BitmapFactory.decodeResource(res, imageId);
			}
		}

		Uri sound = null;
		if (useCustomSound && CustomSoundName != null) {
			int soundId = res.getIdentifier(CustomSoundName, "raw", packageName);
			if (soundId != 0) {
				sound = Uri.parse("android.resource://" + packageName + "/" + soundId);
			}
		}

		Notification.Builder builder;
		// From Android O on, the sound belongs to the channel; on earlier versions it is set on
		// the builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// A channel's sound is fixed once it exists, so each custom sound has its own channel.
			String channelId = sound == null ? CHANNEL_ID : CHANNEL_ID + "_" + CustomSoundName;
			// For example, a sound named chime gives the channel push_chime, while no usable sound
			// gives push. A channel that already exists is reused as it is.
			if (manager.getNotificationChannel(channelId) == null) {
				NotificationChannel channel = new NotificationChannel(channelId, CHANNEL_NAME,
						NotificationManager.IMPORTANCE_DEFAULT);
				if (sound != null) {
					channel.setSound(sound, new AudioAttributes.Builder()
							.setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
				}
				manager.createNotificationChannel(channel);
			}
			builder = new Notification.Builder(context, channelId);
		} else {
			builder = new Notification.Builder(context);
			if (sound != null) {
				builder.setSound(sound);
			}
		}

		// setAutoCancel removes the notification when it is tapped.
		builder.setSmallIcon(smallIcon)
				.setContentTitle(subject)
				.setContentText(text)
				.setAutoCancel(true);
		if (largeImage != null) {
			builder.setLargeIcon(largeImage);
		}

		// Each message has its own id (GCMIntentService drops those without one), so each has its
		// own notification and its own PendingIntent extras.
		String messageId = bundle != null ? bundle.getString("id") : null;
		// The id's hashCode is used as the notification id, so a message that repeats an id
		// replaces its earlier notification. Without an id, the current milliseconds cut to int
		// are used.
		int notificationId = messageId != null ? messageId.hashCode()
				: (int) System.currentTimeMillis();
		if (launchIntent != null) {
			// The request code matches the notification id, so each message gets its own
			// PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when the same id comes
			// again. Without a launchIntent, tapping opens nothing.
			builder.setContentIntent(PendingIntent.getActivity(context, notificationId,
					launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		}
		manager.notify(notificationId, builder.build());
	}

	/**
	 * Starts the given package's activity in a new task with the push intent's extras. A class
	 * name without a dot is in that package.
	 */
	public static void LaunchAppFromPN(Context context, Intent pushIntent, String packageName,
			String className) {
		String fullClassName = className;
		// For example, package com.game with class MainActivity gives com.game.MainActivity; a
		// name that contains a dot is taken as already full. className must not be null.
		if (className.indexOf('.') < 0) {
			fullClassName = packageName + "." + className;
		}
		Intent intent = new Intent();
		intent.setClassName(packageName, fullClassName);
		if (pushIntent != null && pushIntent.getExtras() != null) {
			intent.putExtras(pushIntent.getExtras());
		}
		// NEW_TASK is what lets the context be a service or any other context that is not an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
