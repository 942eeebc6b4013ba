/*
 * Calls setResult(1) before finish(), so whoever started this activity for a result receives 1
 * without any screen being drawn.
 */
package com.solsatra.android.library.installer;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by AndroidLibrary.Resume for request 100 when the installer is used. Nothing in this
 * library names data to install, so it reports success (result 1) at once and finishes.
 */
public class GameInstaller extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(1);
        finish();
    }
}
