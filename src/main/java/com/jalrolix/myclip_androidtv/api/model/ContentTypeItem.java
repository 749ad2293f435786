/*
 * Pairs a type label with a content string, one entry of the htmlContent list in HtmlContentList.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class ContentTypeItem {

    @SerializedName("type")
    public String type;

    @SerializedName("content")
    public String content;
}
