/* Stand-in for the support library's Fragment under its short name: see Fragment. */
package unnamed;

public class ax extends Fragment {
}
