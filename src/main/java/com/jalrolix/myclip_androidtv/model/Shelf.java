/*
 * Holds one titled row, with a list of videos (items) and a list of channels, built from a
 * VideoGroup or a PlaylistItem. Both factories turn each API video into a Vod through
 * Vod.updateFrom, and fromChannelShelf also appends an extra item with id "-1" once the row has 8
 * or more videos. The type string is classified against the ShelfType constants, and the id is
 * matched by substring for the newest and most-viewed rows.
 */
package com.jalrolix.myclip_androidtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.myclip_androidtv.api.model.PlaylistItem;
import com.jalrolix.myclip_androidtv.api.model.VideoGroup;

import java.util.ArrayList;
import java.util.List;

public class Shelf implements Parcelable {

    private String id;
    private String label;
    private String type;
    private List<Vod> items;
    private List<Channel> channels;

    /**
     * Both lists start empty so that the factories can call getItems().add at once. The parcel
     * constructor instead takes whatever createTypedArrayList returns.
     */
    public Shelf() {
        items = new ArrayList<>();
        channels = new ArrayList<>();
    }

    /**
     * Read order must match writeToParcel exactly: id, label, type, items, channels.
     */
    protected Shelf(Parcel in) {
        id = in.readString();
        label = in.readString();
        type = in.readString();
        items = in.createTypedArrayList(Vod.CREATOR);
        channels = in.createTypedArrayList(Channel.CREATOR);
    }

    public static final Creator<Shelf> CREATOR = new Creator<Shelf>() {
        @Override
        public Shelf createFromParcel(Parcel in) {
            return new Shelf(in);
        }

        @Override
        public Shelf[] newArray(int size) {
            return new Shelf[size];
        }
    };

    public static Shelf fromShelfResponse(VideoGroup videoGroup) {
        // A null group gives a null shelf. The callers in Channel check for null before calling.
        if (videoGroup == null) return null;

        Shelf shelf = new Shelf();
        shelf.setId(videoGroup.id);
        shelf.setLabel(videoGroup.name);
        shelf.setType(videoGroup.type);

        // Null or empty content gives a shelf with no items. Unlike fromChannelShelf, this factory
        // appends no "-1" item; Channel.fromChannelInfoWithShelves adds it itself.
        if (videoGroup.content != null && !videoGroup.content.isEmpty()) {
            for (int i = 0; i < videoGroup.content.size(); i++) {
                Vod vod = new Vod();
                vod.updateFrom(videoGroup.content.get(i));
                shelf.getItems().add(vod);
            }
        }
        return shelf;
    }

    /**
     * playlistItem is read without a null check, so it must be non-null.
     */
    public static Shelf fromChannelShelf(PlaylistItem playlistItem) {
        Shelf shelf = new Shelf();
        shelf.setId(playlistItem.id);
        shelf.setLabel(playlistItem.name);
        shelf.setType(playlistItem.type);

        if (playlistItem.videos != null && !playlistItem.videos.isEmpty()) {
            for (int i = 0; i < playlistItem.videos.size(); i++) {
                Vod vod = new Vod();
                vod.updateFrom(playlistItem.videos.get(i));
                shelf.getItems().add(vod);
            }

            // Sits inside the videos check, so an empty playlist never gets the extra item. With 8
            // videos the row ends with 9 items.
            if (shelf.getItems().size() >= 8) {
                shelf.getItems().add(new Vod("-1"));
            }
        }
        return shelf;
    }


    /**
     * The constant is the receiver of equals, so a null type gives false here and in the other
     * type checks.
     */
    public boolean isVod() {
        return ShelfType.TYPE_VOD.equals(type);
    }

    /**
     * Two type values count as a playlist.
     */
    public boolean isPlaylist() {
        return ShelfType.TYPE_PLAYLIST.equals(type) || ShelfType.TYPE_USER_PLAYLIST.equals(type);
    }

    public boolean isChannel() {
        return ShelfType.TYPE_CHANNEL.equals(type);
    }

    public boolean isNewest() {
        // This is a substring match, so any id containing "newest" counts.
        return id != null && id.contains("newest");
    }

    /**
     * Uses the same substring rule as isNewest, with "most_view".
     */
    public boolean isMostViewed() {
        return id != null && id.contains("most_view");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Vod> getItems() {
        return items;
    }

    public void setItems(List<Vod> items) {
        this.items = items;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.label);
        dest.writeString(this.type);
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.channels);
    }

    /**
     * The string values that type is compared against.
     */
    public static class ShelfType {
        public static final String TYPE_VOD = "VOD";
        public static final String TYPE_CHANNEL = "CHANNEL";
        public static final String TYPE_PLAYLIST = "PLAYLIST";
        public static final String TYPE_USER_PLAYLIST = "USER_PLAYLIST";
    }
}
