/*
 * Robolectric tests that feed fake GCM intents to GCMIntentService and check what comes out:
 * native calls that Host records, rows in the PushNotification.db endpoints table, notifications
 * posted through the NotificationManager, and broadcasts with the PUSH action. deliver is the one
 * entry point: it starts the service with the intent and then drains every looper, so work the
 * service posts runs before any assertion. Each test calls Host.start() first. Notifications and
 * broadcasts pile up within a test, so each count includes every earlier delivery in that test.
 */
package com.solsatra.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.solsatra.Host;
import com.solsatra.android.library.PushNotification.SimplifiedAndroidUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * pushBroadcasts keeps only broadcasts with this action, so other broadcasts the app sends
     * never change the counts.
     */
    private static final String PUSH = "com.solsatra.android.library_pushbroadcast";

    /**
     * Extras come as key, value pairs: ("id", "msg-a", "body", "x") gives two string extras, and
     * an odd count throws at extras[i + 1]. create then startCommand hands the intent to the
     * service as a single start.
     */
    private static void deliver(String action, String... extras) {
        Intent intent = new Intent(action);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
        // Every looper is idled, not only the main one, so work the service posts to any handler
        // has finished before the caller asserts.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    private static void receive(String... extras) {
        deliver("com.google.android.c2dm.intent.RECEIVE", extras);
    }

    /**
     * Returns every notification the shadow NotificationManager holds so far in this test, in no
     * order the tests rely on.
     */
    private static List<Notification> notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static List<Intent> pushBroadcasts() {
        List<Intent> found = new ArrayList<Intent>();
        // getBroadcastIntents lists all broadcasts the application has sent in this test, which is
        // why the action filter is needed.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (PUSH.equals(i.getAction())) {
                found.add(i);
            }
        }
        return found;
    }

    @Test
    public void registrationReachesNativeAndTheEndpointTable() throws Exception {
        Host.start();
        // tokenReady is cleared by reflection before the first delivery, so the check after an
        // empty id proves that id did not set it.
        Host.field(SimplifiedAndroidUtils.class, "tokenReady").setBoolean(null, false);
        String action = "com.google.android.c2dm.intent.REGISTRATION";

        // An empty registration_id must be ignored: tokenReady stays false and no native call is
        // recorded.
        deliver(action, "registration_id", "");
        assertFalse(Host.field(SimplifiedAndroidUtils.class, "tokenReady").getBoolean(null));
        assertEquals(Collections.emptyList(), Host.calls("nativeSendRegistrationData"));

        // A real id sets tokenReady, reaches the native side exactly once, and leaves exactly one
        // row, "reg-42", in the endpoints table.
        deliver(action, "registration_id", "reg-42");
        assertTrue(Host.field(SimplifiedAndroidUtils.class, "tokenReady").getBoolean(null));
        assertEquals(Arrays.asList("reg-42"), Host.calls("nativeSendRegistrationData"));
        Context app = AndroidLibrary.getApplicationContext();
        // The database file is opened read-only and straight from disk, so the check does not go
        // through the library's own database code.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("PushNotification.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        List<String> rows = new ArrayList<String>();
        try (Cursor c = db.rawQuery("SELECT endpoint FROM endpoints", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0));
            }
        }
        db.close();
        assertEquals(Arrays.asList("reg-42"), rows);
    }

    @Test
    public void messagePostsANotificationThenBroadcastsItsExtras() throws Exception {
        Host.start();
        // A full message with ten extras. It yields one notification and one broadcast.
        receive("id", "msg-a", "body", "Come play", "subject", "Sub", "title", "Tit", "type", "play",
                "reply_to", "friend7", "url", "http://x.test/", "customIcon", "no_icon", "image", "no_image",
                "sound", "no_sound");

        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        // The title comes from subject when it is present ("Sub" wins over "Tit"), and the text
        // comes from body.
        assertEquals("Sub", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come play", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap intent is aimed at the app's own package and carries reply_to under the new key
        // friend_id, along with url and id.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageName(), tap.getPackage());
        assertEquals("friend7", tap.getStringExtra("friend_id"));
        assertEquals("http://x.test/", tap.getStringExtra("url"));
        assertEquals("msg-a", tap.getStringExtra("id"));

        List<Intent> sent = pushBroadcasts();
        assertEquals(1, sent.size());
        JSONObject json = new JSONObject(sent.get(0).getStringExtra("get_broadcast_push"));
        // The broadcast JSON holds the ten delivered extras under their original keys: id, body,
        // subject, title, type, reply_to, url, customIcon, image and sound. That is why reply_to
        // is present and friend_id is not.
        assertEquals(10, json.length());
        assertEquals("friend7", json.getString("reply_to"));
        assertEquals("no_sound", json.getString("sound"));
        assertFalse(json.has("friend_id"));

        // This traces the title fallback: msg-b has a title but no subject, so it gets "Tit";
        // msg-c has neither, so it gets the app name string. Distinct ids give three separate
        // notifications, and containsAll avoids depending on their order.
        receive("id", "msg-b", "body", "b", "title", "Tit");
        receive("id", "msg-c", "body", "c");
        assertEquals(3, notifications().size());
        List<String> titles = new ArrayList<String>();
        for (Notification each : notifications()) {
            titles.add(each.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        }
        assertTrue(titles.containsAll(Arrays.asList("Sub", "Tit", app.getString(R.string.atlas_app_name))));
        assertEquals(3, pushBroadcasts().size());
    }

    @Test
    public void droppedMessagesPostAndBroadcastNothing() {
        Host.start();
        receive("id", "msg-d", "body", "first");
        assertEquals(1, notifications().size());

        // Each of these is dropped. One has no id. One repeats msg-d. One has a subject but no
        // body. One arrives after the "enabled" preference is set to false.
        receive("body", "no id");
        receive("id", "msg-d", "body", "again");
        receive("id", "msg-e", "subject", "no body");
        // commit writes synchronously, so the switch is already off when the next receive runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("PushNotification", Context.MODE_PRIVATE)
                .edit().putBoolean("enabled", false).commit();
        receive("id", "msg-f", "body", "switched off");

        // Only msg-d from the start of the test remains, as one notification and one broadcast.
        assertEquals(1, notifications().size());
        assertEquals(1, pushBroadcasts().size());
    }

    @Test
    public void launchFromNotificationOpensTheNamedActivityInANewTask() {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        // The push intent has no action or component; only its extras are expected to be carried
        // over.
        Intent push = new Intent().putExtra("id", "msg-g").putExtra("friend_id", "f1");

        // The context passed is the Application, not an Activity. Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context, and the last assertion
        // checks for that flag.
        PushNotificationLauncher.LaunchAppFromPN(app, push);

        Intent started = shadowOf(app).getNextStartedActivity();
        // The target package is a fixed string, not app.getPackageName(), so the activity started
        // is the named UnityMainActivity whatever package the test app has.
        String pkg = "com.whatgames.android.ANMP.GloftOCHM";
        assertEquals(pkg, started.getComponent().getPackageName());
        assertEquals(pkg + ".UnityMainActivity", started.getComponent().getClassName());
        assertEquals("msg-g", started.getStringExtra("id"));
        assertEquals("f1", started.getStringExtra("friend_id"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
