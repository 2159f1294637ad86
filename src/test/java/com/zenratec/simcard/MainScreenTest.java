/*
 * Robolectric tests of MainActivity's frame: the title, the tabs, the navigation drawer and its
 * items, the no-SIM dialog, back handling, and the links to the policy page and the store. Each
 * test sets the SIM count with Phone.sims before Phone.start, since the expected title, tabs and
 * drawer rows depend on the active subscriptions. The helpers find the drawer by its id, open it
 * by tapping the toolbar's navigation button through its content description, and list the tab
 * titles.
 */
package com.zenratec.simcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Child 0 of this view is the header, and each visible menu item follows as a row, so
     * getChildAt(1) below is the first item.
     */
    private static View drawer(MainActivity activity) {
        return activity.findViewById(R.id.nav_view);
    }

    private static void openDrawer(MainActivity activity) {
        // Phone.tap also matches content descriptions, which is how the icon-only navigation
        // button is found by its "open" string.
        Phone.tap(activity.findViewById(R.id.toolbar), activity.getString(R.string.navigation_drawer_open));
    }

    /**
     * Gives each title followed by ";", so two tabs read "Info;Contacts;" and no tabs give "".
     */
    private static String tabs(MainActivity activity) {
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        String titles = "";
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles += ((TextView) tabs.getChildAt(i)).getText() + ";";
        }
        return titles;
    }

    @Test
    public void startsWithOneSim() {
        Phone.sims(1);
        MainActivity activity = Phone.start(0);
        openDrawer(activity);

        assertTrue(activity.getApplication() instanceof SimCardApplication);
        assertEquals("SIM Card", activity.getTitle().toString());
        // With one SIM the title carries no number and both tabs show.
        assertEquals("Info;Contacts;", tabs(activity));
        assertEquals("SIM Card (1 SIM)", Phone.text(drawer(activity), R.id.drawer_title));
        // The single drawer row reads "SIM card"; with two SIMs the rows are numbered instead.
        assertEquals("SIM card", ((TextView) ((ViewGroup) drawer(activity)).getChildAt(1)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void twoSimsNumberTheTitleAndShowBothInTheDrawer() {
        Phone.sims(2);
        // The index is zero-based, so 1 is the second SIM: its title is numbered "2" and its
        // screen has only the Info tab.
        MainActivity activity = Phone.start(1);
        openDrawer(activity);

        assertEquals("SIM Card 2", activity.getTitle().toString());
        assertEquals("Info;", tabs(activity));
        // The drawer title counts the active SIMs, here "(2 SIM)".
        assertEquals("SIM Card (2 SIM)", Phone.text(drawer(activity), R.id.drawer_title));
        ViewGroup drawer = (ViewGroup) drawer(activity);
        assertEquals("SIM 1", ((TextView) drawer.getChildAt(1)).getText().toString());
        assertEquals("SIM 2", ((TextView) drawer.getChildAt(2)).getText().toString());
    }

    @Test
    public void noSimWarnsAndStillBuildsTheScreen() {
        Phone.sims(0);
        MainActivity activity = Phone.start(0);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no subscription a warning dialog must show, using the no_sim strings.
        assertEquals(activity.getString(R.string.no_sim_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.no_sim), shadowOf(dialog).getMessage().toString());
        // The dialog can be cancelled and the screen behind it is still built, with both tabs and
        // "(0 SIM)".
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("Info;Contacts;", tabs(activity));
        assertEquals("SIM Card (0 SIM)", Phone.text(drawer(activity), R.id.drawer_title));
    }

    @Test
    public void navigationIconAndBackOpenAndCloseTheDrawer() {
        Phone.sims(1);
        MainActivity activity = Phone.start(0);
        // The drawer is not shown until it is opened.
        assertFalse(drawer(activity).isShown());

        openDrawer(activity);
        assertTrue(drawer(activity).isShown());
        Phone.tap(activity.findViewById(R.id.toolbar), activity.getString(R.string.navigation_drawer_close));
        assertFalse(drawer(activity).isShown());

        openDrawer(activity);
        // The first back press only closes the open drawer. The second, with the drawer closed,
        // finishes the activity.
        activity.onBackPressed();
        assertFalse(drawer(activity).isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingTheOtherSimStartsItsScreenAndTheShownOneOnlyClosesTheDrawer() {
        Phone.sims(2);
        MainActivity activity = Phone.start(0);
        openDrawer(activity);
        Phone.tap(drawer(activity), "SIM 2");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The drawer row for the other SIM starts MainActivity again with the zero-based index 1
        // in "simNumber".
        assertEquals(1, started.getIntExtra("simNumber", -1));

        Phone.tap(drawer(activity), "SIM 1");
        // getNextStartedActivity removes each intent it returns, so null here means that tapping
        // the SIM already shown started nothing; it only closes the drawer.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(drawer(activity).isShown());
    }

    @Test
    public void privacyItemOpensThePolicyPage() throws Exception {
        Phone.sims(1);
        MainActivity activity = Phone.start(0);
        openDrawer(activity);
        Phone.tap(drawer(activity), "Privacy policy");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewHtmlActivity.class.getName(), started.getComponent().getClassName());
        // The page is built from the very intent that was started, so it gets the same extras.
        ActivityController<ViewHtmlActivity> page = Robolectric.buildActivity(ViewHtmlActivity.class, started).setup();
        WebView webView = page.get().findViewById(R.id.pp_view);
        assertEquals("file:///android_asset/policy.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset throws if policy.html is not among the assets, so the loaded URL
        // points at a real file.
        page.get().getAssets().open("policy.html").close();

        // The home (up) item must be handled, returning true, and must finish the page.
        assertTrue(page.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void rateItemOpensTheStoreOrElseItsWebPage() {
        Phone.sims(1);
        MainActivity activity = Phone.start(0);
        openDrawer(activity);
        Phone.tap(drawer(activity), "Rate this app");

        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.zenratec.simcard"), market.getData());
        // The whole flag word is compared, so a missing or an extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, market.getFlags());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.zenratec.simcard"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities(true), starting an intent that no activity resolves throws. Only
        // the web URL is registered, so the market intent must fail and the app is expected to
        // fall back to the store's web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Phone.tap(drawer(activity), "Rate this app");
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
