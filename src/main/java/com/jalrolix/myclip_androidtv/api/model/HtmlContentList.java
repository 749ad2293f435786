/*
 * Reads the htmlContent key into a list of typed content entries; the field name differs from the
 * key.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HtmlContentList {

    @SerializedName("htmlContent")
    public List<ContentTypeItem> htmlContents;
}
