/*
 * Handles GCM push events. A non-empty registration ID is passed to native code and recorded. Each
 * incoming message is de-duplicated by its id and then, if push notifications are enabled in
 * prefs, turned into a system notification and rebroadcast as JSON. Missing fields get defaults
 * (subject from the title or the app name, type "info"), and the static custom icon, image and
 * sound fields on SimplifiedAndroidUtils are set from each message before the notification is
 * built.
 */
package com.solsatra.android.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.library.PushNotification.Prefs;
import com.solsatra.android.library.PushNotification.SimplifiedAndroidUtils;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Shared by all instances and created by the first constructor call; holds the ids of recent
	 * messages for de-duplication.
	 */
	static Vector<String> recentMessageIds;

	public GCMIntentService() {
		super(SENDER_ID);
		if(recentMessageIds == null){
			recentMessageIds = new Vector<String>();
		}
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		if (registrationId != null && registrationId.length() > 0) {
			SimplifiedAndroidUtils.setTokenReady();
			SimplifiedAndroidUtils.nativeSendRegistrationData(registrationId);
			SimplifiedAndroidUtils.AddEndpointRecordToDB(registrationId);
		}
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		if (GCMRegistrar.isRegisteredOnServer(context)) {
		} 
	}
	
	@Override
	protected void onMessage(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			//--------- Skip messages without an id or with a recently received id -----------
			try{
				String currentMsgId = bundle.getString("id");
				// A message with no id is dropped, and so is one whose id is already in the recent
				// list.
				if(null == currentMsgId || recentMessageIds.contains(currentMsgId)){
					return;
				}
				// The list is emptied once it holds six ids. The seventh new id clears it and
				// becomes its only entry, so after a clear a repeat of an older id gets through
				// again.
				if(recentMessageIds.size()>5){
					//clear all old values
					recentMessageIds.clear();
				}
				recentMessageIds.add(currentMsgId);
			}catch(Exception e){
				
			}
			//---------------------------------------------------------------------------------

			boolean bPushNotificationsEnabled = Prefs.isEnabled(context);

			if (bPushNotificationsEnabled) {
				Iterator<String> iter = bundle.keySet().iterator();
				JSONObject broadJSONObj = new JSONObject();
				// Every extra is copied into the JSON; a key whose value can't be put is skipped.
				while (iter.hasNext()) {
					String key = iter.next();
					try {
						broadJSONObj.put(key, bundle.get(key));
					} catch (Exception e) {
					}
				}
				if (bundle == null || bundle.isEmpty()) {
					return;
				}
				String subject = bundle.getString("subject");

				final String reply_to = bundle.getString("reply_to");

				String title = bundle.getString("title");

				String type = bundle.getString("type");

				final String text = bundle.getString("body");

				final String url = bundle.getString("url");

				// Example: with no subject and the title "Hi", the subject becomes "Hi"; with
				// neither, it is the app name string.
				if (subject == null || subject.length() == 0) {
					if (title != null && title.length() > 0) {
						subject = title;
					} else {
						subject = context.getString(R.string.atlas_app_name);
					}
				}

				if (type == null || type.length() == 0) {
					type = "info";
				}

				// Because of the default above, only a missing body can end processing here.
				if (type == null || text == null)
					return;

				if (SimplifiedAndroidUtils.isTypeBlock(type))
					return;

				// For play messages the reply_to value is copied into the bundle as friend_id, and
				// that bundle is passed on to getLaunchIntent.
				if (type.equals("play")) {
					if (reply_to != null)
						bundle.putString("friend_id", reply_to);
				}

				// Each flag and name is reset when its key is absent, so values from an earlier
				// message do not carry over.
				if (bundle.containsKey("customIcon")) {
					SimplifiedAndroidUtils.useCustomIcon = true;
					SimplifiedAndroidUtils.CustomIconName = bundle
							.getString("customIcon");
				} else {
					SimplifiedAndroidUtils.useCustomIcon = false;
					SimplifiedAndroidUtils.CustomIconName = null;
				}

				if (bundle.containsKey("image")) {
					SimplifiedAndroidUtils.useCustomImage = true;
					SimplifiedAndroidUtils.CustomImageName = bundle
							.getString("image");
				} else {
					SimplifiedAndroidUtils.useCustomImage = false;
					SimplifiedAndroidUtils.CustomImageName = null;
				}

				if (bundle.containsKey("sound")) {
					SimplifiedAndroidUtils.useCustomSound = true;
					SimplifiedAndroidUtils.CustomSoundName = bundle
							.getString("sound");
				} else {
					SimplifiedAndroidUtils.useCustomSound = false;
					SimplifiedAndroidUtils.CustomSoundName = null;
				}

				Intent launchIntent = SimplifiedAndroidUtils.getLaunchIntent(
						context, text, type, url, bundle);

				SimplifiedAndroidUtils.generateNotification(context, text,
						subject, type, launchIntent,bundle);
				if(null != broadJSONObj){
					try{
						// Other receivers get all the message extras as one JSON string under
						// get_broadcast_push.
						Intent localIntent = new Intent("com.solsatra.android.library_pushbroadcast");
						if(null!=localIntent){
							localIntent.putExtra("get_broadcast_push",broadJSONObj.toString());
							sendBroadcast(localIntent);
						}
					}catch(Exception e){

					}
				}
			}
		}
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
	}

	@Override
	public void onError(Context context, String errorId) {
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}
}
