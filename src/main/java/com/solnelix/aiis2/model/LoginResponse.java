/*
 * Gson target for the login reply, where valid_login decides success and status_message carries
 * the server's text. Fields missing from the reply stay null, and validLogin stays false.
 */
package com.solnelix.aiis2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("valid_login")
    private boolean validLogin;

    @Expose
    @SerializedName("status_message")
    private String statusMessage;

    public String getUsername() {
        return username;
    }

    public boolean getValidLogin() {
        return validLogin;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
