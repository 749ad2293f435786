/*
 * Describes a playlist and the videos in it, as read by Gson.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistItem {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    /**
     * Read as sent and not computed from the size of videos.
     */
    @SerializedName("num_video")
    public int numVideo;

    @SerializedName("coverImage")
    public String coverImage;

    @SerializedName("type")
    public String type;

    @SerializedName("videos")
    public List<VideoItem> videos;
}
