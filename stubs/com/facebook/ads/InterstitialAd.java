// Stand-in for Facebook's Audience Network InterstitialAd: loads at once; show() only reports an impression.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad that always loads and "shows" without displaying anything. */
public class InterstitialAd implements Ad {

    private AdListener listener;
    private boolean loaded;

    /** Creates the ad; the context and the placement id are not needed here. */
    public InterstitialAd(Context context, String placementId) {
    }

    /** Sets the listener that hears about loading and showing. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Posts to the main looper: marks the ad loaded, then calls onAdLoaded if a listener is set. */
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    /** Whether a loaded ad is waiting to be shown. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** Uses up a loaded ad and reports an impression; false when nothing is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
        return true;
    }

    /** Drops the listener and any loaded ad. */
    @Override
    public void destroy() {
        loaded = false;
        listener = null;
    }
}
