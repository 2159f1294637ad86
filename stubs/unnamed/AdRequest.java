/* Stand-in for the ads SDK's ad request under its long name: see lf. */
package unnamed;

public class AdRequest extends lf {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
