/*
 * Stand-in for the support library's Fragment (also named ax): the framework Fragment under the
 * member names the app calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {
    /** The arguments, while attached. */
    public Bundle r;
    /** The host while attached, else null. */
    public Host C;

    /** Sets the arguments. */
    public void e(Bundle args) {
        setArguments(args);
    }

    /** The activity. */
    public final Activity f() {
        return getActivity();
    }

    /** A string of the app's resources. */
    public final String a(int resId) {
        return getString(resId);
    }

    /** Asks for an options menu. */
    public final void j() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        C = new Host(getActivity());
        r = getArguments();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        C = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** Its creation. */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    /** Its view. */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    /** Fills the options menu. */
    public void a(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    /** Handles an options item: false, not handled, unless overridden. */
    public boolean a(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /** The activity hosting a fragment. */
    public static final class Host {
        private final Activity activity;

        Host(Activity activity) {
            this.activity = activity;
        }

        /** Starts an activity for the fragment. */
        public void a(android.app.Fragment fragment, Intent intent, int requestCode) {
            activity.startActivityFromFragment(fragment, intent, requestCode);
        }
    }
}
