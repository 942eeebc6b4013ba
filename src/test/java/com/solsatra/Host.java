/*
 * Stands in for the game's activity in the tests. start builds a fresh Robolectric activity,
 * clears the recorded libAtlas calls, runs AndroidLibrary.Create and idles the main looper, so the
 * posted setup has run before a test goes on. library keeps the last instance, field opens private
 * fields, and calls picks recorded lines by call name.
 */
package com.solsatra;

import android.app.Activity;

import com.solsatra.android.library.AndroidLibrary;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's activity for the tests: starts the library on a fresh Robolectric activity and
 * reads the calls that the stand-in libAtlas received.
 */
public final class Host {
    public static AndroidLibrary library;

    public static Activity start() {
        return start(false);
    }

    public static Activity start(boolean useInstaller) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared before Create, so that nothing from an earlier test remains and the calls Create
        // makes are recorded.
        atlas.Calls.clear();
        library = new AndroidLibrary();
        library.Create(null, new AndroidLibrary.CreationSettings().setActivity(activity).setUseInstaller(useInstaller));
        idle();
        return activity;
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** A field that the code keeps to itself, for the tests to read or set. */
    public static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The native calls named name, without the name, in order; the log lines are left out. */
    public static List<String> calls(String name) {
        List<String> found = new ArrayList<String>();
        for (String line : atlas.Calls.all()) {
            // The space stops a longer name from matching. For example, calls("AdMobNotifyEvent")
            // turns "AdMobNotifyEvent 2 0 0 menu" into "2 0 0 menu", and a bare "AdMobNotifyEvent"
            // into "".
            if (line.startsWith(name + " ")) {
                found.add(line.substring(name.length() + 1));
            } else if (line.equals(name)) {
                found.add("");
            }
        }
        return found;
    }
}
