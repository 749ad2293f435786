/*
 * Holds the stream part of a playback response: an error code and message, the streaming URL, and
 * a popup read as a SubscriptionStatus object.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class StreamInfo {
    @SerializedName("errorCode")
    public int errorCode;

    @SerializedName("message")
    public String message;

    @SerializedName("urlStreaming")
    public String urlStreaming;

    @SerializedName("popup")
    public SubscriptionStatus popup;
}
