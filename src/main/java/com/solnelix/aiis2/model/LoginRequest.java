/*
 * Request body for a login. Gson writes the fields in declaration order, giving
 * {"username":…,"password":…}, and by default leaves out a field that was never set.
 */
package com.solnelix.aiis2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("password")
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
