// Stand-in for Facebook's Audience Network Ad: the common shape of the ad stand-ins.
package com.facebook.ads;

/** An ad that can be loaded and released. */
public interface Ad {

    /** Starts loading; the result arrives through the ad's listener. */
    void loadAd();

    /** Releases the ad. */
    void destroy();
}
