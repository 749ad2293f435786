/*
 * Models one video and can be filled two ways. The static fromResponse builds a new Vod from a
 * VideoWithChannel, while updateFrom overwrites an existing Vod from a VideoItem, as the Shelf
 * factories do. Both copy all 21 fields but differ in their name fallbacks. The id-only
 * constructor makes the extra "-1" item that Channel and Shelf append to long rows. writeToParcel
 * and the Parcel constructor share one fixed order of 19 strings and 2 ints.
 */
package com.jalrolix.myclip_androidtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.myclip_androidtv.api.model.VideoItem;
import com.jalrolix.myclip_androidtv.api.model.VideoWithChannel;

/**
 * A video of a row, a search result or the player, with the fields of the API item it came from.
 */
public class Vod implements Parcelable {
    private String id;
    private String name;
    private String displayName;
    private String msisdn;
    private String description;
    private String coverImage;
    private String type;
    private String duration;
    private String durationOrigin;
    private String playTimes;
    private String publishedTime;
    /**
     * An int code; 0 until set, which matches none of the VodStatus values.
     */
    private int status;
    private String reason;
    private String link;
    private String linkSocial;
    private String userAvatarImage;
    private String userName;
    private String fullUserName;
    /**
     * Stays 0 until set; it is a number, unlike the string user fields.
     */
    private int userId;
    private String clickSource;

    private String clickMedium;

    /**
     * Leaves all strings null and both ints at 0.
     */
    public Vod() {
    }

    /**
     * Only id is set, and all else keeps its default. Channel and Shelf call this with "-1" for
     * the extra item after 8 or more videos.
     */
    public Vod(String id) {
        this.id = id;
    }

    /**
     * Read order must match writeToParcel. msisdn sits between fullUserName and userId rather than
     * in field order, so moving it on one side alone shifts every later field.
     */
    protected Vod(Parcel in) {
        id = in.readString();
        name = in.readString();
        displayName = in.readString();
        description = in.readString();
        coverImage = in.readString();
        type = in.readString();
        duration = in.readString();
        durationOrigin = in.readString();
        playTimes = in.readString();
        publishedTime = in.readString();
        // status is read as an int between strings, at the same place writeToParcel puts it.
        status = in.readInt();
        reason = in.readString();
        link = in.readString();
        linkSocial = in.readString();
        userAvatarImage = in.readString();
        userName = in.readString();
        fullUserName = in.readString();
        msisdn = in.readString();
        // userId is the second and last int, read right after msisdn.
        userId = in.readInt();
        clickSource = in.readString();
        clickMedium = in.readString();
    }

    public static final Creator<Vod> CREATOR = new Creator<Vod>() {
        @Override
        public Vod createFromParcel(Parcel in) {
            return new Vod(in);
        }

        @Override
        public Vod[] newArray(int size) {
            return new Vod[size];
        }
    };

    /**
     * name falls back to item.name when fullName is null, while displayName keeps fullName as is
     * and may be null; updateFrom does the reverse. fullUserName has no userName fallback here, unlike
     * updateFrom.
     */
    public static Vod fromResponse(VideoWithChannel item) {
        Vod vod = new Vod();
        vod.setId(item.id);
        vod.setName(item.fullName == null ? item.name : item.fullName);
        vod.setDisplayName(item.fullName);
        vod.setDescription(item.description);
        vod.setCoverImage(item.coverImage);
        // type is copied unchanged; Content.fromResponse has already matched it against "VOD"
        // before calling this factory.
        vod.setType(item.type);
        vod.setDuration(item.duration);
        vod.setDurationOrigin(item.durationOrigin);
        vod.setPlayTimes(item.playTimes);
        vod.setPublishedTime(item.publishedTime);
        vod.setStatus(item.status);
        vod.setReason(item.reason);
        vod.setLink(item.link);
        vod.setLinkSocial(item.linkSocial);
        vod.setUserAvatarImage(item.userAvatarImage);
        vod.setUserName(item.userName);
        vod.setFullUserName(item.fullUserName);
        vod.setMsisdn(item.msisdn);
        vod.setUserId(item.userId);
        vod.setClickSource(item.clickSource);
        vod.setClickMedium(item.clickMedium);
        return vod;
    }

    /**
     * Overwrites every field, so nothing from an earlier fill survives. With fullName null and
     * name "Clip", both name and displayName become "Clip", where fromResponse gives name "Clip"
     * and displayName null.
     */
    public void updateFrom(VideoItem item) {
        this.id = item.id;
        this.name = item.name;
        this.displayName = item.fullName == null ? item.name : item.fullName;
        this.description = item.description;
        this.coverImage = item.coverImage;
        this.type = item.type;
        this.duration = item.duration;
        this.durationOrigin = item.durationOrigin;
        this.playTimes = item.playTimes;
        this.publishedTime = item.publishedTime;
        this.status = item.status;
        this.reason = item.reason;
        this.link = item.link;
        this.linkSocial = item.linkSocial;
        this.userAvatarImage = item.userAvatarImage;
        this.userName = item.userName;
        // With fullUserName null and userName "ana", fullUserName becomes "ana".
        this.fullUserName = item.fullUserName == null ? item.userName : item.fullUserName;
        this.msisdn = item.msisdn;
        this.userId = item.userId;
        this.clickSource = item.clickSource;
        this.clickMedium = item.clickMedium;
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

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationOrigin() {
        return durationOrigin;
    }

    public void setDurationOrigin(String durationOrigin) {
        this.durationOrigin = durationOrigin;
    }

    public String getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkSocial() {
        return linkSocial;
    }

    public void setLinkSocial(String linkSocial) {
        this.linkSocial = linkSocial;
    }

    public String getUserAvatarImage() {
        return userAvatarImage;
    }

    public void setUserAvatarImage(String userAvatarImage) {
        this.userAvatarImage = userAvatarImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFullUserName() {
        return fullUserName;
    }

    public void setFullUserName(String fullUserName) {
        this.fullUserName = fullUserName;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getClickSource() {
        return clickSource;
    }

    public void setClickSource(String clickSource) {
        this.clickSource = clickSource;
    }

    public String getClickMedium() {
        return clickMedium;
    }

    public void setClickMedium(String clickMedium) {
        this.clickMedium = clickMedium;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must stay in step with the Parcel constructor. A field added, removed or moved on
     * one side alone shifts every value read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(description);
        dest.writeString(coverImage);
        dest.writeString(type);
        dest.writeString(duration);
        dest.writeString(durationOrigin);
        dest.writeString(playTimes);
        dest.writeString(publishedTime);
        // The first int, written between publishedTime and reason.
        dest.writeInt(status);
        dest.writeString(reason);
        dest.writeString(link);
        dest.writeString(linkSocial);
        dest.writeString(userAvatarImage);
        dest.writeString(userName);
        dest.writeString(fullUserName);
        // msisdn is written after fullUserName, not in field order.
        dest.writeString(msisdn);
        dest.writeInt(userId);
        dest.writeString(clickSource);
        dest.writeString(clickMedium);
    }

    /**
     * Three int status codes, 1 to 3. A new Vod holds 0, which matches none of them.
     */
    public static class VodStatus {
        public static final int PENDING = 1;
        public static final int KIND_2 = 2;
        public static final int REJECTED = 3;
    }
}
