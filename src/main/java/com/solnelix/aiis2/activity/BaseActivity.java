package com.solnelix.aiis2.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solnelix.aiis2.api.ApiClient;
import com.solnelix.aiis2.api.ApiInterface;
import com.solnelix.aiis2.helper.DialogHelper;
import com.solnelix.aiis2.helper.SessionManager;

/**
 * Gives each subclass a session store, an API service and a dialog helper, all built in onCreate,
 * so a subclass must call super.onCreate before using the getters, which return null until then.
 */
public class BaseActivity extends AppCompatActivity {
    private DialogHelper dialogHelper;
    private ApiInterface apiService;
    private SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        dialogHelper = new DialogHelper(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow acts like the back key, so a subclass that overrides onBackPressed
        // also changes up navigation.
        onBackPressed();
        return true;
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    public ApiInterface getApiService() {
        return apiService;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
