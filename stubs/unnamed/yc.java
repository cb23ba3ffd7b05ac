// Stand-in for a banner ad SDK's banner view: loading adds a plain grey "Ad" placeholder.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner view; a load puts in one grey placeholder of the set size's height. */
public class yc extends FrameLayout {

    private yb size = yb.g;
    private boolean loaded;

    /** Creates an empty banner view. */
    public yc(Context context) {
        super(context);
    }

    /** Sets the banner size. */
    public void setAdSize(yb size) {
        this.size = size;
    }

    /** Takes the ad unit id; there is no ad server to send it to. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads the banner: adds the "Ad" placeholder, once. */
    public void a(ya request) {
        if (loaded) {
            return;
        }
        loaded = true;
        TextView view = new TextView(getContext());
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.GRAY);
        int height = Math.round(size.height * getResources().getDisplayMetrics().density);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
