/*
 * Runs the start screen, which lets the user pick an image, crop it to a square and open it in
 * EditImage, while a grid shows other apps listed in a remote JSON feed. In onCreate the grid is
 * filled in one of three ways: an AppListTask fetch when the static appList is empty and the
 * device is online, a copy cached in SharedPreferences when it is offline, or the static list left
 * by an earlier instance. AppListTask puts the first eight feed items into appList and the rest
 * into appGridList, saves each list under its own key, then binds the grid. NetworkChangeReceiver
 * is registered in onCreate and unregistered in onDestroy. On connectivity changes it calls
 * loadAppsDelayed, which refetches or rebinds. The flags appsLoaded and appsFetching are shared by
 * the task, the receiver and the delayed runnable. Image results flow from pickImage through
 * onActivityResult to startCrop, and back through onActivityResult to handleCropResult.
 */
package com.app.iron.robot.photo.editor.superhero.start;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.iron.robot.photo.editor.superhero.R;
import com.app.iron.robot.photo.editor.superhero.photoeditor.EditImage;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdUtil;
import unnamed.AppGridAdapter;
import unnamed.AppItem;
import unnamed.Constants;
import unnamed.CropHelper;
import unnamed.JsonClient;

public class Splash1 extends Activity {

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    BroadcastReceiver networkReceiver;
    private NativeAd nativeAd;
    private LinearLayout policyLayout;
    /**
     * Static, so it is shared by every instance of this activity; onDestroy releases it only when
     * it is non-null.
     */
    private static InterstitialAd interstitialAd;


    boolean networkRestored = false;
    /**
     * Set true by parseApps when a response object arrives. The offline branch of onCreate and
     * each qualifying network broadcast reset it to false. Only the delayed runnable reads it.
     */
    boolean appsLoaded = false;
    /**
     * True from onPreExecute until onPostExecute, so loadAppsDelayed does not start a second fetch
     * while one is running.
     */
    boolean appsFetching = false;
    int counter = 0;
    int loadCount = 0;
    String storagePermissionMessage = "Storage Permission required for this app";
    String cropFileName = "SampleCropImage";
    private File tempPhotoFile;

    private AppGridAdapter adapter;
    private GridView gridView;

    /**
     * JSON field names read from each element of the "data" array in parseApps.
     */
    static String dataKey = "data";
    static String nameKey = "name";
    static String appLinkKey = "app_link";
    static String iconKey = "icon";
    static String accountLinkKey = "account_link";
    /**
     * SharedPreferences keys under which saveAppList stores the two lists as Gson JSON.
     */
    public static String appListMainKey = "applistmain";
    public static String appGridBackKey = "appgridback";
    /**
     * Static, so the lists outlive an activity instance within the process; a non-empty appList
     * lets onCreate rebind the grid without a network request.
     */
    public static ArrayList<AppItem> appList = new ArrayList<>();
    public static ArrayList<AppItem> appGridList = new ArrayList<>();


    /**
     * Serializes the whole list and writes it with commit, which blocks until the write ends;
     * parseApps calls it on the main thread after every item added, so an 8-item list is rewritten
     * 8 times, with 1 to 8 entries.
     */
    void saveAppList(Context context, ArrayList<AppItem> saveList, String keyName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(saveList);
        editor.putString(keyName, json);
        editor.commit();
    }

    /**
     * This yields whatever Gson makes of a null string when the key was never saved, so
     * callers compare the result with null. The empty braces create an anonymous subclass, so the
     * ArrayList<AppItem> type argument can be read at runtime.
     */
    public static ArrayList<AppItem> loadAppList(Context context, String keyName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(keyName, null);
        return gson.fromJson(json, new TypeToken<ArrayList<AppItem>>() {
        }.getType());
    }

