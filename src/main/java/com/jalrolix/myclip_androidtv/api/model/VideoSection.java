/*
 * A named, typed list of PlaylistItem entries, the playlist counterpart of VideoGroup.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoSection {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("content")
    public List<PlaylistItem> content;
}
