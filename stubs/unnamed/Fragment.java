/*
 * Stand-in for the support library's Fragment: the framework Fragment, with the arguments and the
 * host held in the fields the app reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {
    /** The arguments, while attached. */
    public Bundle mArguments;
    /** The host while attached, else null. */
    public Host mHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHost = new Host(getActivity());
        mArguments = getArguments();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHost = null;
    }

    /** The activity hosting a fragment. */
    public static final class Host {
        private final Activity activity;

        Host(Activity activity) {
            this.activity = activity;
        }

        /** Starts an activity for the fragment. */
        public void onStartActivityFromFragment(android.app.Fragment fragment, Intent intent, int requestCode) {
            activity.startActivityFromFragment(fragment, intent, requestCode);
        }
    }
}
