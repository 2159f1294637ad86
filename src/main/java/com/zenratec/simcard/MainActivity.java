/*
 * Shows details for one SIM slot in a tabbed pager, with a navigation drawer and a banner ad.
 * onCreate reads the slot index from the launching intent into simNumber, and the pager adapter
 * uses it to choose both the page count and the info page. The drawer switches slots by starting
 * this same activity again with a different simNumber extra. The number of active SIMs, found once
 * in onCreate, decides the no-SIM dialog, the drawer items and the header text.
 */
package com.zenratec.simcard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import unnamed.ActionBarDrawerToggle;
import unnamed.AdLogger;
import unnamed.AdRequest;
import unnamed.AdServiceClient;
import unnamed.AdServiceClientProvider;
import unnamed.AlertDialog;
import unnamed.AppCompatActivity;
import unnamed.ContactListFragment;
import unnamed.DrawerArrowDrawable;
import unnamed.Fragment;
import unnamed.FragmentManager;
import unnamed.FragmentPagerAdapter;
import unnamed.MobileAdsSettings;
import unnamed.SimInfoFragment;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The pager adapter that will provide fragments for each of the sections.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Zero-based SIM slot shown by this instance; it stays 0 unless the starting intent carries a
     * simNumber extra. It must be set before setAdapter below, because the pager queries getCount,
     * which reads it.
     */
    private int simNumber = 0;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle params = getIntent().getExtras();
        if (params!=null) {
            simNumber = params.getInt("simNumber", 0);
        }

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        int simCount;
        // From API 22 the count is the number of active subscriptions, so a dual-SIM device can
        // report 2; older versions can only report present (1) or absent (0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Check SubscriptionManager sim count
            SubscriptionManager subscriptionManager = SubscriptionManager.from(getApplicationContext());
            simCount = subscriptionManager.getActiveSubscriptionInfoCount();
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getSimState()==TelephonyManager.SIM_STATE_ABSENT) {
                simCount = 0;
            } else {
                simCount = 1;
            }
        }

        // With no SIM the dialog only informs the user; onCreate carries on and still builds the
        // pager, drawer and ad.
        if (simCount==0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.no_sim_title);
            // The message and icon are written straight into the builder's parameter fields rather
            // than through setters.
            builder.P.mMessage = builder.P.mContext.getText(R.string.no_sim);
            builder.P.mIconId = android.R.drawable.ic_dialog_alert;
            builder.setCancelable(true);
            builder.create();
            builder.show();
        }
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                toolbar);
        drawerLayout.setDrawerListener(toggle);
        // sync the toggle indicator with the current drawer state
        if (toggle.mDrawerLayout.isDrawerOpen()) {
            toggle.setPosition(1.0F);
        } else {
            toggle.setPosition(0.0F);
        }
        if (toggle.mDrawerIndicatorEnabled) {
            DrawerArrowDrawable slider = toggle.mSlider;
            int contentDescRes = toggle.mDrawerLayout.isDrawerOpen()
                    ? toggle.mCloseDrawerContentDescRes : toggle.mOpenDrawerContentDescRes;
            // The warned flag limits this log line to once per toggle.
            if (!toggle.mWarnedForDisplayHomeAsUp && !toggle.mActivityImpl.isNavigationIconVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.mWarnedForDisplayHomeAsUp = true;
            }
            toggle.mActivityImpl.setActionBarUpIndicator(slider, contentDescRes);
        }

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Menu menu = navigationView.getMenu();
        // Example: two active SIMs while viewing slot 1 make the second drawer item visible and
        // the title the app name followed by 2; with zero or one SIM, the first item gets a
        // generic label instead.
        if (simCount>1) {
            menu.findItem(R.id.nav_sim2).setVisible(true);
            setTitle(getString(R.string.app_name) + " " + (simNumber+1));
        } else {
            MenuItem menuItem = menu.findItem(R.id.nav_sim1);
            menuItem.setTitle(R.string.nav_sim_card);
        }

        // The header is taken as the first child of the navigation view's header layout, so that
        // layout must contain drawer_title.
        View header = navigationView.mPresenter.mHeaderLayout.getChildAt(0);
        TextView tvAppName = header.findViewById(R.id.drawer_title);
        // The format string receives the app name first and the SIM count second.
        tvAppName.setText(String.format(getString(R.string.nav_title_sim_count),
                getString(R.string.app_name), simCount));

        // initialize admob
        Context context = getApplicationContext();
        MobileAdsSettings manager = MobileAdsSettings.getInstance();
        // Holding the shared lock and checking settingManager for null makes this setup run once,
        // even when several instances of this activity are created.
        synchronized (MobileAdsSettings.LOCK) {
            if (manager.settingManager==null) {
                if (context==null)
                    throw new IllegalArgumentException("Context cannot be null.");
                try {
                    AdServiceClient helper = AdServiceClientProvider.getClient();
                    manager.settingManager = AdServiceClient.loadService(context, false,
                            new AdServiceClient.SettingManagerCall(helper, context));
                    manager.settingManager.initialize();
                    manager.settingManager.setApplicationCode("YOUR_ADMOB_APP_ID");
                } catch (RemoteException e) {
                    // A RemoteException is only logged; the ad request below is still made.
                    AdLogger.logFailure("Fail to initialize or set applicationCode on mobile ads setting manager", e);
                }
            }
        }
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns false when the chosen item is the slot already shown or has an unlisted id, and true
     * otherwise.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        boolean handled = true;
        switch(item.getItemId()) {
            case R.id.nav_sim1:
                // Choosing another slot starts a new MainActivity, whose onCreate reads this
                // extra.
                if (simNumber != 0) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("simNumber", 0);
                    startActivity(intent);
                } else {
                    // Re-selecting the slot already shown just closes the drawer and reports the
                    // item as not handled.
                    closeDrawer();
                    handled = false;
                }
                break;
            case R.id.nav_sim2:
                if (simNumber != 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("simNumber", 1);
                    startActivity(intent);
                } else {
                    closeDrawer();
                    handled = false;
                }
                break;
            case R.id.nav_privacy:
                Intent intentPp = new Intent(this, ViewHtmlActivity.class);
                startActivity(intentPp);
                break;
            case R.id.nav_rate:
                // Tries the store app's market scheme first; if no activity can handle it, the
                // catch opens the web page for the same package.
                Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                // NO_HISTORY keeps the store screen out of the history stack once the user leaves
                // it.
                rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
                    );
                }
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    private void closeDrawer() {
        // The drawer is looked up on each call rather than kept in a field.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // When isDrawerOpen() returns true, Back goes to closeDrawer instead of leaving the activity.
        if (drawerLayout.isDrawerOpen()) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public final class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Position 0 is the info page for the current slot and position 1 is the contact list;
            // any other position yields null.
            Fragment fDetail = null;
            switch (position) {
                case 0:
                    fDetail = SimInfoFragment.newInstance(simNumber);
                    break;
                case 1:
                    fDetail = ContactListFragment.newInstance();
                    break;
            }
            return fDetail;
        }

        @Override
        public final int getCount() {
            // Slot 0 gets two tabs (info and contacts), while any other slot gets only the info
            // tab; for example, simNumber 1 gives a count of 1.
            return simNumber == 0 ? 2 : 1;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Starts from the info title, so position 0 and any unlisted position share it.
            int titleResId = R.string.tab_info;
            switch (position) {
                case 0:
                    break;
                case 1:
                    titleResId = R.string.tab_contacts;
                    break;
                case 2:
                    titleResId = R.string.tab_sms;
                    break;
            }
            return getString(titleResId);
        }
    }
}
