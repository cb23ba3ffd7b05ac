/*
 * Robolectric tests for saving the editor canvas into the app folder on external storage, and for
 * the My Creations screen that lists that folder. The editor is opened through StickerEditTest's
 * helpers. Each flow also checks that an interstitial loaded beforehand is no longer loaded after
 * the action that leads to My Creations.
 */
package com.app.iron.robot.photo.editor.superhero.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.iron.robot.photo.editor.superhero.R;
import com.app.iron.robot.photo.editor.superhero.TestSupport;
import com.app.iron.robot.photo.editor.superhero.photoeditor.EditImage;
import com.app.iron.robot.photo.editor.superhero.photoeditor.StickerEditTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import unnamed.AdUtil;

@RunWith(RobolectricTestRunner.class)
public class SaveAndCreationsTest {

    private static File creationsFolder() {
        // The folder name comes from the app_folder string resource and sits under the external
        // storage root.
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_folder));
    }

    @Test
    public void saveWritesTheCanvasAndOpensMyCreationsShowingIt() throws Exception {
        EditImage editor = StickerEditTest.openEditor(true);
        StickerEditTest.tapCell(editor, 0);
        assertTrue(AdUtil.interstitialHelper.isAdLoaded());
        // With before taken here and the current time read after the save, the timestamp in the
        // file name must fall between them.
        long before = System.currentTimeMillis();

        editor.findViewById(R.id.save).performClick();
        File[] saved = creationsFolder().listFiles();
        // Exactly one file is expected, so the folder must hold nothing else when the save runs.
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        assertTrue(name, name.matches("cameff_\\d+\\.jpg"));
        // The name is "cameff_" (7 chars), the millis, then ".jpg" (4 chars); for
        // "cameff_12345.jpg", length 16, substring(7, 12) gives "12345".
        long millis = Long.parseLong(name.substring(7, name.length() - 4));
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
        FrameLayout canvas = editor.findViewById(R.id.image);
        // ImageIO decodes the file on the JVM side, showing it is a real JPEG the size of the
        // canvas view rather than of the 64 by 48 photo.
        BufferedImage jpeg = ImageIO.read(saved[0]);
        assertEquals(canvas.getWidth(), jpeg.getWidth());
        assertEquals(canvas.getHeight(), jpeg.getHeight());
        assertEquals("Image Saved in " + creationsFolder().getName(), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), next.getComponent().getClassName());
        // The ImagePath extra carries the saved file's path for My Creations to display.
        assertEquals(saved[0].getPath(), next.getStringExtra("ImagePath"));
        assertFalse(AdUtil.interstitialHelper.isAdLoaded());

        // After saving, a press 2 px outside the sticker's top-left corner deletes nothing, so the
        // photo and the sticker remain.
        StickerEditTest.press(canvas, canvas.getWidth() / 2f - StickerEditTest.HALF - 2,
                canvas.getHeight() / 2f - StickerEditTest.HALF - 2);
        assertEquals(2, canvas.getChildCount());

        // Started with ImagePath, My Creations shows the saved image and a grid of one file.
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class, next).setup().get();
        ImageView image = creations.findViewById(R.id.creation_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        assertEquals(1, ((GridView) creations.findViewById(R.id.creations_grid)).getAdapter().getCount());
    }

    @Test
    public void saveIntoAMissingFolderToastsAnErrorAndOpensNothing() throws Exception {
        EditImage editor = StickerEditTest.openEditor(false);
        // delete only succeeds on an existing empty directory, so this also checks that opening
        // the editor left the folder in that state.
        assertTrue(creationsFolder().delete());

        editor.findViewById(R.id.save).performClick();
        assertEquals("Error in Image Saved ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void myCreationsFromTheStartScreenListsTheSavedImagesNewestFirst() throws Exception {
        File folder = creationsFolder();
        // mkdirs returns false when the folder already exists, which is accepted too.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        // Both image files are expected in the grid and notes.txt is not; the .jpg one holds PNG
        // data, which the listing accepts.
        File older = TestSupport.writePng(new File(folder, "cameff_1.jpg"), 30, 30, Color.RED);
        File newer = TestSupport.writePng(new File(folder, "cameff_2.png"), 30, 30, Color.GREEN);
        // The modified times of 1,000,000 and 2,000,000 ms set the newest-first order the grid is
        // expected to follow.
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);
        new File(folder, "notes.txt").createNewFile();
        TestSupport.setOnline(false);
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(AdUtil.interstitialHelper.isAdLoaded());

        splash.findViewById(R.id.mycreations).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AdUtil.interstitialHelper.isAdLoaded());
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class, next).setup().get();
        GridView grid = creations.findViewById(R.id.creations_grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer, grid.getAdapter().getItem(0));
        // Without an ImagePath extra, the single-image view stays hidden.
        assertEquals(View.GONE, creations.findViewById(R.id.creation_image).getVisibility());
    }
}
