/*
 * Robolectric tests of how MainActivity starts. They cover the drawer items a full or trimmed feed
 * yields, the alert shown when the device is offline or the feed server can't be reached, the
 * drawer while no feed is loaded, and reading the sample feed directly. The shared @After stops
 * the local server; for tests that never start one, stopFeed does nothing.
 */
package com.qualeza.providerapps.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void stopFeed() {
        AppDriver.stopFeed();
    }

    @Test
    public void feedFillsTheDrawer() throws Exception {
        AppDriver.serveFeed(AppDriver.sampleFeed());
        MainActivity activity = AppDriver.launch();
        // Dividers appear as ----: one after Book Now, one before the sub-menu items and one
        // before Share.
        assertEquals(Arrays.asList("Book Now", "----", "Home", "Services", "Contact", "Staff", "Gallery",
                "Location & Hours", "----", "Gift Cards", "Memberships", "Wait List", "----", "Share"),
                AppDriver.drawerItemNames(activity));
    }

    @Test
    public void feedWithoutStaffOrSubMenusDropsTheirItems() throws Exception {
        // The first replace empties the Staff array and moves its old entries under a key that
        // nothing maps. The second renames the sub-menu key, so that field stays null. The drawer
        // then loses Staff, and the sub-menu items with their divider.
        AppDriver.serveFeed(AppDriver.sampleFeed()
                .replace("\"Staff\": [", "\"Staff\": [], \"Unused\": [")
                .replace("\"SubMenuList\"", "\"Unused2\""));
        MainActivity activity = AppDriver.launch();
        assertEquals(Arrays.asList("Book Now", "----", "Home", "Services", "Contact", "Gallery",
                "Location & Hours", "----", "Share"), AppDriver.drawerItemNames(activity));
    }

    private static MainActivity launchOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the activity is built.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void offlineShowsOneAlertWhoseTryAgainStartsTheActivityAnew() {
        MainActivity activity = launchOffline();
        // Exactly one dialog must be showing, not a stack of repeats.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button is try again: it finishes this activity and starts a new
        // MainActivity.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppDriver.idle();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerBeforeTheFeedOpensHomeOnly() {
        MainActivity activity = launchOffline();
        // With the alert dismissed and no feed loaded, Services (item 3) leaves the current
        // fragment in place, while Home (item 2) still opens a fresh HomeFragment.
        activity.alertDialog.cancel();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.flFragments);
        AppDriver.clickDrawerItem(activity, 3);
        assertSame(home, activity.getSupportFragmentManager().findFragmentById(R.id.flFragments));
        AppDriver.clickDrawerItem(activity, 2);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.flFragments);
        assertTrue(shown instanceof HomeFragment && shown != home);
    }

    @Test
    public void unreachableFeedServerShowsOneAlertWhoseTryAgainRestarts() {
        // No feed is served here, so the fetch fails, and the activity must show the server alert
        // with providerWrapper still null.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.waitFor(() -> activity.alertDialog != null && activity.alertDialog.isShowing());
        AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count() == 1);
        TextView message = activity.alertDialog.findViewById(android.R.id.message);
        assertEquals("The server can't be reached. Please check connection and try again.", message.getText().toString());
        assertNull(activity.providerWrapper);
        activity.alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppDriver.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readJsonReadsTheSampleFeed() throws Exception {
        // Only create() runs before ReadJson is called directly, which parses the sample feed into
        // providerWrapper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.ReadJson();
        assertEquals("Bona Fide Barber", activity.providerWrapper.Provider.Name);
        assertEquals(2, activity.providerWrapper.Staff.size());
    }
}
