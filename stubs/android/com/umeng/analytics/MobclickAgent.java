package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's agent: it has only the members the app calls and sends nothing.
 */
public class MobclickAgent {
    public static void updateOnlineConfig(Context context) {
    }

    public static void onError(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
    }
}
