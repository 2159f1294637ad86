/* Stand-in for the ads SDK's call that makes the setting manager (no ad service here). */
package unnamed;

import android.content.Context;

public final class AdServiceClient$5 {
    public AdServiceClient$5(AdServiceClient client, Context context) {
    }

    MobileAdsSettings.SettingManager make() {
        return new MobileAdsSettings.SettingManager();
    }
}
