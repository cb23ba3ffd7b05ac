// Stand-in for Facebook's Audience Network NativeAd: "loads" at once and reports onAdLoaded on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A native ad that always loads successfully, with no network. */
public class NativeAd implements Ad {

    private AdListener listener;

    /** Creates the ad; the context and the placement id are not needed here. */
    public NativeAd(Context context, String placementId) {
    }

    /** Sets the listener that hears about loading. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Posts onAdLoaded to the main looper when a listener is set. */
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    /** Drops the listener. */
    @Override
    public void destroy() {
        listener = null;
    }
}
