/*
 * A named, typed group whose content list may hold any element type; Gson fills the list with T
 * only when given the parameterized type, for example through a TypeToken.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentGroup<T> {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("content")
    public List<T> content;
}
