/*
 * Keeps the login flag, user name and server URL in the private SharedPreferences file
 * "Aiis_Pref". One editor, created in the constructor, serves every write, and each save commits
 * synchronously before returning. Readers fall back to defaults when a key was never written.
 */
package com.solnelix.aiis2.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnelix.aiis2.model.LoginResponse;

public class SessionManager {

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context _context;
    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    private final String TAG = SessionManager.class.getSimpleName();

    private static final String PREF_NAME = "Aiis_Pref";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String KEY_SERVER_URL="server_url";
    private static final String KEY_USER_NAME="user_name";

    public SessionManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void saveUser(LoginResponse user) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_USER_NAME, user.getUsername());
        // commit writes to storage synchronously, so isLogin reflects the change as soon as this
        // returns.
        editor.commit();
    }

    public void saveServerUrl(String value) {
        editor.putString(KEY_SERVER_URL, value);
        editor.commit();
    }

    public String getServerUrl() {
        // Falls back to GlobalVar.DEFAULT_BASE_URL until a URL has been saved.
        return pref.getString(KEY_SERVER_URL, GlobalVar.DEFAULT_BASE_URL);
    }

    public void doLogout() {
        // Only the flag is cleared; the stored user name and server URL remain.
        editor.putBoolean(IS_LOGIN, false);
        editor.commit();
    }

    public String getUserName() {
        // Returns an empty string when no user has been saved.
        return pref.getString(KEY_USER_NAME, "");
    }

    public Boolean isLogin() {
        return pref.getBoolean(IS_LOGIN, false);
    }
}
