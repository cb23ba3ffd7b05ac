/*
 * Robolectric tests that build the Splash1 activity through its whole lifecycle with setup() and
 * check its start screen. The first test runs pending main-looper work, then checks the toolbar
 * menu, the ad container, the button texts, the rate and merchant views, and that the activity
 * asked for READ_EXTERNAL_STORAGE. The second grants that permission to the application first and
 * expects no permission request at all.
 */
package com.app.iron.robot.photo.editor.superhero.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.iron.robot.photo.editor.superhero.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Splash1StartTest {

    @Test
    public void startScreenShowsItsViewsAndAsksForStorage() {
        ActivityController<Splash1> controller = Robolectric.buildActivity(Splash1.class).setup();
        Splash1 splash = controller.get();
        // Runs work that setup posted to the main looper, so it has finished before the checks
        // below read the views; the one-child count on the ad container can depend on such posted
        // work.
        ShadowLooper.idleMainLooper();

        Toolbar toolbar = (Toolbar) splash.findViewById(R.id.toolbar);
        assertEquals("More", toolbar.getMenu().findItem(R.id.moreId).getTitle().toString());
        LinearLayout adContainer = (LinearLayout) splash.findViewById(R.id.native_ad_container);
        assertEquals(1, adContainer.getChildCount());
        assertEquals("Start", ((TextView) splash.findViewById(R.id.start)).getText().toString());
        assertEquals("My Creations", ((TextView) splash.findViewById(R.id.mycreations)).getText().toString());
        assertTrue(splash.findViewById(R.id.rate).isShown());
        assertTrue(splash.findViewById(R.id.merchant) instanceof GridView);
        // Only the first permission of the latest recorded request is compared, so extra
        // permissions asked in the same request would pass unnoticed.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void storageIsNotAskedWhenGranted() {
        // The grant comes before the activity is built so that any permission check made while it
        // starts already sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        // Null means no request of any kind was recorded; unlike the first test, the main looper
        // is not idled here.
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }
}
