// Stand-in for Facebook's Audience Network AdError: an error message passed to AdListener.onError.
package com.facebook.ads;

/** An ad loading error carrying a message. */
public class AdError {

    private final String message;

    /** Creates an error with the given message. */
    public AdError(String message) {
        this.message = message;
    }

    /** The error message. */
    public String getErrorMessage() {
        return message;
    }
}
