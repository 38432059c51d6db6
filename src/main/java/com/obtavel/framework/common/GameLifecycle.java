/*
 * Mirrors the Android Activity callbacks, each taking the Activity concerned as its first
 * parameter, so a host Activity can pass its lifecycle events, activity results, permission
 * answers and new intents on to one implementation.
 */
package com.obtavel.framework.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface GameLifecycle {
    void onCreate(Activity activity, Bundle savedInstanceState);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onRestart(Activity activity);
    void onDestroy(Activity activity);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    void onNewIntent(Activity activity, Intent intent);
}
