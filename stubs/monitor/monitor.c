/*
 * Stand-in for the app's native library "monitor" (a process watcher, a device-level part that
 * can't be had): createWatcher only reports that the watcher is in place. The build compiles it
 * with gcc into target/native/libmonitor.so.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_ixnetro_llgj_RemoteReceive_createWatcher(
        JNIEnv *env, jobject receiver, jstring arg, jint sdkVersion) {
    return JNI_TRUE;
}
