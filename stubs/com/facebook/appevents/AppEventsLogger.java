// Stand-in for Facebook's app events logger: logging app activation does nothing here.
package com.facebook.appevents;

import android.content.Context;

/** Stand-in for the app events logger; no events are sent anywhere. */
public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    /** Does nothing; there is no events service behind this stand-in. */
    public static void activateApp(Context context) {
    }
}
