/* Stand-in for the ads SDK's service client (no ad service here): the setting manager is local. */
package unnamed;

import android.content.Context;

public final class AdServiceClient {

    /** Makes the setting manager through the given call; with no remote service it runs here. */
    public static MobileAdsSettings.SettingManager loadService(Context context, boolean remote, AdServiceClient$5 call) {
        return call.make();
    }
}
