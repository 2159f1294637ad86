/* Stand-in for the ads SDK's ad listener under its short name: told when an ad loads or fails. */
package unnamed;

public abstract class ld {
    /** An ad was loaded. */
    public void a() {
    }

    /** The load failed with this error code. */
    public void a(int errorCode) {
    }
}
