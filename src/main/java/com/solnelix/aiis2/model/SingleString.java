/*
 * Gson target for an object with one string field, item, as in the entries of the records lists
 * the server returns.
 */
package com.solnelix.aiis2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleString {

    @Expose
    @SerializedName("item")
    private String item;

    public String getItem() {
        return item;
    }
}
