/*
 * Loads the photo named by the launching intent's data URI into an ImageView that the user can
 * drag, pinch-zoom and rotate by touch, and stacks movable StickerView layers on top of it inside
 * one FrameLayout. Tapping an entry in the horizontal sticker list decodes that asset into
 * stickerBitmap, and addSticker wraps it in a new StickerView that becomes the one selected
 * sticker whose alpha the seek bar sets. Saving captures the whole FrameLayout as a JPEG in the
 * app folder on external storage, asks the media scanner to index it and opens MyCreationActivity
 * with the path. Picking another photo goes through the gallery and a square crop, and the crop
 * output starts a fresh instance of this activity with the cropped URI.
 */
package com.app.iron.robot.photo.editor.superhero.photoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.app.iron.robot.photo.editor.superhero.R;
import com.app.iron.robot.photo.editor.superhero.start.MyCreationActivity;
import com.app.iron.robot.photo.editor.superhero.start.Splash1;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AdUtil;
import unnamed.CropHelper;
import unnamed.StickerItem;
import unnamed.StickerView;
import unnamed.ya;
import unnamed.yb;
import unnamed.yc;

public class EditImage extends Activity implements MediaScannerConnection.MediaScannerConnectionClient, View.OnTouchListener, AdapterView.OnItemClickListener {
    /**
     * Static, so the value outlives this instance; onBackPressed resets it to 1.
     */
    static int resultMode = 1;
    static String cachedPath = "";
    /**
     * Static copy of folderName, written in onCreate.
     */
    private static String savedFolder = "";
    /**
     * Static and released in onDestroy when non-null.
     */
    private static InterstitialAd interstitialAd;
    ArrayList<Bitmap> bitmapCache = new ArrayList<>();
    public Integer primaryId = 0;
    public Integer secondaryId = 0;
    public Integer tertiaryId = 0;
    int stickerMode = 1;
    boolean needsSave = false;
    /**
     * Filled once in onCreate with one entry per sticker asset, so an adapter position is also an
     * index here and in onItemClick.
     */
    ArrayList<StickerItem> stickerItems = new ArrayList<>();
    StickerAdapter stickerAdapter;
    HorizontalListView stickerList;
    ImageView pickImageButton;
    ImageView saveButton;
    /**
     * Transform applied to photoView on every touch event; savedMatrix holds the snapshot taken
     * when a gesture starts, and each move rebuilds imageMatrix from that snapshot so per-event
     * deltas do not pile up.
     */
    Matrix imageMatrix = new Matrix();
    /**
     * Pivot for pinch scaling, set when the second finger goes down.
     */
    PointF midPoint = new PointF();
    int screenWidth;
    ImageView photoView;
    float rotationAngle;
    String[] stickerFiles;
    String scanFilePath;
    /**
     * The single sticker in edit mode; null until the first sticker is added, and the alpha seek
     * bar acts on it.
     */
    private StickerView selectedSticker;
    /**
     * Gesture state for onTouch: 0 is idle, 1 is a one-finger drag, 2 is a pinch.
     */
    int touchMode = 0;
    DisplayImageOptions photoOptions;
    DisplayImageOptions stickerOptions;
    /**
     * Finger spacing recorded at pointer-down, used as the denominator of the zoom factor.
     */
    float oldDistance = 1.0F;
    String[] stickerAssets;
    /**
     * Angle between pointers 0 and 1 at the last pointer-down; rotation is measured relative to
     * it.
     */
    float startRotation;
    int screenHeight;
    int lastStickerIndex = 0;
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    ImageView addStickerButton;
    ImageView showMenuButton;
    ImageView hideMenuButton;
    LinearLayout bottomMenu;
    SeekBar alphaSeekBar;
    LinearLayout stickersPanel;
    LinearLayout adjustPanel;
    FrameLayout canvasLayout;
    Bitmap sourceBitmap;
    /**
     * Last sticker decoded by onItemClick; addSticker uses whatever it currently holds.
     */
    Bitmap stickerBitmap;
    /**
     * Non-null only between a pointer-down and the next down or up, which gates the rotation
     * branch in onTouch.
     */
    float[] touchDistances;
    String savedPath;
    Uri savedUri;
    String folderName;
    private ImageLoader imageLoader;
    private MediaScannerConnection scanConnection;
    private File saveDir;
    /**
     * Stacking order of the added stickers, with the front-most at the end.
     */
    private ArrayList<View> stickerViews;
    private AdView adView;
    /**
     * Degrees of the line from pointer 1 to pointer 0, in the range -180 to 180, so it needs at
     * least two pointers; pointer 0 at (100,100) and pointer 1 at (0,0) give atan2(100,100), which
     * is 45.
     */
    private float angle(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }

