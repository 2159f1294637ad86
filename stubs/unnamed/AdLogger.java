/* Stand-in for the ads SDK's logger: logs to the Android log. */
package unnamed;

import android.util.Log;

public final class AdLogger {

    public static void logFailure(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
