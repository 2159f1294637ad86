/* Stand-in for the ads SDK's ad listener: told when an ad loads or fails. */
package unnamed;

public abstract class AdListener {
    /** An ad was loaded. */
    public void onAdLoaded() {
    }

    /** The load failed with this error code. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
