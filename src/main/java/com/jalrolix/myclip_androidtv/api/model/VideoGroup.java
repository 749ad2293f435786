/*
 * A named, typed list of VideoItem entries, the concrete form used by ChannelDetail and
 * VideoPlaybackResponse in place of the generic ContentGroup.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoGroup {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("content")
    public List<VideoItem> content;
}
