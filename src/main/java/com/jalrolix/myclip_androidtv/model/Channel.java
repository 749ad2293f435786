package com.jalrolix.myclip_androidtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.myclip_androidtv.api.model.ChannelInfo;
import com.jalrolix.myclip_androidtv.api.model.VideoGroup;
import com.jalrolix.myclip_androidtv.api.model.VideoOwner;
import com.jalrolix.myclip_androidtv.api.model.VideoWithChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names do not match what the factories store. name holds the channel id, info holds its
 * name, viewCount the follower count, duration the video count, streamUrl the description, and
 * live the follow state.
 */
public class Channel implements Parcelable {
    private String name;
    private String info;
    private String imageUrl;
    private String coverUrl;
    private String streamUrl;
    private int viewCount;
    private int duration;
    private boolean live;
    private int position;

    /**
     * Can be null, because only fromVodWithShelves and the parcel constructor set it.
     */
    public List<Shelf> shelves;

    public Channel() {}


    /**
     * Read order must match writeToParcel. streamUrl comes after viewCount and duration, not in
     * field order.
     */
    protected Channel(Parcel in) {
        name = in.readString();
        info = in.readString();
        imageUrl = in.readString();
        coverUrl = in.readString();
        viewCount = in.readInt();
        duration = in.readInt();
        streamUrl = in.readString();
        live = in.readByte() != 0;
        position = in.readInt();
        shelves = in.createTypedArrayList(Shelf.CREATOR);
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    public static Channel fromVodDetail(ChannelInfo vodDetail) {
        Channel channel = new Channel();
        // channelId and channelName are preferred, falling back to id and name.
        // fromContentResponse prefers the opposite order.
        channel.setName(vodDetail.channelId != null ? vodDetail.channelId : vodDetail.id);
        channel.setInfo(vodDetail.channelName != null ? vodDetail.channelName : vodDetail.name);
        channel.setImageUrl(vodDetail.avatarImage);
        // coverImageWeb is preferred over coverImage.
        channel.setCoverUrl(vodDetail.coverImageWeb != null ? vodDetail.coverImageWeb : vodDetail.coverImage);
        channel.setViewCount(vodDetail.numFollow);
        channel.setDuration(vodDetail.numVideo);
        channel.setStreamUrl(vodDetail.description);
        channel.setLive(vodDetail.isFollow);
        return channel;
    }

    /**
     * The newest shelf comes first, then top. A null group is skipped, so the list can be empty
     * but never null. Each shelf with 8 or more items gets the "-1" marker appended, as in
     * Shelf.fromChannelShelf.
     */
    public static Channel fromVodWithShelves(ChannelInfo vodDetail, VideoGroup top, VideoGroup newest) {
        Channel channel = fromVodDetail(vodDetail);

        List<Shelf> shelves = new ArrayList<>();

        if (newest != null) {
            Shelf shelf = Shelf.fromShelfResponse(newest);
            if (shelf.getItems().size() >= 8) {
                shelf.getItems().add(new Vod("-1"));
            }
            shelves.add(shelf);
        }

        if (top != null) {
            Shelf shelf = Shelf.fromShelfResponse(top);
            if (shelf.getItems().size() >= 8) {
                shelf.getItems().add(new Vod("-1"));
            }
            shelves.add(shelf);
        }

        channel.setShelves(shelves);
        return channel;
    }

    public static Channel fromContentResponse(VideoWithChannel videoWithChannel) {
        Channel channel = new Channel();
        channel.setName(videoWithChannel.id != null ? videoWithChannel.id : videoWithChannel.channelId);
        channel.setInfo(videoWithChannel.name != null ? videoWithChannel.name : videoWithChannel.channelName);
        channel.setImageUrl(videoWithChannel.avatarImage);
        channel.setCoverUrl(videoWithChannel.coverImage);
        channel.setStreamUrl(videoWithChannel.description);
        // A zero followCount or videoCount counts as absent, so numFollow or numVideo is used
        // instead. With followCount 0 and numFollow 37, viewCount becomes 37.
        channel.setViewCount(videoWithChannel.followCount != 0 ? videoWithChannel.followCount : videoWithChannel.numFollow);
        channel.setDuration(videoWithChannel.videoCount != 0 ? videoWithChannel.videoCount : videoWithChannel.numVideo);
        return channel;
    }

    /**
     * Only an isFollow of exactly 1 sets live. coverUrl, streamUrl and shelves stay null.
     */
    public static Channel fromUserChannel(VideoOwner videoOwner) {
        Channel channel = new Channel();
        channel.setName(videoOwner.id);
        channel.setInfo(videoOwner.name);
        channel.setImageUrl(videoOwner.avatarImage);
        channel.setViewCount(videoOwner.followCount);
        channel.setLive(videoOwner.isFollow == 1);
        return channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public List<Shelf> getShelves() {
        return shelves;
    }

    public void setShelves(List<Shelf> shelves) {
        this.shelves = shelves;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(info);
        dest.writeString(imageUrl);
        dest.writeString(coverUrl);
        dest.writeInt(viewCount);
        dest.writeInt(duration);
        dest.writeString(streamUrl);
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeInt(position);
        dest.writeTypedList(shelves);
    }
}
