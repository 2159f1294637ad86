/* Stand-in for the support library's FragmentPagerAdapter: pages of fragments for a ViewPager. */
package unnamed;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public abstract CharSequence getPageTitle(int position);

    /** Puts the page's fragment in the container, in place of the one shown before. */
    public void showPage(ViewGroup container, int position) {
        fragmentManager.manager.beginTransaction().replace(container.getId(), getItem(position)).commitNow();
    }
}
