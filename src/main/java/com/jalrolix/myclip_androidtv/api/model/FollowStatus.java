/*
 * Reports follow state and follower count; isFollow is an int here, not a boolean as in
 * ChannelInfo.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class FollowStatus {
    @SerializedName("isFollow")
    public int isFollow;

    @SerializedName("followCount")
    public int followCount;
}
