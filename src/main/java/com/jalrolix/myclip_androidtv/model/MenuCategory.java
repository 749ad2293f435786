/*
 * Holds three plain fields that are set only by the constructors, with read access to name and id.
 */
package com.jalrolix.myclip_androidtv.model;

/**
 * One entry of the extended sub-menu: a title and the id its screen is opened with. Kept as JSON
 * in UserSession, so it stays a plain bean.
 */
public class MenuCategory {
    private String name;
    private String id;
    private String imageUrl;

    public MenuCategory(String name, String id) {
        // The two-argument form leaves the image URL null.
        this(name, id, null);
    }

    /**
     * All three values are stored as given, nulls included.
     */
    public MenuCategory(String name, String id, String imageUrl) {
        this.name = name;
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
