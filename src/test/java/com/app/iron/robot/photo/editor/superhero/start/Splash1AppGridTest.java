/*
 * Robolectric tests of the start screen's app grid, fed by a local HTTP server that serves a JSON
 * app list and PNG icons. Before each test, the static lists and the image loader are reset, the
 * server starts on a free loopback port, AdUtil.appListUrl is pointed at it, and the default
 * answer lists ten apps with icons. The handler records every path in requested. It answers .png
 * paths with one small icon and everything else with the current answer, and while held is set it
 * blocks those other requests until the latch opens. The server replies on its own thread, so
 * tests wait with TestSupport.idleUntil or sleeps rather than a single looper idle.
 */
package com.app.iron.robot.photo.editor.superhero.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.iron.robot.photo.editor.superhero.R;
import com.app.iron.robot.photo.editor.superhero.TestSupport;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import unnamed.AdUtil;
import unnamed.AppItem;

/**
 * The tall screen lets all eight cells be laid out at once; GridView only has children for cells
 * on screen, and the tests read them with getChildAt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class Splash1AppGridTest {

    private static final String PACKAGE = "com.app.iron.robot.photo.editor.superhero";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server thread adds paths while the test thread reads them, hence the synchronized list.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private String base;
    /**
     * Read on the server thread at request time, so a test can change it between starts.
     */
    private volatile String answer;
    /**
     * Null means list requests are answered at once.
     */
    private volatile CountDownLatch held;

    @Before
    public void startServer() throws Exception {
        Splash1.appList.clear();
        Splash1.appGridList.clear();
        // The loader is a process-wide singleton, so it is destroyed to let this test's start
        // screen initialise it again.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        final byte[] png = Files.readAllBytes(TestSupport.writePng(
                new File(app.getCacheDir(), "icon.png"), 8, 8, Color.RED).toPath());
        // Port 0 lets the system pick a free port; the real one is read back for base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            // Icon requests are never held, so only the list fetch stalls.
            if (held != null && !path.endsWith(".png")) {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            byte[] body = path.endsWith(".png") ? png : answer.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so the response needs no chunking.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        AdUtil.appListUrl = base + "/applist.json";
        // The answer is built after base is set because each icon URL embeds it.
        answer = answer(10, -1);
        TestSupport.setOnline(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void fetchShowsEightAppsWithIconsAndSavesBothLists() throws Exception {
        final GridView grid = start();
        // iconsShown is true for an empty grid, so the cell count is checked with it.
        TestSupport.idleUntil(() -> grid.getChildCount() == 8 && iconsShown(grid));

        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            String name = ((TextView) grid.getChildAt(i).findViewById(R.id.app_name)).getText().toString();
            shown.add(name);
            // For a shown name like "App5", substring(3) is "5", so the icon at /icon5.png must
            // have been requested.
            assertTrue(requested.contains("/icon" + name.substring(3) + ".png"));
        }
        // With ten apps, App0 to App7 are expected in the grid and App8 and App9 in appGridList,
        // and each half is stored under its own preference key and read back through loadAppList.
        // Names are compared as sets, so order is not checked.
        assertEquals(names(0, 8), shown);
        assertEquals(names(8, 10), names(Splash1.appGridList));
        assertEquals(names(0, 8), names(Splash1.loadAppList(app, "applistmain")));
        assertEquals(names(8, 10), names(Splash1.loadAppList(app, "appgridback")));
    }

    @Test
    public void badAnswersKeepTheEntriesBeforeAMissingKeyOrLeaveTheGridEmpty() throws Exception {
        // App2 has no icon key, so only App0 and App1, the entries before it, are expected.
        answer = answer(4, 2);
        assertEquals(names(0, 2), names(fetched(start())));

        // start() does not clear the static appList, so it is reset before the next start.
        Splash1.appList.clear();
        // A body that is not JSON is expected to give an adapter with no entries rather than no
        // adapter.
        answer = "<html>not json</html>";
        assertEquals(0, fetched(start()).getCount());

        // Binding and then closing a socket yields a loopback port with nothing listening, so the
        // fetch's connection fails.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        AdUtil.appListUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/applist.json";
        assertEquals(0, fetched(start()).getCount());
    }

    @Test
    public void offlineStartShowsTheSavedListAndFetchesFourSecondsAfterTheNetworkReturns() throws Exception {
        // The preference holds a one-item list as Gson JSON under applistmain, the key loadAppList
        // reads for the main list.
        AppItem saved = new AppItem();
        saved.setName("Saved");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("applistmain", new Gson().toJson(Collections.singletonList(saved))).commit();
        TestSupport.setOnline(false);
        final GridView grid = start();
        assertEquals(Collections.singleton("Saved"), names(grid.getAdapter()));

        TestSupport.setOnline(true);
        // The broadcast is sent after going online, so its receiver sees the restored network.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // At 3900 ms of virtual time no fetch may have started. The real sleep gives any started
        // request time to reach the server, so the empty requested list means something. The next
        // 100 ms reach 4000 ms, and the fetch follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        Thread.sleep(200);
        assertTrue(requested.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.idleUntil(() -> grid.getAdapter().getCount() == 8);
        assertEquals(names(0, 8), names(grid.getAdapter()));
    }

    @Test
    public void aNetworkChangeDuringASlowFetchStartsNoSecondFetch() throws Exception {
        // The latch stalls the first list fetch, so the broadcast and the 4000 ms delay fall while
        // it is still running.
        held = new CountDownLatch(1);
        final GridView grid = start();
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        held.countDown();
        TestSupport.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The sleep and final idle give any second fetch time to reach the server before the list
        // requests are counted; exactly one is expected.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals(8, Splash1.loadAppList(app, "applistmain").size());
        assertEquals(1, Collections.frequency(requested, "/applist.json"));
    }

    @Test
    public void tappingACellOpensItsAppLinkOnlineAndToastsOffline() throws Exception {
        final GridView grid = start();
        TestSupport.idleUntil(() -> grid.getChildCount() == 8);
        View cell = grid.getChildAt(5);
        String name = ((TextView) cell.findViewById(R.id.app_name)).getText().toString();

        grid.performItemClick(cell, 5, 5);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=app." + name, opened.getDataString());

        TestSupport.setOnline(false);
        grid.performItemClick(cell, 5, 5);
        // Offline, no activity is recorded and a toast appears instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("com.app.iron.robot.photo.editor.superhero.start Internet Connection",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAndRateOpenTheStoreAndRateFallsBackToTheWebPage() throws Exception {
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        Toolbar toolbar = (Toolbar) splash.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.moreId, 0);
        assertView(AdUtil.marketUrl);
        splash.findViewById(R.id.rate).performClick();
        assertView("market://details?id=" + PACKAGE);

        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that no activity resolves. Only the web page gets a resolver, so the
        // market link fails and rate is expected to open the page instead.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        String page = "http://play.google.com/store/apps/details?id=" + PACKAGE;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        splash.findViewById(R.id.rate).performClick();
        assertView(page);

        TestSupport.setOnline(false);
        toolbar.getMenu().performIdentifierAction(R.id.moreId, 0);
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
        // Clearing the recorded toasts makes the next assertion see the toast from the rate tap,
        // not the one left by the menu item.
        ShadowToast.reset();
        splash.findViewById(R.id.rate).performClick();
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
        // After assertView consumed the page intent, neither offline tap is expected to have
        // started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Each call builds a new start screen; one idle runs its posted setup, but a fetch may still
     * be in flight.
     */
    private GridView start() {
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (GridView) splash.findViewById(R.id.merchant);
    }

    private static Adapter fetched(final GridView grid) throws Exception {
        // The adapter is expected to be set once a fetch ends, even when the fetch yields nothing.
        TestSupport.idleUntil(() -> grid.getAdapter() != null);
        return grid.getAdapter();
    }

    private void assertView(String uri) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private static boolean iconsShown(GridView grid) {
        // True for a grid with no children, so callers check the count too.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.app_icon)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds {"data": [...]} with entries App0 to App(count - 1). Each entry has app_link and
     * account_link and, except at index withoutIcon, an icon URL on this server; -1 leaves every
     * icon in.
     */
    private String answer(int count, int withoutIcon) throws Exception {
        JSONArray data = new JSONArray();
        for (int i = 0; i < count; i++) {
            JSONObject entry = new JSONObject().put("name", "App" + i)
                    .put("app_link", "market://details?id=app.App" + i)
                    .put("account_link", "market://search?q=pub:Dev" + i);
            if (i != withoutIcon) {
                entry.put("icon", base + "/icon" + i + ".png");
            }
            data.put(entry);
        }
        return new JSONObject().put("data", data).toString();
    }

    /**
     * The range is half-open: names(8, 10) is {App8, App9}.
     */
    private static Set<String> names(int from, int to) {
        Set<String> names = new HashSet<>();
        for (int i = from; i < to; i++) {
            names.add("App" + i);
        }
        return names;
    }

    /**
     * Every adapter item is cast to AppItem.
     */
    private static Set<String> names(Adapter adapter) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((AppItem) adapter.getItem(i)).getName());
        }
        return names;
    }

    private static Set<String> names(ArrayList<AppItem> items) {
        Set<String> names = new HashSet<>();
        for (AppItem item : items) {
            names.add(item.getName());
        }
        return names;
    }
}
