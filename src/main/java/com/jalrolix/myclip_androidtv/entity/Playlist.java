package com.jalrolix.myclip_androidtv.entity;

import com.jalrolix.myclip_androidtv.data.api.AuthResponse;

public class Playlist {
    private int id;
    private String title;
    private UserProfile owner;

    public Playlist() { }

    public Playlist(int id, String title, UserProfile ownerProfile) {
        this.id = id;
        this.title = title;
        this.owner = ownerProfile;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOwner(UserProfile owner) {
        this.owner = owner;
    }

    /**
     * Overwrites all three fields from a generic response. The id takes the response code, the
     * title takes the message, and the owner is built from data, becoming null when data is null.
     */
    public void applyResponse(AuthResponse response) {
        id = response.responseCode;
        title = response.message;
        owner = UserProfile.fromResponse(response.data);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public UserProfile getOwner() {
        return owner;
    }
}
