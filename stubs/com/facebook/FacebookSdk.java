// Stand-in for Facebook's SDK entry point: initialising it does nothing here.
package com.facebook;

import android.content.Context;

/** Stand-in for the SDK initialiser; there is no SDK behind it. */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    /** Does nothing; there is no SDK to set up. */
    public static void sdkInitialize(Context context) {
    }
}
