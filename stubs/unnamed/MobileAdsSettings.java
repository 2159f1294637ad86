/*
 * Stand-in for the ads SDK's settings (no ad service here): one a process, holding the setting
 * manager that the app makes once and initializes with its application code.
 */
package unnamed;

import android.os.RemoteException;

public final class MobileAdsSettings {
    public static final Object LOCK = new Object();
    private static MobileAdsSettings instance;
    public SettingManager settingManager;

    public static MobileAdsSettings getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new MobileAdsSettings();
            }
            return instance;
        }
    }

    /** The ad settings of the app. */
    public static final class SettingManager {
        boolean initialized;
        String applicationCode;

        public void initialize() throws RemoteException {
            initialized = true;
        }

        public void setApplicationCode(String applicationCode) throws RemoteException {
            this.applicationCode = applicationCode;
        }
    }
}
