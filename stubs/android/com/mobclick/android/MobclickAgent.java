package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the older analytics SDK's agent: only the member the app calls, sending nothing.
 */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId, String label) {
    }
}
