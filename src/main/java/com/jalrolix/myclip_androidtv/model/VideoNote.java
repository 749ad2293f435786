package com.jalrolix.myclip_androidtv.model;

import android.text.Html;

import com.jalrolix.myclip_androidtv.api.model.SubscriptionStatus;

public class VideoNote {
    private String title;
    private boolean enabled;
    private boolean urgent;
    private String message;
    private String link;
    private String linkText;

    /**
     * Enabled only when isRegisterSub is 1 and urgent only when acceptLossData is 1. The confirm
     * text arrives as HTML and is reduced to plain text, dropping markup. The title takes
     * packageId, and the link and link text take the confirm fields.
     */
    public static VideoNote fromResponse(SubscriptionStatus status) {
        VideoNote videoNote = new VideoNote();
        videoNote.setEnabled(status.isRegisterSub == 1);
        videoNote.setTitle(status.packageId);
        videoNote.setUrgent(status.acceptLossData == 1);
        videoNote.setMessage(Html.fromHtml(status.confirm).toString());
        videoNote.setLink(status.confirmRegisterSub);
        videoNote.setLinkText(status.confirmAcceptLossData);

        return videoNote;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMessage() {
        return message;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getLink() {
        return link;
    }

    public String getLinkText() {
        return linkText;
    }
}
