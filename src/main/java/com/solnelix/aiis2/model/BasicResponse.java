/*
 * Gson target for replies that carry only a message text, such as the reply to a submitted code.
 */
package com.solnelix.aiis2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasicResponse {

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
