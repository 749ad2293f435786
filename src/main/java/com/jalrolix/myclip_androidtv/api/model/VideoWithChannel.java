/*
 * A video entry that carries the same video and uploader fields as VideoItem plus the fields of
 * its channel, read by Gson from one flat JSON object.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class VideoWithChannel {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("description")
    public String description;

    @SerializedName("coverImage")
    public String coverImage;

    @SerializedName("type")
    public String type;

    @SerializedName("duration")
    public String duration;

    @SerializedName("duration_origin")
    public String durationOrigin;

    @SerializedName("play_times")
    public String playTimes;

    @SerializedName("publishedTime")
    public String publishedTime;

    @SerializedName("status")
    public int status;

    @SerializedName("reason")
    public String reason;

    @SerializedName("link")
    public String link;

    @SerializedName("linkSocial")
    public String linkSocial;

    @SerializedName("userAvatarImage")
    public String userAvatarImage;

    @SerializedName("userName")
    public String userName;

    @SerializedName("fullUserName")
    public String fullUserName;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("userId")
    public int userId;

    /**
     * The channel fields below sit at the top level of the same object rather than in a nested
     * channel record, so one entry holds both the video and its channel data.
     */
    @SerializedName("channel_id")
    public String channelId;

    @SerializedName("channel_name")
    public String channelName;

    @SerializedName("channel_name_mini")
    public String channelNameMini;

    @SerializedName("video_count")
    public int videoCount;

    @SerializedName("avatarImage")
    public String avatarImage;

    /**
     * followCount and numFollow come from two different keys, follow_count and num_follow, just as
     * videoCount and numVideo come from video_count and num_video; each is filled only when its
     * own key is present and otherwise stays 0.
     */
    @SerializedName("follow_count")
    public int followCount;

    @SerializedName("num_video")
    public int numVideo;

    @SerializedName("num_follow")
    public int numFollow;

    @SerializedName("click_source")
    public String clickSource;

    @SerializedName("click_medium")
    public String clickMedium;
}
