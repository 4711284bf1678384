/*
 * Drives Robolectric tests against a locally served feed. serveFeed starts an HTTP server that
 * answers every path with one fixed body. launch builds MainActivity and polls through waitFor
 * until providerWrapper is set, and the drawer helpers open items or read their names. waitFor and
 * clickDrawerItem both rely on idle to run work posted to the main looper. stopFeed must follow
 * serveFeed before another server is started, because the port stays bound.
 */
package com.qualeza.providerapps.template;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric as a user would: starts MainActivity, waits for its AsyncTasks,
 * opens drawer items; and, for the tests, serves a feed at provider_feed_url's address.
 */
public final class AppDriver {
    /**
     * Single shared server, non-null only between serveFeed and stopFeed.
     */
    private static HttpServer server;

    static String sampleFeed() throws Exception {
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        return new String(Files.readAllBytes(Paths.get("src/main/res/raw/bonafidebarber.json")), StandardCharsets.UTF_8);
    }

    static void serveFeed(String json) throws Exception {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // A length of -1 sends no body, as a HEAD reply requires; otherwise the length counts
            // bytes, not chars, so multi-byte characters are measured correctly.
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!head) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    static void stopFeed() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Starts MainActivity and waits until it has loaded the feed. */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls rather than idling once, because the feed is loaded off the main thread and may
        // finish later.
        waitFor(() -> activity.providerWrapper != null);
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds, checking every 10 ms and running pending main-looper work on
        // each pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Opens the drawer and taps the item with this identifier. */
    static void clickDrawerItem(MainActivity activity, long identifier) {
        Drawer drawer = activity.drawer;
        // Opened without animation, so one idle settles the layout.
        drawer.getDrawerLayout().openDrawer(GravityCompat.START, false);
        int position = drawer.getPosition(identifier);
        drawer.getRecyclerView().scrollToPosition(position);
        idle();
        // The position is scrolled into view first, since view holders exist only for bound,
        // visible rows.
        View item = drawer.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        idle();
    }

    /** The drawer's items in order, "----" for a divider. */
    static List<String> drawerItemNames(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (IDrawerItem item : activity.drawer.getDrawerItems()) {
            names.add(item instanceof Nameable ? ((Nameable<?>) item).getName().getText(activity) : "----");
        }
        return names;
    }
}
