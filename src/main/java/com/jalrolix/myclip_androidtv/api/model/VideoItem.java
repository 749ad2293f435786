/*
 * A video entry as shown in lists, with uploader fields and click source and medium strings, read
 * by Gson; missing keys leave strings null and ints 0.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class VideoItem {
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

    /**
     * duration and durationOrigin are two separate strings from the JSON; neither is computed from
     * the other.
     */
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

    /**
     * userId is an int here while id is a string, so the two ids are read with different types.
     */
    @SerializedName("userId")
    public int userId;

    @SerializedName("click_source")
    public String clickSource;

    @SerializedName("click_medium")
    public String clickMedium;
}
