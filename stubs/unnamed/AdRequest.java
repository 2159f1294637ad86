/* Stand-in for the ads SDK's ad request. */
package unnamed;

public class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
