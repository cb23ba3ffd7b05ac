// Stand-in for Facebook's Audience Network AdError: an error message passed to AdListener.onError.
package com.facebook.ads;

/** An ad loading error; the stand-in ads never fail, so none is made. */
public class AdError {
}
