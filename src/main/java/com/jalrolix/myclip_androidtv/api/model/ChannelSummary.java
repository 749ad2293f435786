/*
 * A lighter channel record for lists, read by Gson; unlike ChannelInfo its id is an int, so a
 * non-numeric id in the JSON cannot be read into it.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class ChannelSummary {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("num_follow")
    public int numFollow;

    @SerializedName("num_video")
    public int numVideo;

    @SerializedName("totalViews")
    public int totalViews;

    @SerializedName("avatarImage")
    public String avatarImage;

    @SerializedName("coverImage")
    public String coverImage;

    @SerializedName("coverImageWeb")
    public String coverImageWeb;

    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("type")
    public String type;

    @SerializedName("isFollow")
    public boolean isFollow;

    @SerializedName("notification_type")
    public int notificationType;
}
