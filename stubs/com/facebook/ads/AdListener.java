// Stand-in for Facebook's Audience Network AdListener: callbacks from the ad stand-ins.
package com.facebook.ads;

/** Receives the outcome and events of an ad. */
public interface AdListener {

    /** Loading failed. */
    void onError(Ad ad, AdError adError);

    /** The ad is loaded and can be shown. */
    void onAdLoaded(Ad ad);

    /** The ad was clicked. */
    void onAdClicked(Ad ad);

    /** The ad was shown. */
    void onLoggingImpression(Ad ad);
}
