/*
 * Describes a service package with its fee, descriptions, status and a list of popup strings, read
 * by Gson.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServicePackage {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    /**
     * An int, so a fractional amount in the JSON cannot be read into it.
     */
    @SerializedName("fee")
    public int fee;

    @SerializedName("short_description")
    public String shortDescription;

    @SerializedName("description")
    public String description;

    @SerializedName("status")
    public int status;

    @SerializedName("popup")
    public List<String> popup; // Nhiều popup

}
