// Stand-in for Facebook's SDK entry point: records that initialisation was asked for, nothing more.
package com.facebook;

import android.content.Context;

/** Stand-in for the SDK initialiser; it only keeps an "initialized" flag. */
public final class FacebookSdk {

    private static boolean initialized;

    private FacebookSdk() {
    }

    /** Marks the SDK as initialised. */
    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    /** Whether sdkInitialize has been called. */
    public static boolean isInitialized() {
        return initialized;
    }
}
