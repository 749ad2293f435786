/*
 * Carries a channel's full profile as read by Gson from JSON; keys missing from the response leave
 * strings null, numbers zero and isFollow false.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class ChannelInfo {
    @SerializedName("id")
    public String id;

    @SerializedName("channel_id")
    public String channelId;

    @SerializedName("name")
    public String name;

    @SerializedName("channel_name")
    public String channelName;

    /**
     * An int, so the JSON value must be a whole number within 32-bit range for Gson to read it.
     */
    @SerializedName("totalViews")
    public int totalViews;

    @SerializedName("channel_name_mini")
    public String channelNameMini;

    @SerializedName("avatarImage")
    public String avatarImage;

    @SerializedName("avatarImageH")
    public String avatarImageH;

    @SerializedName("avatarImageHX")
    public String avatarImageHx;

    @SerializedName("coverImage")
    public String coverImage;

    @SerializedName("coverImageWeb")
    public String coverImageWeb;

    @SerializedName("num_follow")
    public int numFollow;

    @SerializedName("num_video")
    public int numVideo;

    @SerializedName("description")
    public String description;

    /**
     * Read as a JSON boolean here, while FollowStatus and VideoOwner read isFollow as an int.
     */
    @SerializedName("isFollow")
    public boolean isFollow;

    @SerializedName("notification_type")
    public int notificationType;
}
