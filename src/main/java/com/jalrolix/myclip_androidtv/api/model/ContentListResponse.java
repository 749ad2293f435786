/*
 * Reads a response whose content key holds a list of videos that carry their channel fields.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentListResponse {
    @SerializedName("content")
    public List<VideoWithChannel> content;
}
