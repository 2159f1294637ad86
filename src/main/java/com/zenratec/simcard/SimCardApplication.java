/*
 * Application subclass whose startup only runs the default Application setup.
 */
package com.zenratec.simcard;

import android.app.Application;

public class SimCardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
