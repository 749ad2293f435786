/*
 * Reads a single int status from a response; if the key is absent it stays 0.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("status")
    public int status;
}
