/* Stand-in for the support library's FragmentManager: the activity's framework FragmentManager. */
package unnamed;

public final class FragmentManager {
    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
