/*
 * An immutable pair: both fields are set once in the constructor and only read afterwards.
 */
package com.jalrolix.myclip_androidtv.entity;

/**
 * One choice of a settings list: the title shown and the value kept in UserSession.
 */
public class SettingItem {
    private String title;
    private int value;

    public SettingItem(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }
}
