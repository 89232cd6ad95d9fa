/*
 * Loads the saved server address when the app process starts and serves it statically to other
 * classes.
 */
package com.solnelix.aiis2;

import androidx.multidex.MultiDexApplication;

import com.solnelix.aiis2.helper.SessionManager;

public class Initializer extends MultiDexApplication {
    private static String BASE_URL = "";
    private SessionManager session;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new SessionManager(this);
        BASE_URL = session.getServerUrl();
    }

    /**
     * Only onCreate assigns this value, so an address saved later shows up here only after the
     * process restarts.
     */
    public static String getServerUrl() {
        return BASE_URL;
    }
}
