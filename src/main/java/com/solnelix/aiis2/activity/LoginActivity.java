/*
 * Checks the login form on the device, then posts the credentials to the API and, on a valid
 * login, saves the returned user in the session and moves to HomeActivity. The login button runs
 * initLogin, which validates the form and checks connectivity before checkLogin sends the request.
 * Unlike the other screens it extends AppCompatActivity directly, so onCreate builds its own
 * session store, dialog helper and API service.
 */
package com.solnelix.aiis2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karan.churi.PermissionManager.PermissionManager;
import com.solnelix.aiis2.R;
import com.solnelix.aiis2.api.ApiClient;
import com.solnelix.aiis2.api.ApiInterface;
import com.solnelix.aiis2.helper.DialogHelper;
import com.solnelix.aiis2.helper.GlobalVar;
import com.solnelix.aiis2.helper.SessionManager;
import com.solnelix.aiis2.helper.Utils;
import com.solnelix.aiis2.model.LoginRequest;
import com.solnelix.aiis2.model.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    private PermissionManager permission;
    private ApiInterface apiService;
    private SessionManager sessionManager;
    private DialogHelper dialogHelper;
    @BindView(R.id.email)
    TextView emailTextView;
    @BindView(R.id.password)
    EditText passwordTextView;
    @BindView(R.id.login_form)
    ScrollView loginFormView;
    /**
     * getClass at field setup gives the runtime class name for the log tag.
     */
    private String TAG = getClass().getSimpleName();

    @OnClick(R.id.btnLogin)
    void doLogin() {
        initLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_login);
        ButterKnife.bind(this);
        permission = new PermissionManager() {
        };
        permission.checkAndRequestPermissions(this);
        sessionManager = new SessionManager(this);
        dialogHelper = new DialogHelper(this);
        // Dismissing drops the dialog, so checkLogin sets it up again before each request.
        dialogHelper.initProgressDialog();
        apiService = ApiClient.getClient().create(ApiInterface.class);
    }

    public void initLogin() {
        // Reset errors.
        emailTextView.setError(null);
        // Clearing old errors first means only the problems found in this attempt stay visible.
        passwordTextView.setError(null);

        // Store values at the time of the login attempt.
        String email = emailTextView.getText().toString();
        String password = passwordTextView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            passwordTextView.setError(getString(R.string.invalid_password));
            focusView = passwordTextView;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            emailTextView.setError(getString(R.string.field_required));
            focusView = emailTextView;
            cancel = true;
        } else if (!isEmailValid(email)) {
            emailTextView.setError(getString(R.string.invalid_email));
            focusView = emailTextView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Connectivity is checked only after the form passes, so a bad form never shows the
            // no-connection toast.
            if (Utils.isInternetReachable(this)) {
                checkLogin();
            } else {
                Toast.makeText(LoginActivity.this, GlobalVar.MESSAGE_NO_INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void harcodedLogin() {
        Intent signInIntent = new Intent(LoginActivity.this, HomeActivity.class);
        startActivity(signInIntent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Rejects only an empty string; any non-empty text, with or without an at sign, counts as
     * valid.
     */
    private boolean isEmailValid(String email) {
        //TODO: Replace this with your own logic
        return !email.isEmpty();
    }

    private boolean isPasswordValid(String password) {
        //TODO: Replace this with your own logic
        return password.length() > 4;
    }

    private void checkLogin() {
        dialogHelper.initProgressDialog();
        dialogHelper.showProgressDialog();
        LoginRequest loginRequest = new LoginRequest();
        // The fields are read again here, so the request carries their text at send time.
        loginRequest.setUsername(emailTextView.getText().toString());
        loginRequest.setPassword(passwordTextView.getText().toString());
        // Retrofit calls back on the main thread on Android, so the callbacks can start activities
        // and show toasts directly.
        apiService.doLogin(loginRequest). enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The dialog is closed first in both callbacks so no outcome leaves it on screen.
                dialogHelper.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // A 2xx reply can still reject the login; then the server's status message is
                    // shown and the user stays on this screen.
                    if (response.body().getValidLogin()) {
                        sessionManager.saveUser(response.body());
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        // Finishing removes the login screen so back from HomeActivity doesn't
                        // return to it.
                        finish();
                    } else {
                        dialogHelper.showToastMessage(response.body().getStatusMessage());
                    }
                } else {
                    // A non-2xx status gets the same connection-problem message as a network
                    // failure.
                    dialogHelper.showToastMessage("Terjadi gangguan koneksi ke server");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // On a network failure the dialog closes, the error is logged and a toast shows.
                dialogHelper.dismissProgressDialog();
                Log.d(TAG, "failed to fetch data from API"  + t);
                dialogHelper.showToastMessage("Terjadi gangguan koneksi ke server");
            }
        });
    }

}
