/*
 * Robolectric tests of back-button and action-bar handling on the start screen, its exit
 * confirmation and the editor. openExit presses back on the start screen, checks the intent that
 * back recorded and builds the exit activity from it so its buttons can be clicked. Each call
 * consumes one recorded start, so it can run twice on one start screen.
 */
package com.app.iron.robot.photo.editor.superhero.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.content.res.Resources;
import android.view.MenuItem;
import android.widget.Toolbar;

import com.app.iron.robot.photo.editor.superhero.R;
import com.app.iron.robot.photo.editor.superhero.TestSupport;
import com.app.iron.robot.photo.editor.superhero.photoeditor.EditImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static EditImage openEditor() throws Exception {
        // The intent carries only the photo URI as data; the 120 px gray image just gives the
        // editor something to show.
        File png = TestSupport.writePng(new File(RuntimeEnvironment.getApplication().getFilesDir(), "nav.png"),
                120, 120, Color.GRAY);
        EditImage edit = Robolectric.buildActivity(EditImage.class, new Intent().setData(Uri.fromFile(png)))
                .setup().get();
        // Idling runs work posted during setup before back is pressed or the action bar is read.
        ShadowLooper.idleMainLooper();
        return edit;
    }

    private static Exit_Activity openExit(Splash1 splash) {
        splash.onBackPressed();
        Intent exit = shadowOf(splash).getNextStartedActivity();
        assertEquals(Exit_Activity.class.getName(), exit.getComponent().getClassName());
        // The exit screen is expected to be started with FLAG_ACTIVITY_CLEAR_TOP set among its
        // flags.
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return Robolectric.buildActivity(Exit_Activity.class, exit).setup().get();
    }

    @Test
    public void backOnStartAsksToExitThenLeavesOrReturns() {
        // appList is static and outlives a single test, so it is cleared, and the device is
        // reported offline, before the start screen is built.
        Splash1.appList.clear();
        TestSupport.setOnline(false);
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();

        Exit_Activity stay = openExit(splash);
        // "no" is expected to finish only the exit screen and leave the start screen running.
        stay.findViewById(R.id.no).performClick();
        assertTrue(stay.isFinishing());
        assertFalse(splash.isFinishing());

        Exit_Activity leave = openExit(splash);
        leave.findViewById(R.id.yes).performClick();
        assertTrue(leave.isFinishing());
    }

    @Test
    public void backInEditorFinishesItAndOpensStart() throws Exception {
        EditImage edit = openEditor();
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        assertEquals(Splash1.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorMenuShowsInActionBarAndHandlesItsItem() throws Exception {
        EditImage edit = openEditor();
        assertNotNull(edit.getActionBar());
        assertTrue(edit.getActionBar().isShowing());
        // The editor uses the platform action bar, which lives in the decor view as a framework
        // Toolbar under the system id action_bar.
        int actionBarId = Resources.getSystem().getIdentifier("action_bar", "id", "android");
        Toolbar actionBar = (Toolbar) edit.getWindow().getDecorView().findViewById(actionBarId);
        MenuItem settings = actionBar.getMenu().findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle().toString());
        // true means the editor reports the settings item as handled.
        assertTrue(edit.onOptionsItemSelected(settings));
    }
}
