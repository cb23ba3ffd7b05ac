// Stand-in for a banner ad SDK's ad size: width and height in dp.
package unnamed;

/** A banner size in dp. */
public class yb {

    /** The standard 320x50 banner. */
    public static final yb g = new yb(320, 50);

    /** Width in dp. */
    public final int width;
    /** Height in dp. */
    public final int height;

    /** Creates a size of width x height dp. */
    public yb(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
