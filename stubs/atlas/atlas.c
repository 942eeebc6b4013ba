/*
 * Stand-in for the game's native library libAtlas. It has one JNI function for each native
 * method of the Java code and hands each call on, as one line "Name arg arg ...", to the Java
 * class atlas.Calls, which keeps the lines in order. FindClass from a native method uses that
 * method's class loader, so this also works inside Robolectric's sandbox.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

static void record(JNIEnv *env, const char *format, ...) {
    char line[2048];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jclass calls = (*env)->FindClass(env, "atlas/Calls");
    jmethodID add = (*env)->GetStaticMethodID(env, calls, "add", "(Ljava/lang/String;)V");
    jstring text = (*env)->NewStringUTF(env, line);
    (*env)->CallStaticVoidMethod(env, calls, add, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, calls);
}

/* Copies a Java string into buffer; a null string reads "null". */
static const char *text(JNIEnv *env, jstring value, char *buffer, size_t size) {
    if (value == NULL) {
        snprintf(buffer, size, "null");
        return buffer;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(buffer, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return buffer;
}

#define PKG(name) Java_com_solsatra_##name

/* com.solsatra.adsmanager */

JNIEXPORT void JNICALL PKG(adsmanager_AdMob_AdMobNotifyEvent)(JNIEnv *env, jclass c, jint type, jint event, jint error, jstring sdk) {
    char a[512];
    record(env, "AdMobNotifyEvent %d %d %d %s", type, event, error, text(env, sdk, a, sizeof a));
}

JNIEXPORT void JNICALL PKG(adsmanager_FAN_FanNotifyEvent)(JNIEnv *env, jclass c, jint type, jint event, jint error, jstring location) {
    char a[512];
    record(env, "FanNotifyEvent %d %d %d %s", type, event, error, text(env, location, a, sizeof a));
}

JNIEXPORT void JNICALL PKG(adsmanager_IronSourceAds_IronSourceNotifyEvent)(JNIEnv *env, jclass c, jint type, jstring zone, jint event, jint arg1, jint value, jstring message, jstring location) {
    char a[512], b[512], d[512];
    record(env, "IronSourceNotifyEvent %d %s %d %d %d %s %s", type, text(env, zone, a, sizeof a), event, arg1, value,
           text(env, message, b, sizeof b), text(env, location, d, sizeof d));
}

JNIEXPORT void JNICALL PKG(adsmanager_UnityAds_UnityAdsNotifyEvent)(JNIEnv *env, jclass c, jint event, jint result, jint time, jint amount, jstring name, jstring tag) {
    char a[512], b[512];
    record(env, "UnityAdsNotifyEvent %d %d %d %d %s %s", event, result, time, amount, text(env, name, a, sizeof a), text(env, tag, b, sizeof b));
}

JNIEXPORT void JNICALL PKG(adsmanager_Vungle_VungleNotifyEvent)(JNIEnv *env, jclass c, jint event, jstring placement, jint result, jint amount, jint name, jstring id, jstring tag) {
    char a[512], b[512], d[512];
    record(env, "VungleNotifyEvent %d %s %d %d %d %s %s", event, text(env, placement, a, sizeof a), result, amount, name,
           text(env, id, b, sizeof b), text(env, tag, d, sizeof d));
}

JNIEXPORT void JNICALL PKG(adsmanager_JavaUtils_AdsManagerLog)(JNIEnv *env, jclass c, jstring file, jstring function, jstring message) {
    char a[512], b[512], d[1024];
    record(env, "AdsManagerLog %s %s %s", text(env, file, a, sizeof a), text(env, function, b, sizeof b), text(env, message, d, sizeof d));
}

/* com.solsatra.android.library.PopUpsBridgeClass */

JNIEXPORT void JNICALL PKG(android_library_PopUpsBridgeClass_nativeOnErrorMessage)(JNIEnv *env, jclass c, jint error) {
    record(env, "nativeOnErrorMessage %d", error);
}

JNIEXPORT void JNICALL PKG(android_library_PopUpsBridgeClass_nativeOnViewState)(JNIEnv *env, jclass c, jint state) {
    record(env, "nativeOnViewState %d", state);
}

JNIEXPORT void JNICALL PKG(android_library_PopUpsBridgeClass_nativeOnDownloadState)(JNIEnv *env, jclass c, jint state) {
    record(env, "nativeOnDownloadState %d", state);
}

JNIEXPORT void JNICALL PKG(android_library_PopUpsBridgeClass_nativeOnAssetTracking)(JNIEnv *env, jclass c, jstring data) {
    char a[1024];
    record(env, "nativeOnAssetTracking %s", text(env, data, a, sizeof a));
}

JNIEXPORT void JNICALL PKG(android_library_PopUpsBridgeClass_nativeLog)(JNIEnv *env, jclass c, jint severity, jstring tag, jstring message, jint flush) {
    char a[512], b[1024];
    record(env, "nativeLog %d %s %s %d", severity, text(env, tag, a, sizeof a), text(env, message, b, sizeof b), flush);
}

JNIEXPORT void JNICALL PKG(android_library_PopUpsBridgeClass_nativeOnJavaScriptEvaluation)(JNIEnv *env, jclass c, jstring data, jlong id) {
    char a[1024];
    record(env, "nativeOnJavaScriptEvaluation %s %lld", text(env, data, a, sizeof a), (long long) id);
}

JNIEXPORT void JNICALL PKG(android_library_PopUpsBridgeClass_nativeOnScreenSizeChanged)(JNIEnv *env, jclass c, jint orientation) {
    record(env, "nativeOnScreenSizeChanged %d", orientation);
}

/* com.solsatra.android.library.PackageUtils.JNIBridge */

JNIEXPORT void JNICALL PKG(android_library_PackageUtils_JNIBridge_NativeInit)(JNIEnv *env, jclass c) {
    record(env, "NativeInit");
}

JNIEXPORT void JNICALL PKG(android_library_PackageUtils_JNIBridge_NativeSetDisplayInfo)(JNIEnv *env, jclass c, jint width, jint height, jfloat xdpi, jfloat ydpi) {
    record(env, "NativeSetDisplayInfo %d %d %g %g", width, height, (double) xdpi, (double) ydpi);
}

/* com.solsatra.android.library.PushNotification.SimplifiedAndroidUtils */

JNIEXPORT void JNICALL PKG(android_library_PushNotification_SimplifiedAndroidUtils_nativeSendRegistrationData)(JNIEnv *env, jclass c, jstring id) {
    char a[1024];
    record(env, "nativeSendRegistrationData %s", text(env, id, a, sizeof a));
}
