/*
 * Turns channel data from three API shapes (ChannelInfo, VideoWithChannel, VideoOwner) into one
 * Channel through static factories, and carries it between Android components as a Parcelable.
 * fromChannelInfoWithShelves builds on fromChannelInfo and adds rows of videos made by
 * Shelf.fromShelfResponse. writeToParcel and the Parcel constructor share one fixed field order,
 * and the nested shelves list is written through Shelf's own parcel code, which in turn writes Vod
 * and Channel lists.
 */
package com.jalrolix.myclip_androidtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.myclip_androidtv.api.model.ChannelInfo;
import com.jalrolix.myclip_androidtv.api.model.VideoGroup;
import com.jalrolix.myclip_androidtv.api.model.VideoOwner;
import com.jalrolix.myclip_androidtv.api.model.VideoWithChannel;

import java.util.ArrayList;
import java.util.List;

public class Channel implements Parcelable {
    private String id;
    private String name;
    private String imageUrl;
    private String coverUrl;
    private String description;
    private int followCount;
    private int videoCount;
    private boolean followed;
    /**
     * No factory here sets position; it changes only through setPosition and survives a parcel
     * round trip.
     */
    private int position;

    /**
     * Can be null, because only fromChannelInfoWithShelves and the parcel constructor set it.
     */
    public List<Shelf> shelves;

    /**
     * Leaves every field at its default: null strings and shelves, zero counts and followed false.
     */
    public Channel() {}


    /**
     * Read order must match writeToParcel. description comes after followCount and videoCount, not in
     * field order.
     */
    protected Channel(Parcel in) {
        id = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        coverUrl = in.readString();
        followCount = in.readInt();
        videoCount = in.readInt();
        description = in.readString();
        // followed comes back from the single byte writeToParcel stores, where any non-zero value
        // means true.
        followed = in.readByte() != 0;
        position = in.readInt();
        // A null shelves list written by writeTypedList is read back as null here, so the round
        // trip keeps the null.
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

    /**
     * Each pair prefers channelId, channelName and coverImageWeb when they are non-null. With
     * channelId null and id "c7", the id becomes "c7". shelves stays null.
     */
    public static Channel fromChannelInfo(ChannelInfo channelInfo) {
        Channel channel = new Channel();
        channel.setId(channelInfo.channelId != null ? channelInfo.channelId : channelInfo.id);
        channel.setName(channelInfo.channelName != null ? channelInfo.channelName : channelInfo.name);
        channel.setImageUrl(channelInfo.avatarImage);
        channel.setCoverUrl(channelInfo.coverImageWeb != null ? channelInfo.coverImageWeb : channelInfo.coverImage);
        channel.setFollowCount(channelInfo.numFollow);
        channel.setVideoCount(channelInfo.numVideo);
        channel.setDescription(channelInfo.description);
        channel.setFollowed(channelInfo.isFollow);
        return channel;
    }

    /**
     * The shelves list is never null, even when both groups are null, in which case it is empty.
     * newest is always added before top, whatever the argument order.
     */
    public static Channel fromChannelInfoWithShelves(ChannelInfo channelInfo, VideoGroup top, VideoGroup newest) {
        Channel channel = fromChannelInfo(channelInfo);

        List<Shelf> shelves = new ArrayList<>();

        if (newest != null) {
            Shelf shelf = Shelf.fromShelfResponse(newest);
            // At 8 or more items an extra Vod with id "-1" is appended, so 8 videos become 9
            // items, while 7 stay 7. shelf cannot be null here because newest was checked first.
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

    /**
     * Prefers id and name over channelId and channelName, the reverse of fromChannelInfo. followed
     * is never set, so it stays false, and shelves stays null.
     */
    public static Channel fromContentResponse(VideoWithChannel videoWithChannel) {
        Channel channel = new Channel();
        channel.setId(videoWithChannel.id != null ? videoWithChannel.id : videoWithChannel.channelId);
        channel.setName(videoWithChannel.name != null ? videoWithChannel.name : videoWithChannel.channelName);
        channel.setImageUrl(videoWithChannel.avatarImage);
        channel.setCoverUrl(videoWithChannel.coverImage);
        channel.setDescription(videoWithChannel.description);
        // A zero followCount or videoCount counts as absent, so numFollow or numVideo is used
        // instead. With followCount 0 and numFollow 37, followCount becomes 37.
        channel.setFollowCount(videoWithChannel.followCount != 0 ? videoWithChannel.followCount : videoWithChannel.numFollow);
        channel.setVideoCount(videoWithChannel.videoCount != 0 ? videoWithChannel.videoCount : videoWithChannel.numVideo);
        return channel;
    }

    /**
     * Only an isFollow of exactly 1 sets followed. coverUrl, description and shelves stay null.
     */
    public static Channel fromUserChannel(VideoOwner videoOwner) {
        Channel channel = new Channel();
        channel.setId(videoOwner.id);
        channel.setName(videoOwner.name);
        channel.setImageUrl(videoOwner.avatarImage);
        channel.setFollowCount(videoOwner.followCount);
        channel.setFollowed(videoOwner.isFollow == 1);
        return channel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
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
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(coverUrl);
        dest.writeInt(followCount);
        dest.writeInt(videoCount);
        dest.writeString(description);
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeInt(position);
        // Each Shelf is written by its own writeToParcel, and the Parcel constructor reads it back
        // with Shelf.CREATOR.
        dest.writeTypedList(shelves);
    }
}
