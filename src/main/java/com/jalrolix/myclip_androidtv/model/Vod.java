package com.jalrolix.myclip_androidtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.myclip_androidtv.api.model.VideoItem;
import com.jalrolix.myclip_androidtv.api.model.VideoWithChannel;

/**
 * As with Channel, field names do not match the stored values. genre holds coverImage, director
 * the type, cast the duration text, language durationOrigin, thumbnailUrl playTimes, posterUrl
 * publishedTime, duration the status, and trailerUrl the reason. price holds link, ratingLabel
 * linkSocial, publisher the user avatar, createdAt userName, imageUrl the full user name, summary
 * msisdn, viewCount userId, category clickSource and tags clickMedium.
 */
public class Vod implements Parcelable {
    private String id;
    private String name;
    private String displayName;
    private String summary;
    private String description;
    private String genre;
    private String director;
    private String cast;
    private String language;
    private String thumbnailUrl;
    private String posterUrl;
    private int duration;
    private String trailerUrl;
    private String price;
    private String ratingLabel;
    private String publisher;
    private String createdAt;
    private String imageUrl;
    private int viewCount;
    private String category;

    private String tags;

    public Vod() {
    }

    /**
     * Builds the "-1" marker item appended to long shelves; every other field stays null or 0.
     */
    public Vod(String id) {
        this.id = id;
    }

    /**
     * Read order must match writeToParcel. summary sits between imageUrl and viewCount rather than
     * in field order, so moving it on one side alone shifts every later field.
     */
    protected Vod(Parcel in) {
        id = in.readString();
        name = in.readString();
        displayName = in.readString();
        description = in.readString();
        genre = in.readString();
        director = in.readString();
        cast = in.readString();
        language = in.readString();
        thumbnailUrl = in.readString();
        posterUrl = in.readString();
        duration = in.readInt();
        trailerUrl = in.readString();
        price = in.readString();
        ratingLabel = in.readString();
        publisher = in.readString();
        createdAt = in.readString();
        imageUrl = in.readString();
        summary = in.readString();
        viewCount = in.readInt();
        category = in.readString();
        tags = in.readString();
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
     * and may be null; updateFrom does the reverse. imageUrl has no userName fallback here, unlike
     * updateFrom.
     */
    public static Vod fromResponse(VideoWithChannel item) {
        Vod vod = new Vod();
        vod.setId(item.id);
        vod.setName(item.fullName == null ? item.name : item.fullName);
        vod.setDisplayName(item.fullName);
        vod.setDescription(item.description);
        vod.setGenre(item.coverImage);
        vod.setDirector(item.type);
        vod.setCast(item.duration);
        vod.setLanguage(item.durationOrigin);
        vod.setThumbnailUrl(item.playTimes);
        vod.setPosterUrl(item.publishedTime);
        vod.setDuration(item.status);
        vod.setTrailerUrl(item.reason);
        vod.setPrice(item.link);
        vod.setRatingLabel(item.linkSocial);
        vod.setPublisher(item.userAvatarImage);
        vod.setCreatedAt(item.userName);
        vod.setImageUrl(item.fullUserName);
        vod.setSummary(item.msisdn);
        vod.setViewCount(item.userId);
        vod.setCategory(item.clickSource);
        vod.setTags(item.clickMedium);
        return vod;
    }

    /**
     * Overwrites every field, id included, with the item's values, so nulls in the item replace
     * existing values.
     */
    public void updateFrom(VideoItem item) {
        this.id = item.id;
        this.name = item.name;
        this.displayName = item.fullName == null ? item.name : item.fullName;
        this.description = item.description;
        this.genre = item.coverImage;
        this.director = item.type;
        this.cast = item.duration;
        this.language = item.durationOrigin;
        this.thumbnailUrl = item.playTimes;
        this.posterUrl = item.publishedTime;
        this.duration = item.status;
        this.trailerUrl = item.reason;
        this.price = item.link;
        this.ratingLabel = item.linkSocial;
        this.publisher = item.userAvatarImage;
        this.createdAt = item.userName;
        // Falls back to userName when fullUserName is null.
        this.imageUrl = item.fullUserName == null ? item.userName : item.fullUserName;
        this.summary = item.msisdn;
        this.viewCount = item.userId;
        this.category = item.clickSource;
        this.tags = item.clickMedium;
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

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRatingLabel() {
        return ratingLabel;
    }

    public void setRatingLabel(String ratingLabel) {
        this.ratingLabel = ratingLabel;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(description);
        dest.writeString(genre);
        dest.writeString(director);
        dest.writeString(cast);
        dest.writeString(language);
        dest.writeString(thumbnailUrl);
        dest.writeString(posterUrl);
        dest.writeInt(duration);
        dest.writeString(trailerUrl);
        dest.writeString(price);
        dest.writeString(ratingLabel);
        dest.writeString(publisher);
        dest.writeString(createdAt);
        dest.writeString(imageUrl);
        dest.writeString(summary);
        dest.writeInt(viewCount);
        dest.writeString(category);
        dest.writeString(tags);
    }

    public static class VodKind {
        public static final int KIND_1 = 1;
        public static final int KIND_2 = 2;
        public static final int KIND_3 = 3;
    }
}
