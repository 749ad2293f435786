/*
 * Describes a video's owner, with a follower count and an int isFollow flag, nested in VideoInfo.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class VideoOwner {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("avatarImage")
    public String avatarImage;

    @SerializedName("followCount")
    public int followCount;

    @SerializedName("isFollow")
    public int isFollow;
}
