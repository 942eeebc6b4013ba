/*
 * Drives a native game library from an activity's lifecycle. Create stores the settings, adds a
 * full-screen RelativeLayout to the activity, loads the native library and passes it the display
 * size. It then either starts services at once or waits until an installer activity reports
 * success. Starting services creates the signal dispatcher, runs native init and turns on
 * immersive mode, and only after that do Pause, Resume and onActivityResult reach the dispatcher.
 * Settings and layout are static, so the static context getters work only after Create and return
 * the activity of the latest Create call.
 */
package com.solsatra.android.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solsatra.android.library.GLUtils.LowProfileListener;
import com.solsatra.android.library.GLUtils.TopLayer;
import com.solsatra.android.library.PackageUtils.Dispatchers.SignalDispatcher;
import com.solsatra.android.library.PackageUtils.JNIBridge;

import java.lang.ref.WeakReference;

public class AndroidLibrary {
    /**
     * Until this is set the dispatcher is null, so the lifecycle methods test this flag before
     * using it.
     */
    private boolean started = false;
    private static CreationSettings settings = null;
    private SignalDispatcher dispatcher = null;
    private static RelativeLayout layout = null;

    private void startDispatcher() {
        dispatcher = new SignalDispatcher();
        dispatcher.StartDispatcher(getActivityContext(), layout);
    }

    private void initNative() {
        JNIBridge.NativeInit();
    }

    /**
     * The dispatcher is handed the static layout, so Create must have built that layout before
     * this runs.
     */
    private void startServices() {
        startDispatcher();
        initNative();
        LowProfileListener.ActivateImmersiveMode(getActivityContext());
    }

    public void Create(Bundle bundle, CreationSettings settings) {
        // Stored first because getActivityContext, which is used further down, reads this static
        // field.
        AndroidLibrary.settings = settings;

        if (settings.useCrashlytics) {
        }

        layout = new RelativeLayout(settings.activityRef.get());
        settings.activityRef.get().addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.invalidate();
        TopLayer.SetContainer(layout);

        // Loaded before NativeSetDisplayInfo, the first native call in this method.
        System.loadLibrary("Atlas");

        DisplayMetrics metrics = new DisplayMetrics();
        getActivityContext().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.v("Robin","width="+metrics.widthPixels+", height="+metrics.heightPixels);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // prefer the real display size, including system decorations, where available
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Point realSize = new Point();
                Log.v("Robin","try get context");
                getActivityContext().getWindowManager().getDefaultDisplay().getRealSize(realSize);
                Log.v("Robin", "no exception");
                width = realSize.x;
                height = realSize.y;
            }catch (Exception e) {
                // no op
            }
        }
        JNIBridge.NativeSetDisplayInfo(width, height, metrics.xdpi, metrics.ydpi);

        // With the installer in use, services wait until onActivityResult sees request 100 with
        // result 1.
        if (!settings.useInstaller) {
            startServices();
            started = true;
        }
    }

    public void Pause() {
        if (started)
            dispatcher.OnPause();
    }

    public void Resume() {
        if (started)
            dispatcher.OnResume();
        else if (settings.useInstaller) {
            try {
                Intent intent = new Intent();
                Activity activity = settings.activityRef.get();
                intent.setClassName(activity.getPackageName(), "com.solsatra.android.library.installer.GameInstaller");
                intent.putExtras(activity.getIntent());
                activity.startActivityForResult(intent, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void Destroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (started)
            dispatcher.OnActivityResult(requestCode, resultCode, data);
        else if (settings.useInstaller && requestCode == 100 && resultCode == 1) {
            startServices();
            started = true;
        }
    }

    /**
     * Chained setters, because each returns this. The activity is held through a WeakReference, so
     * activityRef.get() can return null once the activity has been collected.
     */
    public static class CreationSettings {
        private WeakReference<Activity> activityRef;
        private ViewGroup  viewGroup;

        private boolean useCrashlytics = false;
        private boolean useInstaller = false;

        public CreationSettings() {
        }

        public CreationSettings setActivity(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
            return this;
        }

        public CreationSettings setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }

        public CreationSettings setUseInstaller(boolean value) {
            this.useInstaller = value;
            return this;
        }

        public CreationSettings setUseCrashlytics(boolean value) {
            this.useCrashlytics = value;
            return this;
        }
    }

    /**
     * Throws if called before Create, because settings stays null until then.
     */
    public static Activity getActivityContext() {
        return settings.activityRef.get();
    }

    public static Context getApplicationContext() {
        return settings.activityRef.get().getApplicationContext();
    }
}
