// Stand-in for Facebook's Audience Network NativeAdView: renders a loaded native ad as a plain grey placeholder.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Builds the view for a native ad; here a grey "Ad" box. */
public final class NativeAdView {

    /** The available view templates. */
    public enum Type {
        /** A template 300 dp high. */
        HEIGHT_300
    }

    private NativeAdView() {
    }

    /** Returns a TextView reading "Ad", grey, full width and 300 dp high. */
    public static View render(Context context, NativeAd ad, Type type) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.GRAY);
        int height = Math.round(300 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
