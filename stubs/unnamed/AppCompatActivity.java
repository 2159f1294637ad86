/*
 * Stand-in for the support library's AppCompatActivity: a framework Activity whose toolbar is the
 * action bar and whose fragments are the framework's.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /** The delegate: the activity itself holds the action bar. */
    public AppCompatActivity getDelegate() {
        return this;
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
