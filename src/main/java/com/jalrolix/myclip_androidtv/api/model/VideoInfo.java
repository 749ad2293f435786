/*
 * Holds the full detail of one video for playback, including its owner, as read by Gson.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class VideoInfo {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("type")
    public String type;

    @SerializedName("coverImage")
    public String coverImage;

    @SerializedName("likeCount")
    public int likeCount;

    @SerializedName("dislikeCount")
    public int dislikeCount;

    /**
     * The play count arrives as a string here while showTimes below is a long, so the two counts
     * are read with different types.
     */
    @SerializedName("play_times")
    public String playTimes;

    @SerializedName("tag")
    public String tag;

    @SerializedName("duration")
    public String duration;

    @SerializedName("publishedTime")
    public String publishedTime;

    /**
     * A long, so values beyond the 32-bit int range are read without loss.
     */
    @SerializedName("show_times")
    public long showTimes;

    /**
     * An int flag rather than a boolean; an absent key leaves it 0.
     */
    @SerializedName("isFavourite")
    public int isFavourite;

    @SerializedName("previewImage")
    public String previewImage;

    @SerializedName("drm_content_id")
    public String drmContentId;

    @SerializedName("link")
    public String link;

    @SerializedName("owner")
    public VideoOwner owner;
}
