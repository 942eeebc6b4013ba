/*
 * Declares two entry points into the game's native library. Calling either before that library is
 * loaded throws UnsatisfiedLinkError.
 */
package com.solsatra.android.library.PackageUtils;

/**
 * Calls into the game's native library. AndroidLibrary loads the library before the first call.
 */
public class JNIBridge {
    public static native void NativeInit();

    public static native void NativeSetDisplayInfo(int width, int height, float xdpi, float ydpi);
}
