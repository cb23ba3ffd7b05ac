/*
 * Drives the start screen, crop screen and editor together under Robolectric, using real PNG files
 * whose left, centre and right thirds are red, green and blue. Helpers chain the flow: the start
 * click launches a chooser, the chosen URI leads to a crop request, CropActivity runs on that
 * request and its result goes back to the activity that asked, which then opens EditImage. The
 * tests check the cropped and edited bitmaps by sampling pixels and reducing each to its nearest
 * pure colour, and they check the sticker strip, banner, toasts and the editor's pick dialog.
 * Static state in Splash1 and ImageLoader is reset before each test so runs do not affect one
 * another.
 */
package com.app.iron.robot.photo.editor.superhero.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.iron.robot.photo.editor.superhero.R;
import com.app.iron.robot.photo.editor.superhero.TestSupport;
import com.app.iron.robot.photo.editor.superhero.start.Splash1;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AdUtil;
import unnamed.CropActivity;
import unnamed.CropHelper;

@RunWith(RobolectricTestRunner.class)
public class PickCropEditTest {

    /**
     * Test images are written to the application's files folder.
     */
    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();

    @Before
    public void reset() {
        // appList and the ImageLoader are static, so without this reset one test's state would
        // carry into the next.
        Splash1.appList.clear();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    private Splash1 startSplash() {
        // Starts with no active network and with read permission granted.
        TestSupport.setOnline(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        // Runs work the splash screen posts to the main looper during setup.
        ShadowLooper.idleMainLooper();
        return splash;
    }

    /** Left, centre and right thirds in red, green and blue. */
    private File writeThirds(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] row = new int[width];
        for (int x = 0; x < width; x++) {
            // With width 300 columns 0 to 99 are red, 100 to 199 green and 200 to 299 blue; width
            // 90 splits at 30 and 60.
            row[x] = x < width / 3 ? Color.RED : x < 2 * width / 3 ? Color.GREEN : Color.BLUE;
        }
        for (int y = 0; y < height; y++) {
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static IntentForResult nextForResult(Activity activity) {
        // Takes the matching entry off the plain started-activity queue too, so openEditor's later
        // getNextStartedActivity finds the editor's intent instead of this request.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private IntentForResult pickFromChooser(Activity activity, Uri image) {
        IntentForResult chooser = nextForResult(activity);
        // The picker is expected as a chooser with request code 1 wrapping an ACTION_PICK intent
        // for any image type.
        assertEquals(1, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Answers the chooser as the picker would, with the image URI as the result data.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        IntentForResult crop = nextForResult(activity);
        // The picked image is expected to lead straight to a crop request.
        assertEquals(CropHelper.REQUEST_CROP, crop.requestCode);
        return crop;
    }

    /** Runs the crop screen on the request and hands its result back to the activity that asked. */
    private Intent crop(Activity activity, IntentForResult request, int expectedCode) {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, request.intent).setup().get();
        Intent result = shadowOf(crop).getResultIntent();
        // The crop error, or null, is used as the assertion message so a wrong result code shows
        // why.
        assertEquals(String.valueOf(CropHelper.getError(result)), expectedCode, shadowOf(crop).getResultCode());
        // Delivers the crop result to the asking activity, which responds as it would on a real
        // return.
        shadowOf(activity).receiveResult(request.intent, expectedCode, result);
        return result;
    }

    private EditImage openEditor(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(EditImage.class.getName(), next.getComponent().getClassName());
        EditImage edit = Robolectric.buildActivity(EditImage.class, next).setup().get();
        // Lets tasks posted with up to 10 ms of delay run before the editor is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return edit;
    }

    private static Bitmap photoOf(EditImage edit) {
        ImageView photo = (ImageView) edit.findViewById(R.id.photo);
        assertEquals(View.VISIBLE, photo.getVisibility());
        // The photo view must be visible and show a bitmap drawable.
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    @Test
    public void startPicksCropsSquareAndOpensEditor() throws Exception {
        File png = writeThirds("pick.png", 300, 200);
        Splash1 splash = startSplash();
        splash.findViewById(R.id.start).performClick();
        // The start click leaves an interstitial loaded, and once the picked image has been
        // handled none is loaded.
        assertTrue(AdUtil.interstitialHelper.isAdLoaded());
        IntentForResult request = pickFromChooser(splash, Uri.fromFile(png));
        assertFalse(AdUtil.interstitialHelper.isAdLoaded());

        // The network is switched on before the crop step runs.
        TestSupport.setOnline(true);
        Bitmap cropped = BitmapFactory.decodeFile(CropHelper.getOutput(crop(splash, request, Activity.RESULT_OK)).getPath());
        // A 300 by 200 image is cut to a 200 by 200 square, its shorter side.
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // Columns 20, 100 and 180 of the crop are expected to be red, green and blue.
        assertEquals(Color.RED, nearest(cropped.getPixel(20, 100)));
        assertEquals(Color.GREEN, nearest(cropped.getPixel(100, 100)));
        assertEquals(Color.BLUE, nearest(cropped.getPixel(180, 100)));

        EditImage edit = openEditor(splash);
        Bitmap photo = photoOf(edit);
        assertEquals(200, photo.getWidth());
        assertEquals(Color.GREEN, nearest(photo.getPixel(100, 100)));

        HorizontalListView strip = (HorizontalListView) edit.findViewById(R.id.sticker_list);
        // The strip holds one cell for each file in the assets Stickers folder.
        assertEquals(edit.getAssets().list("Stickers").length, strip.getChildCount());
        // Sticker images appear asynchronously, so the main looper runs until every cell has a
        // drawable.
        TestSupport.idleUntil(() -> {
            for (int i = 0; i < strip.getChildCount(); i++) {
                if (((ImageView) strip.getChildAt(i).findViewById(R.id.sticker_image)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });

        ViewGroup banner = (ViewGroup) edit.findViewById(R.id.banner_container);
        // The banner container holds one child whose first child reads Ad.
        assertEquals(1, banner.getChildCount());
        assertEquals("Ad", ((TextView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void pickWithoutImageOrFailedCropToasts() throws Exception {
        Splash1 splash = startSplash();
        splash.findViewById(R.id.start).performClick();
        IntentForResult chooser = nextForResult(splash);
        // A result with no data URI should raise a toast and start nothing.
        shadowOf(splash).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Can\\'t Retrive Selected Image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.start).performClick();
        Uri missing = Uri.fromFile(new File(dir, "missing.png"));
        // A URI to a file that does not exist makes the crop screen return RESULT_ERROR, whose
        // message is then shown as a toast.
        Intent error = crop(splash, pickFromChooser(splash, missing), CropHelper.RESULT_ERROR);
        assertEquals(CropHelper.getError(error).getMessage(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void editorPickButtonCancelsOrCropsANewPhoto() throws Exception {
        Splash1 splash = startSplash();
        splash.findViewById(R.id.start).performClick();
        crop(splash, pickFromChooser(splash, Uri.fromFile(writeThirds("first.png", 300, 200))), Activity.RESULT_OK);
        EditImage edit = openEditor(splash);

        edit.findViewById(R.id.pick_image).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose from Gallery", shadowOf(dialog).getItems()[0].toString());
        assertEquals("Cancel", shadowOf(dialog).getItems()[1].toString());
        // Item 1, Cancel, closes the dialog and starts nothing.
        shadowOf(dialog).clickOnItem(1);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(edit).getNextStartedActivity());

        edit.findViewById(R.id.pick_image).performClick();
        // Item 0 starts the same chooser and crop flow, now from the editor.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File second = writeThirds("second.png", 90, 150);
        crop(edit, pickFromChooser(edit, Uri.fromFile(second)), Activity.RESULT_OK);
        Bitmap photo = photoOf(openEditor(edit));
        // A 90 by 150 image becomes a 90 by 90 square, with red at column 10 and blue at column
        // 80.
        assertEquals(90, photo.getWidth());
        assertEquals(90, photo.getHeight());
        assertEquals(Color.RED, nearest(photo.getPixel(10, 45)));
        assertEquals(Color.BLUE, nearest(photo.getPixel(80, 45)));
    }

    /** The pure colour among red, green and blue that a (JPEG-blurred) pixel is closest to. */
    private static int nearest(int p) {
        // Red wins only when it beats both other channels, then green when it beats blue,
        // otherwise blue; a pixel of (200, 40, 30) counts as red.
        return Color.red(p) > Color.green(p) && Color.red(p) > Color.blue(p) ? Color.RED
                : Color.green(p) > Color.blue(p) ? Color.GREEN : Color.BLUE;
    }
}
