/*
 * Stand-in for the GCM client library's GCMBaseIntentService: a small working replacement that
 * turns GCM's intents into the service's callbacks. REGISTRATION with "registration_id",
 * "unregistered" or "error" reaches onRegistered, onUnregistered or onError; RECEIVE reaches
 * onMessage, or onDeletedMessages when its "message_type" is "deleted_messages".
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /** The sender ids matter only to a real GCM registration, which this replacement never makes. */
    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = this;
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            String registrationId = intent.getStringExtra("registration_id");
            String unregistered = intent.getStringExtra("unregistered");
            String error = intent.getStringExtra("error");
            if (registrationId != null) {
                // The GCM library stores the new id through GCMRegistrar before this callback, but
                // this stub stores nothing.
                onRegistered(context, registrationId);
            } else if (unregistered != null) {
                onUnregistered(context, unregistered);
            } else if (error != null) {
                // Every error reaches onError here, whereas the library hands
                // SERVICE_NOT_AVAILABLE to onRecoverableError and retries with backoff when that
                // returns true.
                onError(context, error);
            }
        } else if (ACTION_RECEIVE.equals(action)) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                int total = 0;
                String totalDeleted = intent.getStringExtra("total_deleted");
                if (totalDeleted != null) {
                    try {
                        total = Integer.parseInt(totalDeleted);
                    } catch (NumberFormatException e) {
                        total = 0;
                    }
                }
                onDeletedMessages(context, total);
            } else {
                onMessage(context, intent);
            }
        }
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected void onDeletedMessages(Context context, int total) {
    }

    protected abstract void onError(Context context, String errorId);

    /** True asks for another try; this replacement schedules none. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }
}
