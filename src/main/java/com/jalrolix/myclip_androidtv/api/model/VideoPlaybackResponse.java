/*
 * Gathers what is needed to play one video: its detail, stream info, the ids of the previous and
 * next videos, related videos and the videos of its playlist.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class VideoPlaybackResponse {

    @SerializedName("detail")
    public VideoInfo detail;

    /**
     * The ids are strings; when a key is absent the field stays null.
     */
    @SerializedName("previousId")
    public String previousId;

    @SerializedName("nextId")
    public String nextId;

    @SerializedName("streams")
    public StreamInfo streams;

    @SerializedName("relateds")
    public VideoGroup relateds;

    @SerializedName("videoOfPlaylist")
    public VideoGroup videoOfPlaylist;

}
