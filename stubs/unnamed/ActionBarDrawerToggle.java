/*
 * Stand-in for the support library's ActionBarDrawerToggle: the toolbar's navigation icon opens
 * the drawer, or closes it when open, and shows the drawer's state.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zenratec.simcard.R;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final DrawerLayout mDrawerLayout;
    public final ToolbarImpl mActivityImpl;
    public final DrawerArrowDrawable mSlider;
    public boolean mDrawerIndicatorEnabled = true;
    public boolean mWarnedForDisplayHomeAsUp;
    public final int mOpenDrawerContentDescRes = R.string.navigation_drawer_open;
    public final int mCloseDrawerContentDescRes = R.string.navigation_drawer_close;

    public ActionBarDrawerToggle(Activity activity, final DrawerLayout drawerLayout, Toolbar toolbar) {
        mDrawerLayout = drawerLayout;
        mActivityImpl = new ToolbarImpl(toolbar);
        mSlider = new DrawerArrowDrawable(toolbar.getContext());
        // Toggles on each click whatever mDrawerIndicatorEnabled holds; the real toggle does so
        // only while the indicator is enabled.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen()) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer();
                }
            }
        });
    }

    /** Moves the icon: 0 closed to 1 open. */
    public void setPosition(float position) {
        mSlider.setProgress(position);
    }

    /**
     * The icon jumps straight to open here, and to closed below; the real toggle follows the slide
     * too.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        mActivityImpl.setActionBarUpIndicator(mSlider, mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        mActivityImpl.setActionBarUpIndicator(mSlider, mOpenDrawerContentDescRes);
    }

    /** The toolbar's navigation icon and its description. */
    public static final class ToolbarImpl {
        private final Toolbar toolbar;

        ToolbarImpl(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean isNavigationIconVisible() {
            return toolbar.getNavigationIcon() != null;
        }

        public void setActionBarUpIndicator(Drawable icon, int contentDescRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
