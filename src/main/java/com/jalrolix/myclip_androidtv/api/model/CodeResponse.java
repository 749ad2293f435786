/*
 * Wraps a single string that Gson reads from the response's code key.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class CodeResponse {
    @SerializedName("code")
    public String code;
}
