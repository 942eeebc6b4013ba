/*
 * Robolectric tests of library startup through Host.start, which returns the running Activity.
 * They check the RelativeLayout overlay added as the last child of the content view, the
 * NativeSetDisplayInfo and NativeInit calls, the immersive system-UI flags, and that AdsManager
 * and PopUpsManager are bound to that activity and overlay. In the installer path, NativeInit must
 * wait until onActivityResult brings request code 100 with GameInstaller's own result code.
 */
package com.solsatra.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solsatra.Host;
import com.solsatra.adsmanager.AdsManager;
import com.solsatra.android.library.installer.GameInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Visibility is ANDed with this mask, so only these three flags are compared and any other
     * flags are ignored.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    @Test
    public void createStartsTheServicesOnTheOverlay() {
        Activity activity = Host.start();

        ViewGroup content = activity.findViewById(android.R.id.content);
        View overlay = content.getChildAt(content.getChildCount() - 1);
        assertTrue(overlay instanceof RelativeLayout);
        assertEquals(1, Host.calls("NativeSetDisplayInfo").size());
        // Exactly one NativeInit call, recorded as an empty string.
        assertEquals(Collections.singletonList(""), Host.calls("NativeInit"));
        assertEquals(IMMERSIVE, activity.getWindow().getDecorView().getSystemUiVisibility() & IMMERSIVE);
        assertSame(activity, AdsManager.mainActivity);
        assertSame(overlay, AdsManager.parentViewGroup);
        assertSame(overlay, AdsManager.relativeLayout.getParent());
        assertSame(activity, PopUpsManager.GetInstance().GetParentActivity());
        assertSame(overlay, PopUpsManager.GetInstance().GetParentLayout());
    }

    @Test
    public void installerStartsTheServicesOnlyOnSuccess() {
        // With true, startup waits on GameInstaller, as the assertions below show: pausing starts
        // nothing native.
        Activity activity = Host.start(true);
        Host.library.Pause();
        assertEquals(Collections.emptyList(), Host.calls("NativeInit"));

        Host.library.Resume();
        // Resume is what launches GameInstaller for a result, with request code 100.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(GameInstaller.class.getName(), started.intent.getComponent().getClassName());
        // GameInstaller runs to completion here and finishes at once, and its result code is
        // reused below.
        Activity installer = Robolectric.buildActivity(GameInstaller.class, started.intent).setup().get();
        assertTrue(installer.isFinishing());
        int result = shadowOf(installer).getResultCode();

        Host.library.onActivityResult(100, 0, null);
        Host.library.onActivityResult(101, result, null);
        assertEquals(Collections.emptyList(), Host.calls("NativeInit"));
        // Only request code 100 together with the installer's own result code and intent starts
        // the services.
        Host.library.onActivityResult(100, result, shadowOf(installer).getResultIntent());
        assertEquals(Arrays.asList(""), Host.calls("NativeInit"));
        assertSame(activity, AdsManager.mainActivity);
    }

    @Test
    public void immersiveModeComesBackWithTheBars() {
        Activity activity = Host.start();
        View decor = activity.getWindow().getDecorView();

        // Clearing the flags and dispatching the change imitates the system bars coming back. The
        // flags must already be restored when the assertion runs, with no looper idled in between.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);

        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);
    }
}
