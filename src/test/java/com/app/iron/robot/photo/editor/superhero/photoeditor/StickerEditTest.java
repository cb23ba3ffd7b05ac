/*
 * Robolectric tests that drive the photo editor with hand-built touch events and check how the
 * photo's image matrix and the sticker views on its canvas respond. openEditor writes a small PNG,
 * launches the editor on it, idles the main looper so the photo is in place, and can open the
 * sticker strip. tapCell, press and HALF are public because the save tests reuse them. event()
 * numbers pointers 0, 1, 2 in argument order, so a multi-finger gesture must list the same fingers
 * in the same order on every event of the sequence.
 */
package com.app.iron.robot.photo.editor.superhero.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.app.iron.robot.photo.editor.superhero.R;
import com.app.iron.robot.photo.editor.superhero.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerEditTest {

    /** Half the side of the 96 px asset stickers, placed unscaled at the canvas centre. */
    public static final float HALF = 48;

    /** EditImage on a fresh PNG, photo shown, sticker panel open unless {@code panel} is false. */
    public static EditImage openEditor(boolean panel) throws Exception {
        // The photo's size and colour play no part in the assertions; the editor only needs a
        // readable image to show.
        File png = TestSupport.writePng(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 64, 48, Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImage.class).setData(Uri.fromFile(png));
        EditImage editor = Robolectric.buildActivity(EditImage.class, intent).setup().get();
        // Running 200 ms of virtual time lets delayed work the editor posts at startup finish
        // before any view is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        if (panel) {
            editor.findViewById(R.id.add_sticker).performClick();
            // The click may post work; idling runs it so the strip's cells are laid out before
            // tapCell reads them.
            ShadowLooper.idleMainLooper();
        }
        return editor;
    }

    /** A DOWN and UP at the centre of a cell of the sticker strip. */
    public static void tapCell(EditImage editor, int index) {
        // The events go to the list, not the cell, so the list's own touch handling turns them
        // into a tap on the item under the point.
        View list = editor.findViewById(R.id.sticker_list);
        // getChildAt only sees laid-out cells, so index counts from the first visible cell, and a
        // cell off screen gives null.
        View cell = ((HorizontalListView) list).getChildAt(index);
        float x = (cell.getLeft() + cell.getRight()) / 2f;
        float y = (cell.getTop() + cell.getBottom()) / 2f;
        press(list, x, y);
        ShadowLooper.idleMainLooper();
    }

    /** An event whose pointers have ids 0, 1, ... at the given x, y pairs. */
    private static MotionEvent event(int action, float... xy) {
        // The arguments are x, y pairs, so six values make three pointers and an odd last value is
        // dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Every event has down and event time 0, no meta or button state and precision 1; the
        // action passes through unchanged, so index bits set by pointerDown reach getActionIndex.
        return MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static int pointerDown(int index) {
        // For example, index 2 gives ACTION_POINTER_DOWN (5) with 2 << 8, that is 0x205, so
        // getActionIndex names the third pointer, the new finger that event() lists last.
        return MotionEvent.ACTION_POINTER_DOWN | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    public static void press(View view, float x, float y) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
    }

    /** One finger down at (x0, y0), moved to (x1, y1) and lifted. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x0, y0));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x1, y1));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x1, y1));
    }

    private static float[] photoMatrix(EditImage editor) {
        float[] values = new float[9];
        ((ImageView) editor.findViewById(R.id.photo)).getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void fingersDragZoomAndRotateThePhoto() throws Exception {
        EditImage editor = openEditor(false);
        View photo = editor.findViewById(R.id.photo);

        // The expected values assume the photo starts untranslated, so a drag by (+30, -20) leaves
        // exactly that translation.
        drag(photo, 100, 200, 130, 180);
        float[] m = photoMatrix(editor);
        assertEquals(30, m[Matrix.MTRANS_X], 0.01);
        assertEquals(-20, m[Matrix.MTRANS_Y], 0.01);

        // Fingers at x 100 and 300 are 200 apart around (200, 100); moving them to 50 and 350
        // makes them 300 apart with the same midpoint, so a scale of 1.5 about that point carries
        // the earlier (30, -20) to (200 - 1.5 * 170, 100 - 1.5 * 120) = (-55, -80), with no skew
        // because the fingers stay level.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(event(pointerDown(1), 100, 100, 300, 100));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 100, 350, 100));
        m = photoMatrix(editor);
        assertEquals(1.5, m[Matrix.MSCALE_X], 0.001);
        assertEquals(0, m[Matrix.MSKEW_Y], 0.001);
        assertEquals(200 - 1.5 * (200 - 30), m[Matrix.MTRANS_X], 0.01);
        assertEquals(100 - 1.5 * (100 + 20), m[Matrix.MTRANS_Y], 0.01);

        // With a third finger resting, the first finger moves so the line from it to the second
        // turns from (300, 0) to (0, -300): same length, angle -90 degrees. The photo is expected
        // to turn by that angle and keep scale 1.5, read back from the first matrix column (scale
        // times cos, scale times sin).
        photo.dispatchTouchEvent(event(pointerDown(2), 50, 100, 350, 100, 200, 300));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 350, 400, 350, 100, 200, 300));
        m = photoMatrix(editor);
        assertEquals(-90, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.01);
        assertEquals(1.5, Math.hypot(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y]), 0.001);
    }

    @Test
    public void menuButtonsSwapTheStickerPanelAndTheBottomMenu() throws Exception {
        EditImage editor = openEditor(false);
        View panel = editor.findViewById(R.id.adjust_panel);
        View menu = editor.findViewById(R.id.bottom_menu);

        editor.findViewById(R.id.add_sticker).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, menu.getVisibility());
        editor.findViewById(R.id.show_menu).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // isShown also checks ancestors, so the panel may be hidden through a parent while its own
        // visibility stays VISIBLE.
        assertFalse(panel.isShown());
        editor.findViewById(R.id.hide_menu).performClick();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void stripTapAddsASelectedStickerAndTheSelectedOnesHandleDeletesIt() throws Exception {
        EditImage editor = openEditor(true);
        FrameLayout canvas = editor.findViewById(R.id.image);
        // Each tap appends a sticker after the one child the canvas already has, so two taps give
        // three children in tap order.
        tapCell(editor, 0);
        tapCell(editor, 0);
        assertEquals(3, canvas.getChildCount());
        View first = canvas.getChildAt(1);
        View second = canvas.getChildAt(2);
        assertTrue(first instanceof StickerView && second instanceof StickerView);

        // Both stickers sit unscaled at the centre, so this point, 4 px inside their shared
        // top-left corner, is on both handles; with a canvas 400 wide it is x = 200 - 48 + 4 =
        // 156.
        float handleX = canvas.getWidth() / 2f - HALF + 4;
        float handleY = canvas.getHeight() / 2f - HALF + 4;
        // The first press removes the last added, selected sticker. The second press leaves the
        // other sticker in place, so a press on an unselected sticker's handle is expected only to
        // select it; the third press then deletes it.
        press(canvas, handleX, handleY);
        assertEquals(-1, canvas.indexOfChild(second));
        press(canvas, handleX, handleY);
        assertEquals(1, canvas.indexOfChild(first));
        press(canvas, handleX, handleY);
        assertEquals(1, canvas.getChildCount());
    }

    @Test
    public void fingersMoveScaleAndRotateStickersAndTouchesPassToWhatIsUnderThem() throws Exception {
        EditImage editor = openEditor(true);
        FrameLayout canvas = editor.findViewById(R.id.image);
        tapCell(editor, 0);
        tapCell(editor, 1);
        View bottom = canvas.getChildAt(1);
        View top = canvas.getChildAt(2);
        float cx = canvas.getWidth() / 2f;
        float cy = canvas.getHeight() / 2f;

        // The drag starts on the top sticker and moves it 100 px right, clear of the bottom one,
        // which stays centred.
        drag(canvas, cx, cy, cx + 100, cy);

        drag(canvas, 5, 5, 35, 25);
        assertEquals(30, photoMatrix(editor)[Matrix.MTRANS_X], 0.01);

        // Only the bottom sticker is under the centre now. Pressing it moves it to the end of the
        // editor's stickerViews list, read here by reflection, while the canvas children keep
        // their order.
        press(canvas, cx, cy);
        List<View> order = ReflectionHelpers.getField(editor, "stickerViews");
        assertSame(bottom, order.get(order.size() - 1));
        // This point lies 2 px outside the moved top sticker's top-left corner and outside the
        // bottom one, so nothing is deleted.
        press(canvas, cx + 100 - HALF - 2, cy - HALF - 2);
        assertEquals(2, canvas.indexOfChild(top));

        // Two fingers 40 px apart across the centre move to 80 px apart on a vertical line, so the
        // selected bottom sticker doubles to a half-side of 96 and turns +90 degrees, as the
        // finger line goes from 180 to -90 degrees. That carries its top-left handle from (-96,
        // -96) to (+96, -96) relative to the centre, where the next press lands and deletes it.
        canvas.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cx + 20, cy));
        canvas.dispatchTouchEvent(event(pointerDown(1), cx + 20, cy, cx - 20, cy));
        canvas.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, cx, cy + 40, cx, cy - 40));
        canvas.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cx, cy + 40));
        press(canvas, cx + 2 * HALF, cy - 2 * HALF);
        assertEquals(-1, canvas.indexOfChild(bottom));
        assertEquals(2, canvas.getChildCount());
    }

    @Test
    public void alphaBarFadesTheSelectedStickerAndIsHarmlessWithout() throws Exception {
        EditImage editor = openEditor(true);
        SeekBar alpha = editor.findViewById(R.id.alpha_seek);
        alpha.setProgress(30);
        // With no sticker selected, the alpha bar must not crash or close the editor.
        assertFalse(editor.isFinishing());

        tapCell(editor, 0);
        alpha.setProgress(50);
        // The new sticker is child 1 and selected; progress 50 is expected to give it alpha 0.5.
        assertEquals(0.5f, ((FrameLayout) editor.findViewById(R.id.image)).getChildAt(1).getAlpha(), 0.001f);
    }
}
