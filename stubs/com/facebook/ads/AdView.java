// Stand-in for Facebook's Audience Network AdView: an empty view that can be destroyed.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner view that shows nothing. */
public class AdView extends View {

    /** Creates the view. */
    public AdView(Context context) {
        super(context);
    }

    /** Does nothing; there is no ad to release. */
    public void destroy() {
    }
}
