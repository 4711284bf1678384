/*
 * Robolectric tests of what each drawer screen does with the sample feed. Before each test the
 * feed is served locally and MainActivity is launched; afterwards the server is stopped so the
 * next test can bind the same port. Helpers tap list rows, then read back the page a WebView last
 * loaded, the next activity started, or the latest toast. Drawer items are picked by identifier,
 * not by position.
 */
package com.qualeza.providerapps.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens that the drawer opens, on the sample feed. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    /**
     * The booking page the tests expect; each service's page is a path under it.
     */
    private static final String BOOK = "https://bonafidebarber.example.com/book";

    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        AppDriver.serveFeed(AppDriver.sampleFeed());
        activity = AppDriver.launch();
    }

    @After
    public void stopFeed() {
        AppDriver.stopFeed();
    }

    private View screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flFragments).getView();
    }

    /** Taps row N of the list on screen, and returns what the row showed. */
    private String tapRow(int position) {
        // A list-fragment screen keeps its list under android.R.id.list; otherwise the screen's
        // root view is itself the list.
        AdapterView<?> list = screen().findViewById(android.R.id.list);
        if (list == null) {
            list = (AdapterView<?>) screen();
        }
        // Builds the row from the adapter rather than finding it on screen, then clicks with the
        // position doubling as the row id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        AppDriver.idle();
        return row instanceof TextView ? ((TextView) row).getText().toString() : null;
    }

    private String loadedUrl() {
        return shadowOf((WebView) screen()).getLastLoadedUrl();
    }

    private Intent startedIntent() {
        // Takes the next recorded activity start off Robolectric's queue, so tests read starts in
        // the order they happened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void back() {
        activity.onBackPressed();
        AppDriver.idle();
    }

    private void assertDials(String number) {
        Intent intent = startedIntent();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // The number is checked as digits only, without the dashes that the contact row shows.
        assertEquals("tel:" + number, intent.getDataString());
    }

    @Test
    public void servicesBookOnlineOrDialOrAskToUseContact() {
        // Item 3 is Services. Row 1 opens a group's service list, and row 0 there books online,
        // loading its page in a WebView.
        AppDriver.clickDrawerItem(activity, 3);
        assertEquals("Shaves", tapRow(1));
        assertEquals("Hot Towel Shave", tapRow(0));
        assertEquals(BOOK + "/hot-towel-shave", loadedUrl());
        // Back returns to the group's list, where row 1 has no online booking and so dials the
        // provider.
        back();
        assertEquals("Beard Trim", tapRow(1));
        assertDials("5551234567");
        // A phone that is not a number cannot be dialled, so the same tap shows a toast instead.
        activity.providerWrapper.Provider.Phone = "ask at the desk";
        tapRow(1);
        assertEquals("Please go to contact section to call", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void staffServicesBookOnlineOrDial() {
        // Item 5 is Staff. A staff member's services book online under that member's own path, or
        // dial as the services screen does.
        AppDriver.clickDrawerItem(activity, 5);
        assertEquals("Tony", tapRow(1));
        assertEquals("Hot Towel Shave", tapRow(0));
        assertEquals(BOOK + "/tony/hot-towel-shave", loadedUrl());
        back();
        assertEquals("Kids Cut", tapRow(1));
        assertDials("5551234567");
    }

    @Test
    public void bookAndSubMenusLoadTheirPagesOrFallBackToBooking() {
        // Book Now loads the booking page and a sub-menu item loads its own page. Item 13 falls
        // back to the booking page.
        AppDriver.clickDrawerItem(activity, 0);
        assertEquals(BOOK, loadedUrl());
        AppDriver.clickDrawerItem(activity, 9);
        assertEquals("https://bonafidebarber.example.com/gift-cards", loadedUrl());
        AppDriver.clickDrawerItem(activity, 13);
        assertEquals(BOOK, loadedUrl());
    }

    @Test
    public void contactListsRowsThatOpenTheRightApp() {
        // YelpUrl is set to text that is not a link, so the last row can be checked for the
        // failure toast.
        activity.providerWrapper.SocialMedia.YelpUrl = "bona fide";
        AppDriver.clickDrawerItem(activity, 4);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            View row = ((AdapterView<?>) screen()).getAdapter().getView(i, null, null);
            rows.add(((TextView) row.findViewById(R.id.contactTypeLabel)).getText() + " "
                    + ((TextView) row.findViewById(R.id.contactTypeName)).getText());
        }
        assertEquals(Arrays.asList("Phone 555-123-4567", "Website www.bonafidebarber.example.com",
                "Email info@bonafidebarber.example.com", "Facebook https://www.facebook.com/bonafidebarber",
                "Instagram https://www.instagram.com/bonafidebarber", "Yelp bona fide"), rows);
        // Checks that the list holds exactly these six label-and-value rows and no others.
        assertEquals(6, ((AdapterView<?>) screen()).getAdapter().getCount());

        tapRow(0);
        assertDials("5551234567");
        tapRow(1);
        // The website row adds a scheme to the bare host it displays.
        Intent browse = startedIntent();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://www.bonafidebarber.example.com", browse.getDataString());
        tapRow(2);
        // Email goes through a chooser; its wrapped intent is the ACTION_SEND that carries the
        // address.
        Intent email = startedIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("info@bonafidebarber.example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        tapRow(3);
        assertEquals("https://www.facebook.com/bonafidebarber", startedIntent().getDataString());
        tapRow(5);
        assertEquals("Can't open bona fide", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryTapOpensSlideshowThereThatSwipesAndClosesOnBack() {
        AppDriver.clickDrawerItem(activity, 6);
        // Item 6 is Gallery, one cell per image. Tapping cell 2 opens the slideshow on that same
        // image.
        assertEquals(4, ((AdapterView<?>) screen()).getAdapter().getCount());
        tapRow(2);
        Fragment slideshow = activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        ViewPager pager = (ViewPager) slideshow.getView();
        assertEquals(2, pager.getCurrentItem());
        // A swipe to the left.
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and an x position at y 200, with events 20 ms apart. Moving from
        // x 300 to 50 is a leftward swipe, which should advance the pager one page.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}};
        for (int[] move : moves) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, move[0], move[1], 200, 0));
        }
        AppDriver.idle();
        assertEquals(3, pager.getCurrentItem());
        ((DialogFragment) slideshow).getDialog().onBackPressed();
        AppDriver.idle();
        // Back on the dialog dismisses it, and after idling the fragment is gone from the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("slideshow"));
    }

    @Test
    public void locationShowsAddressAndEachDaysHours() {
        // Item 7 is Location & Hours. The address shows the street on one line and city, state and
        // zip on the next; the hours show one Day: Time line per day.
        AppDriver.clickDrawerItem(activity, 7);
        assertEquals("123 Main Street\nSpringfield, IL 62701",
                ((TextView) screen().findViewById(R.id.locationAddress)).getText().toString());
        assertEquals("Monday: Closed\nTuesday: 9:00 AM - 7:00 PM\nWednesday: 9:00 AM - 7:00 PM\n"
                        + "Thursday: 9:00 AM - 8:00 PM\nFriday: 9:00 AM - 8:00 PM\nSaturday: 8:00 AM - 5:00 PM\nSunday: Closed",
                ((TextView) screen().findViewById(R.id.locationHours)).getText().toString());
    }

    @Test
    public void shareSendsTextThatNamesTheProviderAndTheApp() {
        // Item 15 is Share. Its button starts a chooser wrapping an ACTION_SEND whose text names
        // the provider and links the app's store page by package name.
        AppDriver.clickDrawerItem(activity, 15);
        screen().findViewById(R.id.shareButton).performClick();
        Intent chooser = startedIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Book with Bona Fide Barber from your phone: get the Bona Fide Barber app at "
                + "https://play.google.com/store/apps/details?id=com.qualeza.providerapps.template",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
