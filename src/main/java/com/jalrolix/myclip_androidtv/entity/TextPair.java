/*
 * Mutable pair of key and value strings, held in public fields.
 */
package com.jalrolix.myclip_androidtv.entity;

public class TextPair {
    public String key;
    public String value;

    public TextPair() {}
}
