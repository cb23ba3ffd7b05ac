// Stand-in for an image-cropping library's entry point: starts CropActivity and reads its result.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Builds the request for CropActivity and reads what it returns. */
public class CropHelper {

    /** Request code used by start(Activity). */
    public static final int REQUEST_CROP = 69;
    /** Result code CropActivity sets when cropping fails. */
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_SOURCE = "unnamed.crop.Source";
    static final String EXTRA_OUTPUT = "unnamed.crop.Output";
    static final String EXTRA_ERROR = "unnamed.crop.Error";
    static final String EXTRA_RATIO_X = "unnamed.crop.RatioX";
    static final String EXTRA_RATIO_Y = "unnamed.crop.RatioY";

    private final Uri source;
    private final Uri destination;
    private float ratioX = 1f;
    private float ratioY = 1f;

    private CropHelper(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /** A crop of source written to destination. */
    public static CropHelper of(Uri source, Uri destination) {
        return new CropHelper(source, destination);
    }

    /** Sets the aspect ratio x:y of the cut. */
    public CropHelper withAspectRatio(float x, float y) {
        ratioX = x;
        ratioY = y;
        return this;
    }

    /** Starts CropActivity for result with REQUEST_CROP. */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropActivity.class)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_OUTPUT, destination)
                .putExtra(EXTRA_RATIO_X, ratioX)
                .putExtra(EXTRA_RATIO_Y, ratioY);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The cropped image's Uri, or null. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT);
    }

    /** The failure, or null. */
    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
