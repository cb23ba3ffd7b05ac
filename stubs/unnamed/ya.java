// Stand-in for a banner ad SDK's ad request: carries nothing.
package unnamed;

/** An ad request. */
public class ya {

    /** Builder for a request. */
    public static class a {

        /** Builds the request. */
        public ya a() {
            return new ya();
        }
    }
}
