/*
 * Realm-stored record of how far playback of one video got, keyed by an int primary key with the
 * video id and a position.
 */
package com.jalrolix.myclip_androidtv.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WatchHistory extends RealmObject {
    @PrimaryKey
    private int id;
    private String videoId;
    private long position;

    public WatchHistory(int id, String videoId, long position) {
        this.id = id;
        this.videoId = videoId;
        this.position = position;
    }

    /**
     * Realm needs this no-argument constructor to build instances. The id is set only through the
     * three-argument constructor, since it has no setter.
     */
    public WatchHistory() {
    }

    public String getVideoId() {
        return videoId;
    }
    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
