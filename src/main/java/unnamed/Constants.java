package unnamed;

/**
 * Shared constants.
 */
public class Constants {

    /** Log tag used across the app. */
    public static final String TAG = "PhotoEditor";
}