    /**
     * The ad view is built only inside onAdLoaded, so nothing is added to the layout until an ad
     * arrives; on error the container stays as it was.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, AdUtil.nativeAdPlacementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                View adView = NativeAdView.render(Splash1.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                // Each successful load adds one more view to native_ad_container rather than
                // replacing the previous one.
                LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash1);
        AdUtil.initAds(this,AdUtil.adConfigKey);

        loadNativeAd();
        policyLayout = (LinearLayout) findViewById(R.id.rate);
        SpannableString content = new SpannableString("Privacy Policy");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        // The request is asynchronous: onCreate carries on at once, and the answer arrives later
        // in onRequestPermissionsResult with request code 1.
        if (!hasStoragePermission())
            requestStoragePermission();
        networkRestored = true;


        setupGrid();

        // When online with an empty static list, it fetches. When offline with an empty list, it
        // shows the saved copy if one exists. A non-empty list left by an earlier instance is
        // rebound directly.
        if (appList.size() == 0) {
            if (isNetworkConnected(Splash1.this)) {
               new Splash1.AppListTask(AdUtil.appListUrl, Splash1.this).execute(new String[0]);
            }
            else {
                appsLoaded=false;
                if(loadAppList(this,appListMainKey)!=null){
                    System.out.println("DD-"+ loadAppList(this, appListMainKey));
                    // The saved list goes only into the adapter, leaving the static appList empty,
                    // so a later connectivity broadcast still leads to a real fetch.
                    showSavedAppGrid(Splash1.this);
                }
            }
        } else
            showAppGrid(Splash1.this);


        // Register Network changed receiver
        networkReceiver = new NetworkChangeReceiver();
        // Listens for Wi-Fi state and general connectivity changes; each broadcast goes to
        // NetworkChangeReceiver.onReceive on the main thread.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        // The three buttons are looked up by id, so this must follow setContentView.
        setupClickListeners();
        // Without external storage, the temp photo goes to internal app storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(this.getFilesDir(), "temp_photo.jpg");
        }
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AppEventsLogger.activateApp(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {


                // Only moreId is handled; any other item still returns true and counts as
                // consumed.
                switch (item.getItemId()) {
                    case R.id.moreId:
                        if (AdUtil.isNetworkAvailable(Splash1.this)) {
                            // A missing market app gets a toast; any other exception in building
                            // or starting the intent is dropped without a message.
                            try {
                                String appMarketLink = AdUtil.marketUrl;
                                Uri marketUri = Uri.parse(appMarketLink);
                                Intent visitMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                                try {
                                    startActivity(visitMarket);
                                } catch (ActivityNotFoundException anfe) {
                                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
                        }
                        break;

                }

                return true;
            }
        });
        toolbar.inflateMenu(R.menu.mainactivity_menu);
    }


    /**
     * The start button begins the image pick, mycreations opens MyCreationActivity and rate opens
     * the store page for this package.
     */
    private void setupClickListeners() {
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });
        findViewById(R.id.mycreations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Splash1.this, MyCreationActivity.class));
                // The interstitial is shown only if it has already loaded; no load is requested
                // here.
                if (AdUtil.interstitialHelper.isAdLoaded()) {
                    AdUtil.interstitialHelper.showAd();
                }
            }
        });
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMarket();
            }
        });
    }

    private void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // Request code 1 routes the picked image to the first branch of onActivityResult.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_a_image)), 1);
    }

    /**
     * Crops to a file in the cache directory with a fixed 1:1 aspect ratio; the cropped result
     * returns through onActivityResult with CropHelper.REQUEST_CROP.
     */
    private void startCrop(Uri source) {
        if (AdUtil.interstitialHelper.isAdLoaded())
            AdUtil.interstitialHelper.showAd();
        CropHelper crop = CropHelper.of(source, Uri.fromFile(new File(getCacheDir(), "SampleCropImage")));
        crop.withAspectRatio(1f, 1f);
        crop.start(Splash1.this);
    }

    private void handleCropResult(Intent result) {
        // A null output URI means the crop produced nothing usable, so only a toast is shown.
        final Uri output = CropHelper.getOutput(result);
        if (output != null) {
            startActivity(EditImage.createIntent(Splash1.this, output));
        } else {
            Toast.makeText(Splash1.this, " ", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        Throwable ex = CropHelper.getError(result);
        if (ex != null) {
            Log.e(Constants.TAG, "handleCropError: ", ex);
            Toast.makeText(Splash1.this, ex.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(Splash1.this, " ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results drive the pick and crop steps, so a cancelled pick or crop does
        // nothing. Crop errors use a separate result code, checked on their own below.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The picker can return OK without a URI; in that case a toast appears and no crop
                // starts.
                if (data.getData() != null) {
                    startCrop(data.getData());
                } else {
                    Toast.makeText(Splash1.this, "Can\\'t Retrive Selected Image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == CropHelper.REQUEST_CROP) {
                handleCropResult(data);
            }
        }
        if (resultCode == CropHelper.RESULT_ERROR)
            handleCropError(data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 matches the request made in requestStoragePermission.
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:
                break;
        }
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(Splash1.this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                1);
    }

    /**
     * Tries the market: scheme first and falls back to the web store URL on
     * ActivityNotFoundException. NO_HISTORY keeps the store page out of the back stack, and
     * NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
     */
    private void openMarket() {
        if (AdUtil.isNetworkAvailable(this)) {

            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Grid taps open the tapped AppItem's link with ACTION_VIEW; any failure, such as no app
     * handling the URI, shows a toast instead.
     */
    private void setupGrid() {
        gridView = (GridView) findViewById(R.id.merchant);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (AdUtil.isNetworkAvailable(Splash1.this)) {

                    try {
                        // Assumes the adapter's items are AppItem objects, as both showAppGrid and
                        // showSavedAppGrid supply.
                        Uri uri = Uri.parse(((AppItem) parent.getItemAtPosition(position)).getLink());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    } catch (Exception e) {
                        Toast.makeText(Splash1.this, " unable to find market app", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(Splash1.this, "com.app.iron.robot.photo.editor.superhero.start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Binds the live static appList and replaces the adapter field on each call.
     */
    void showAppGrid(Context context) {
        adapter = new AppGridAdapter(context, appList);
        gridView.setAdapter(adapter);
    }

    /**
     * Reads the stored JSON again and binds it through a separate adapter; the adapter field is
     * left untouched.
     */
    void showSavedAppGrid(Context context) {
        AppGridAdapter savedAdapter = new AppGridAdapter(context, Splash1.loadAppList(Splash1.this, appListMainKey));
        gridView.setAdapter(savedAdapter);
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(Splash1.this, Exit_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null){
            nativeAd.destroy();
        }
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    public boolean hasStoragePermission() {

        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // If network is changed during activity
    public class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * Kept per receiver object; each onCreate creates a new receiver, so the flag starts true
         * again.
         */
        boolean firstReceive = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.d("Network Available ", "Flag No 11");
            if (firstReceive) {
                firstReceive = false;
                networkRestored = true;
                Log.d("Network Available ", "Flag No 22");
            }

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Requires Wi-Fi or mobile to be available and an active network connected or
            // connecting. For example, Wi-Fi available but not yet connected schedules nothing.
            // Each qualifying broadcast posts its own runnable, so several changes within 4000 ms
            // queue several runs.
            if (wifiNetwork != null && wifiNetwork.isAvailable() || mobileNetwork != null && mobileNetwork.isAvailable()) {
                Log.d("Network Available ", "Flag No 1");
                if (isNetworkConnected(context)) {
                    Log.d("Network Available ", "Flag No 2");
                    loadAppsDelayed(context);
                    // Both flags are reset after scheduling. The delayed run therefore always
                    // passes its appsLoaded check, and it fetches only when no fetch is running and
                    // appList is still empty; otherwise it just rebinds the grid.
                    networkRestored = false;
                    appsLoaded = false;
                }
            }


        }
    }




    // Check if network is connected currently
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        return isConnected;
    }

    /**
     * The 4000 ms delay lets a reconnecting network settle. Connectivity, appsLoaded and
     * appsFetching are checked again when the runnable runs, not when it is posted. The Handler
     * binds to the calling thread's looper, which here is the main thread of onReceive.
     */
    public void loadAppsDelayed(final Context context) {
        System.out.println("SA-okok");
        // A new Handler and runnable are created on every call; earlier pending runs are not
        // cancelled.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!appsLoaded && !appsFetching && isNetworkConnected(context)) {
                    try {
                        if (appList.size() == 0) {
                            new Splash1.AppListTask(AdUtil.appListUrl, context).execute(new String[0]);
                        } else
                            showAppGrid(context);
                    } catch (Exception e) {
                    }
                }

            }
        }, 4000);


    }


    /**
     * A raw AsyncTask, so the parameters and the result pass as Object and are cast back. The
     * context is either this activity or the receiver's context.
     */
    class AppListTask extends AsyncTask {

        JSONArray appsArray = new JSONArray();
        String url;
        Context context;

        AppListTask(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        protected JSONObject fetchJson(String... params) {
            // The passed params are ignored; the URL given to the constructor is the one
            // requested.
            return new JsonClient().request(url);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both static lists are emptied on the main thread before the request starts, so a
            // grid rebound during the fetch shows nothing.
            appList.clear();
            appGridList.clear();
            appsFetching = true;

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchJson((String[]) params);
        }

        @Override
        protected void onPostExecute(Object object) {
            // Cleared before parsing, so a null response or a parse failure still lets a later
            // delayed run fetch again.
            appsFetching = false;
            parseApps((JSONObject) object);
        }


        protected void parseApps(JSONObject object) {
            // A null response, such as a failed request, leaves appsLoaded unchanged and both
            // lists empty; the grid is still bound at the end.
            if (object != null) {
                appsLoaded = true;
                try {
                    appsArray = object.getJSONArray(dataKey);

                    // Each element must have all four string fields. A missing field throws
                    // JSONException, which ends the loop and keeps the items already added and
                    // saved.
                    for (int i = 0; i < appsArray.length(); i++) {
                        AppItem app = new AppItem();

                        JSONObject jobject = appsArray.getJSONObject(i);
                        String name = jobject.getString(nameKey);
                        String link = jobject.getString(appLinkKey);
                        String accountLink = jobject.getString(accountLinkKey);
                        String icon = jobject.getString(iconKey);

                        app.setName(name);
                        app.setLink(link);
                        app.setAccountLink(accountLink);
                        app.setIcon(icon);

                        /* The first 8 items go to the main grid, the rest to the back grid */
                        if (i < 8) {
                            appList.add(app);
                            // The list is shuffled after every add, so the final order of the main
                            // grid is random.
                            Collections.shuffle(appList);

                            saveAppList(context, appList, appListMainKey);
                        } else if (i > 7) {

                            appGridList.add(app);
                            Collections.shuffle(appGridList);
                            saveAppList(context, appGridList, appGridBackKey);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Runs after every parse, whether it succeeded, failed or got null, so the grid always
            // ends up showing the current appList.
            showAppGrid(context);
        }
    }
}
