/*
 * Wraps one search or content result as either a Vod or a Channel, chosen by fromResponse from the
 * response's type. The result is parcelled as two nullable parcelables, vod first and then
 * channel.
 */
package com.jalrolix.myclip_androidtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.myclip_androidtv.api.model.VideoWithChannel;

public class Content implements Parcelable {
    private Vod vod;

    private Channel channel;

    public Content() {
    }

    protected Content(Parcel in) {
        // The read order, vod then channel, must match writeToParcel. Each side may be null.
        vod = in.readParcelable(Vod.class.getClassLoader());
        channel = in.readParcelable(Channel.class.getClassLoader());
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    public static Content fromResponse(VideoWithChannel responsOfSearch) {
        Content content = new Content();
        // "VOD" takes priority. Otherwise "CHANNEL" or any non-null channelId gives a Channel. Any
        // other response yields a Content whose vod and channel are both null.
        if ("VOD".equals(responsOfSearch.type)) {
            content.setVod(Vod.fromResponse(responsOfSearch));
        } else if ("CHANNEL".equals(responsOfSearch.type)
                || responsOfSearch.channelId != null) {
            content.setChannel(Channel.fromContentResponse(responsOfSearch));
        }

        return content;
    }

    public Vod getVod() {
        return vod;
    }

    public void setVod(Vod vod) {
        this.vod = vod;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(vod, flags);
        dest.writeParcelable(channel, flags);
    }
}
