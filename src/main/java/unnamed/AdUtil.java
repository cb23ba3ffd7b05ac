package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.InterstitialAd;

/**
 * Ad ids, store links and the shared interstitial.
 */
public class AdUtil {

    public static String adConfigKey = "interstitial-placement";
    public static String nativeAdPlacementId = "native-placement";
    public static String bannerId = "banner-placement";
    public static String marketUrl = "market://search?q=pub:Developer";
    /**
     * The app list is fetched from here. Runs set it with -Dapplist.url=..., tests assign it.
     */
    public static String appListUrl = System.getProperty("applist.url", "http://localhost:8080/applist.json");

    public static final InterstitialHelper interstitialHelper = new InterstitialHelper();

    /**
     * This loads a new interstitial, replacing any earlier one.
     */
    public static void initAds(Context context, String placementId) {
        interstitialHelper.load(context, placementId);
    }

    /**
     * A connection that is still being set up does not count.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Holds at most one interstitial at a time.
     */
    public static class InterstitialHelper {

        private InterstitialAd interstitialAd;

        void load(Context context, String placementId) {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new InterstitialAd(context, placementId);
            interstitialAd.loadAd();
        }

        /**
         * This is false until an ad has been loaded.
         */
        public boolean isAdLoaded() {
            return interstitialAd != null && interstitialAd.isAdLoaded();
        }

        /**
         * This does nothing unless an ad is loaded.
         */
        public void showAd() {
            if (isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }
}
