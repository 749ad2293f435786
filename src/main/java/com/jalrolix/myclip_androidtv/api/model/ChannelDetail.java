/*
 * Holds a channel page response: Gson fills the channel's info and two video lists, newest and
 * most viewed, from the matching JSON keys.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class ChannelDetail {
    @SerializedName("detail")
    public ChannelInfo detail;
    @SerializedName("newest_video")
    public VideoGroup newestVideo;
    @SerializedName("most_view_video")
    public VideoGroup mostViewVideo;
}
