/*
 * Holds one HTML text taken from a settings list: the content of the item typed "term-condition".
 * It is parcelled as a single string.
 */
package com.jalrolix.myclip_androidtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.myclip_androidtv.api.model.ContentTypeItem;
import com.jalrolix.myclip_androidtv.api.model.HtmlContentList;

public class Terms implements Parcelable {

    private String content;

    public Terms() {
    }

    public static Terms fromSettings(HtmlContentList contentList) {
        Terms terms = new Terms();
        // Every item is checked and the last match wins. With no match, content stays null.
        for (ContentTypeItem content : contentList.htmlContents) {
            if (content.type.equals("term-condition")) {
                terms.setContent(content.content);
            }
        }
        return terms;
    }

    protected Terms(Parcel in) {
        // The one string written by writeToParcel.
        this.content = in.readString();
    }

    public static final Creator<Terms> CREATOR = new Creator<Terms>() {
        @Override
        public Terms createFromParcel(Parcel in) {
            return new Terms(in);
        }

        @Override
        public Terms[] newArray(int size) {
            return new Terms[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
    }
}
