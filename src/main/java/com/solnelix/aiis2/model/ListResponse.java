/*
 * Gson model for a response whose JSON key "records" holds a list of SingleString. The list stays
 * null when the key is missing.
 */
package com.solnelix.aiis2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse {

    @Expose
    @SerializedName("records")
    private List<SingleString> records = null;

    public List<SingleString> getRecords() {
        return records;
    }

    public void setRecords(List<SingleString> singleStrings) {
        this.records = singleStrings;
    }
}