    /**
     * The data URI is read back in onCreate as a file path, so the caller must pass a URI whose
     * path is a decodable image file.
     */
    public static Intent createIntent(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, EditImage.class);
        intent.setData(uri);
        return intent;
    }

    /**
     * Resolves folder/file inside the APK assets; an IOException from opening propagates to the
     * caller, which in onItemClick swallows it.
     */
    private Bitmap loadAssetBitmap(String folder, String file) throws IOException {
        AssetManager assetManager = getAssets();
        InputStream inputStream = assetManager.open(folder + "/" + file);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        return bitmap;
    }

    /**
     * Both SDK branches pick the external storage root; the app folder is created under it, and
     * the root itself is used when the folder is missing and cannot be created.
     */
    private File getSaveDirectory() {
        File saveDir;
        File dir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            saveDir = Environment.getExternalStorageDirectory();
        } else {
            saveDir = Environment.getExternalStorageDirectory();
        }
        if (saveDir == null) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = new File(saveDir, folderName);
            if (!dir.exists() && !dir.mkdirs()) {
                dir = Environment.getExternalStorageDirectory();
            }
        }
        return dir;
    }

    /**
     * Request code 1 is the one onActivityResult matches to send the chosen image on to startCrop.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_a_image)), 1);
    }

    /**
     * A successful crop opens another EditImage on the cropped file; nothing here finishes the
     * current one.
     */
    private void handleCropResult(Intent intent) {
        Uri output = CropHelper.getOutput(intent);
        if (output != null) {
            startActivity(createIntent(this, output));
        } else {
            Toast.makeText(this, " ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Average of the first two pointers; pointers at (0,0) and (200,100) give (100,50).
     */
    private void computeMidPoint(PointF corner, MotionEvent event) {
        corner.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
    }

    /**
     * The crop always writes to the same cache file, so each crop replaces the previous output,
     * and the 1:1 ratio keeps the result square.
     */
    private void startCrop(Uri imageUri) {
        CropHelper crop = CropHelper.of(imageUri, Uri.fromFile(new File(getCacheDir(), "ActivityFirst")));
        crop.withAspectRatio(1.0F, 1.0F);
        crop.start(this);
    }

    /**
     * Turns off edit mode on the previous sticker first, so at most one sticker is in edit mode.
     */
    private void setSelectedSticker(StickerView sticker) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = sticker;
        sticker.setInEdit(true);
    }

    /**
     * Names the file with the current millisecond time, writes the captured canvas at JPEG quality
     * 70 and returns false on any exception; if saveDir is null or absent, imageFile stays null,
     * using it throws, and the catch returns false.
     */
    private boolean saveImage() {
        File imageFile = null;
        if (saveDir != null && saveDir.exists()) {
            imageFile = new File(saveDir, "cameff_" + System.currentTimeMillis() + ".jpg");
        }
        try {
            Bitmap canvasBitmap = getCanvasBitmap();
            savedUri = Uri.parse("file://" + imageFile.getPath());
            savedPath = imageFile.getPath();
            needsSave = false;
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
            outputStream.flush();
            outputStream.close();
            // With a null callback the scan just indexes the new file so it shows up in the media
            // store.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Prefixes each entry with the folder so the names become asset-relative paths, for example
     * "a.png" in Stickers becomes "Stickers/a.png".
     */
    private String[] listAssetFiles(String assetsPath) {
        String[] files = null;
        try {
            files = getAssets().list(assetsPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < files.length; i++) {
            files[i] = assetsPath + "/" + files[i];
        }
        return files;
    }

    /**
     * Euclidean distance between the first two pointers; pointers at (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Configures the ImageLoader singleton, which must happen before onCreate fetches the instance
     * for the adapter; photoOptions leaves images unscaled, stickerOptions scales them exactly and
     * is the default, and ARGB_4444 uses two bytes per pixel instead of four.
     */
    private void initImageLoader() {
        this.photoOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.NONE).delayBeforeLoading(0).bitmapConfig(Bitmap.Config.ARGB_4444).build();
        this.stickerOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_4444).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(this.stickerOptions).memoryCache(new WeakMemoryCache()).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Logs and shows the crop error message; without an error object only a blank short toast
     * appears.
     */
    private void handleCropError(Intent result) {
        Throwable cropError = CropHelper.getError(result);
        if (cropError != null) {
            Log.e("yes", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, " ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a StickerView from the current stickerBitmap, adds it as the newest child of
     * canvasLayout so it draws above earlier stickers, records it at the end of stickerViews and
     * selects it.
     */
    private void addSticker() {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(stickerBitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onRemove() {
                // Removing must drop the sticker from both the tracking list and the layout so
                // neither keeps a stale view.
                EditImage.this.stickerViews.remove(sticker);
                EditImage.this.canvasLayout.removeView(sticker);
            }

            @Override
            public void onSelect(StickerView sticker) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                selectedSticker.setInEdit(false);
                selectedSticker = sticker;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onBringToFront(StickerView sticker) {
                // Moves the sticker to the end of stickerViews unless it is already last; this
                // reorders only the list, not the children of canvasLayout.
                int i = stickerViews.indexOf(sticker);
                if (i != stickerViews.size() - 1) {
                    StickerView stickerInfo = (StickerView) stickerViews.remove(i);
                    stickerViews.add(stickerViews.size(), stickerInfo);
                }
            }
        });
        // Every sticker view covers the whole canvas.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added after the photo, so stickers are drawn over it.
        this.canvasLayout.addView(sticker, layoutParams);
        this.stickerViews.add(sticker);
        setSelectedSticker(sticker);
    }

    /**
     * Captures everything drawn in canvasLayout, the transformed photo plus every sticker, at the
     * layout's on-screen size; the copy is made before the drawing cache is destroyed.
     */
    public Bitmap getCanvasBitmap() {
        this.canvasLayout.postInvalidate();
        this.canvasLayout.setDrawingCacheEnabled(true);
        this.canvasLayout.buildDrawingCache();
        Bitmap canvasBitmap = Bitmap.createBitmap(this.canvasLayout.getDrawingCache());
        this.canvasLayout.destroyDrawingCache();
        return canvasBitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 1 comes from pickImageFromGallery and REQUEST_CROP is read as a crop result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // A gallery result without a data URI ends with a toast and no crop.
                if (intent.getData() != null) {
                    startCrop(intent.getData());
                } else {
                    Toast.makeText(this, "Can\\'t Retrive Selected Image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == CropHelper.REQUEST_CROP) {
                handleCropResult(intent);
            }
        }
        // RESULT_ERROR is treated as a crop failure, whatever the request code.
        if (resultCode == CropHelper.RESULT_ERROR) {
            handleCropError(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the static modes return to 1 and Splash1 is started.
        super.onBackPressed();
        resultMode = 1;
        stickerMode = 1;
        startActivity(new Intent(EditImage.this, Splash1.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        AdUtil.initAds(this, AdUtil.adConfigKey);
        if (AdUtil.isNetworkAvailable(this)) {
            yc bannerView = new yc(this);
            bannerView.setAdSize(yb.g);
            bannerView.setAdUnitId(AdUtil.bannerId);
            LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.banner_container);
            bannerLayout.addView(bannerView);
            bannerView.a(new ya.a().a());
        }

        // folderName must be set before getSaveDirectory, which builds the save folder from it.
        this.folderName = getResources().getString(R.string.app_folder);
        savedFolder = this.folderName;
        this.saveDir = getSaveDirectory();
        this.stickerViews = new ArrayList<>();
        this.stickersPanel = (LinearLayout) findViewById(R.id.stickers_panel);
        this.adjustPanel = (LinearLayout) findViewById(R.id.adjust_panel);
        this.photoView = (ImageView) findViewById(R.id.photo);
        this.canvasLayout = (FrameLayout) findViewById(R.id.image);
        this.saveButton = (ImageView) findViewById(R.id.save);
        this.hideMenuButton = (ImageView) findViewById(R.id.hide_menu);
        this.bottomMenu = (LinearLayout) findViewById(R.id.bottom_menu);
        this.alphaSeekBar = (SeekBar) findViewById(R.id.alpha_seek);
        this.pickImageButton = (ImageView) findViewById(R.id.pick_image);
        this.addStickerButton = (ImageView) findViewById(R.id.add_sticker);
        this.showMenuButton = (ImageView) findViewById(R.id.show_menu);
        Display display = getWindowManager().getDefaultDisplay();
        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();
        // Precondition: the intent's data path must be a decodable image file, since the bitmap is
        // used right away.
        this.sourceBitmap = BitmapFactory.decodeFile(getIntent().getData().getPath());
        int height = this.sourceBitmap.getHeight();
        int width = this.sourceBitmap.getWidth();
        final Handler handler = new Handler();
        // Shown after a 10 ms delay as a copy of the source bitmap, faded in from fully
        // transparent over 100 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(this);
                Bitmap sourceCopy = Bitmap.createBitmap(EditImage.this.sourceBitmap);
                EditImage.this.photoView.setImageBitmap(sourceCopy);
                EditImage.this.photoView.setAlpha(0.0F);
                EditImage.this.photoView.setVisibility(View.VISIBLE);
                EditImage.this.photoView.animate().alpha(1.0F).setDuration(100).start();
            }
        }, 10);
        this.photoView.setOnTouchListener(this);
        initImageLoader();
        this.imageLoader = ImageLoader.getInstance();
        try {
            this.stickerAssets = getAssets().list("Stickers");
        } catch (IOException e) {
        }
        // Cleared before filling so list positions line up with the order of stickerFiles.
        this.stickerItems.clear();
        this.stickerFiles = listAssetFiles("Stickers");
        for (String asset : this.stickerFiles) {
            this.stickerItems.add(new StickerItem("assets://" + asset, true));
        }
        File stickerDir = new File(this.getFilesDir() + "Stickers");
        if (!stickerDir.exists()) {
            stickerDir.mkdirs();
        }
        this.stickerList = (HorizontalListView) this.findViewById(R.id.sticker_list);
        this.stickerAdapter = new StickerAdapter(this);
        this.stickerList.setAdapter(this.stickerAdapter);
        this.stickerList.setOnItemClickListener(this);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode is cleared on the selected sticker before the canvas is captured.
                if (EditImage.this.selectedSticker != null) {
                    EditImage.this.selectedSticker.setInEdit(false);
                }
                // On success the saved path goes to MyCreationActivity as the "ImagePath" extra,
                // and the interstitial is shown only if it has already loaded.
                if (EditImage.this.saveImage()) {
                    Toast.makeText(EditImage.this.getApplicationContext(), "Image Saved in " + EditImage.this.folderName, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(EditImage.this, MyCreationActivity.class);
                    intent.putExtra("ImagePath", EditImage.this.savedPath);
                    EditImage.this.startActivity(intent);

                    if (AdUtil.interstitialHelper.isAdLoaded()) {
                        AdUtil.interstitialHelper.showAd();
                    }
                } else {
                    Toast.makeText(EditImage.this.getApplicationContext(), "Error in Image Saved ", Toast.LENGTH_SHORT).show();
                }

            }
        });
        this.pickImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen entry is matched by its label text, so the labels here and in the
                // comparisons below must stay identical.
                final CharSequence[] items = {"Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(EditImage.this);
                builder.setTitle("Choose Image ..!!");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (items[item].equals("Choose from Gallery")) {
                            pickImageFromGallery();
                        } else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });
        // This button only swaps panels; a sticker is actually added when an entry in the sticker
        // list is tapped.
        this.addStickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adjustPanel.setVisibility(View.VISIBLE);
                bottomMenu.setVisibility(View.GONE);
            }
        });
        this.showMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomMenu.setVisibility(View.VISIBLE);
                adjustPanel.setVisibility(View.INVISIBLE);
            }
        });
        // Progress is divided by 100 to get alpha, so progress 50 sets alpha 0.5; with no sticker
        // selected the call throws, is caught, and nothing changes.
        this.alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    EditImage.this.selectedSticker.setAlpha(progress / 100.0F);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        this.hideMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomMenu.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_image, menu);
        return true;
    }



    /**
     * Ad views are released before the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();

        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * The tapped position indexes stickerItems, and only the file name is kept so loadAssetBitmap
     * can rebuild "Stickers/<name>"; if decoding throws, addSticker still runs with the previous
     * stickerBitmap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StickerItem item = stickerItems.get(position);
        String fileName = new File(item.path).getName();
        lastStickerIndex = position;
        try {
            stickerBitmap = loadAssetBitmap("Stickers", fileName);
        } catch (Exception e) {
        }

        addSticker();
    }

    /**
     * Media scanner callback: once connected, the file in scanFilePath is scanned as a PNG.
     */
    @Override
    public void onMediaScannerConnected() {
        Log.e("onMediaScannerConnected", "success" + this.scanConnection);
        this.scanConnection.scanFile(this.scanFilePath, "image/png");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * When the scan yields a URI, a content picker opens with request code 3, which neither branch
     * of onActivityResult handles; the connection is disconnected and cleared on both the normal
     * and the error path.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        try {
            Log.e("onScanCompleted", uri + "success" + this.scanConnection);
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setDataAndType(uri, "image/png");
                this.startActivityForResult(intent, 3);
            }

            this.scanConnection.disconnect();
            this.scanConnection = null;
        } catch (Throwable throwable) {
            this.scanConnection.disconnect();
            this.scanConnection = null;
        }

    }

    // One finger drags the photo, two fingers zoom it, a third finger rotates it.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // Masking drops the pointer-index bits, so the cases are the plain actions.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot of the matrix at first touch, the base for every later drag move.
                this.savedMatrix.set(this.imageMatrix);
                this.startPoint.set(event.getX(), event.getY());
                this.touchMode = 1;
                this.touchDistances = null;
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; nothing moves until the next down event.
            case MotionEvent.ACTION_POINTER_UP:
                this.touchMode = 0;
                this.touchDistances = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == 1) {
                    // Translation is the total offset since the down event applied to the
                    // snapshot; a start at (100,200) and a current point at (130,180) give
                    // (30,-20).
                    this.imageMatrix.set(this.savedMatrix);
                    float hDist = event.getX() - this.startPoint.x;
                    float vDist = event.getY() - this.startPoint.y;
                    this.imageMatrix.postTranslate(hDist, vDist);
                } else if (this.touchMode == 2) {
                    float newDistance = this.spacing(event);
                    // Spacing of 10 px or less is ignored, which also keeps the zoom factor from
                    // jumping when fingers nearly touch.
                    if (newDistance > 10.0F) {
                        this.imageMatrix.set(this.savedMatrix);
                        // Zoom factor is the current spacing over the spacing at pointer-down; 100
                        // px growing to 150 px scales by 1.5 around midPoint.
                        float scale = newDistance / this.oldDistance;
                        this.imageMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                    }

                    // Rotation needs exactly three pointers, yet the angle still comes from
                    // pointers 0 and 1, measured against startRotation from the last pointer-down.
                    if (this.touchDistances != null && event.getPointerCount() == 3) {
                        this.rotationAngle = this.angle(event);
                        float deg = this.rotationAngle - this.startRotation;
                        float[] matrixValues = new float[9];
                        this.imageMatrix.getValues(matrixValues);
                        float tx = matrixValues[2];
                        float ty = matrixValues[5];
                        float sx = matrixValues[0];
                        // Pivot is the matrix translation plus half the view size times the x
                        // scale entry; with tx 20, ty 40, sx 2 and a 300x400 view it is (320,440).
                        float xc = view.getWidth() / 2 * sx;
                        float yc = view.getHeight() / 2 * sx;
                        this.imageMatrix.postRotate(deg, tx + xc, ty + yc);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger also comes through here, so spacing, snapshot, midpoint and
                // startRotation are all re-taken from pointers 0 and 1 at that moment.
                this.oldDistance = this.spacing(event);
                if (this.oldDistance > 10.0F) {
                    this.savedMatrix.set(this.imageMatrix);
                    this.computeMidPoint(this.midPoint, event);
                    // Zoom mode starts only when the two fingers are more than 10 px apart.
                    this.touchMode = 2;
                }

                this.touchDistances = new float[4];
                this.touchDistances[0] = event.getX(0);
                this.touchDistances[1] = event.getX(1);
                this.touchDistances[2] = event.getY(0);
                this.touchDistances[3] = event.getY(1);
                this.startRotation = this.angle(event);
        }

        // The matrix is applied on every event, and returning true consumes the stream so move
        // events keep arriving.
        view.setImageMatrix(this.imageMatrix);
        return true;
    }

    /**
     * Feeds stickerItems to the horizontal list, loading each thumbnail through the shared
     * ImageLoader.
     */
    class StickerAdapter extends BaseAdapter {
        public Activity activity;
        private LayoutInflater inflater = null;
        int itemWidth;
        int itemHeight;

        public StickerAdapter(Activity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(this.activity);
            this.inflater = this.activity.getLayoutInflater();
            // Cells are a fifth of the screen width with 13 px of extra height; a 1080 px wide
            // screen gives 216 by 229.
            this.itemWidth = this.activity.getResources().getDisplayMetrics().widthPixels / 5;
            this.itemHeight = this.itemWidth + 13;
        }

        @Override
        public int getCount() {
            return stickerItems.size();
        }

        @Override
        public Object getItem(int position) {
            return stickerItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in the view tag, so inflation and lookup run
            // only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = this.inflater.inflate(R.layout.sticker_item, null);
                ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight);
                convertView.setLayoutParams(imageParams);
                holder.image = (ImageView) convertView.findViewById(R.id.sticker_image);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            StickerItem item = stickerItems.get(position);
            // Asset stickers load with photoOptions, which leaves them unscaled; other items load
            // with stickerOptions, which scales exactly.
            if (item.fromAssets) {
                imageLoader.displayImage(item.path, holder.image, photoOptions);
            } else {
                imageLoader.displayImage(item.path, holder.image, stickerOptions);
            }

            return convertView;
        }

        public class ViewHolder {
            ImageView image;
        }
    }
}
