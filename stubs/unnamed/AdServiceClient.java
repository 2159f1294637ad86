/* Stand-in for the ads SDK's service client (no ad service here): the setting manager is local. */
package unnamed;

import android.content.Context;

public final class AdServiceClient {

    /** Makes the setting manager through the given call; with no remote service it runs here. */
    public static MobileAdsSettings.SettingManager loadService(Context context, boolean remote, SettingManagerCall call) {
        return call.make();
    }

    /** The call that makes the setting manager. */
    public static final class SettingManagerCall {
        public SettingManagerCall(AdServiceClient client, Context context) {
        }

        MobileAdsSettings.SettingManager make() {
            return new MobileAdsSettings.SettingManager();
        }
    }
}
