/*
 * Turns a subscription status from the playback response into the note attached to a video: a
 * package id, two yes/no flags and three texts. fromResponse builds it once, and afterwards it is
 * read through getters, with a setter for each field.
 */
package com.jalrolix.myclip_androidtv.model;

import android.text.Html;

import com.jalrolix.myclip_androidtv.api.model.SubscriptionStatus;

public class VideoNote {
    private String packageId;
    /**
     * Any value other than 1, such as 0, 2 or -1, leaves these flags false.
     */
    private boolean registerSub;
    private boolean acceptLossData;
    private String message;
    private String confirmRegisterSub;
    private String confirmAcceptLossData;

    /**
     * The flags are set only by a value of 1. The confirm text arrives as HTML and is reduced to
     * plain text, dropping markup.
     */
    public static VideoNote fromResponse(SubscriptionStatus status) {
        VideoNote videoNote = new VideoNote();
        // status must be non-null, because its fields are read without a check.
        videoNote.setRegisterSub(status.isRegisterSub == 1);
        videoNote.setPackageId(status.packageId);
        videoNote.setAcceptLossData(status.acceptLossData == 1);
        // Only confirm is converted; confirmRegisterSub and confirmAcceptLossData are stored
        // unchanged, markup included. For example, <b>OK</b> in confirm becomes OK.
        videoNote.setMessage(Html.fromHtml(status.confirm).toString());
        videoNote.setConfirmRegisterSub(status.confirmRegisterSub);
        videoNote.setConfirmAcceptLossData(status.confirmAcceptLossData);

        return videoNote;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setRegisterSub(boolean registerSub) {
        this.registerSub = registerSub;
    }

    public boolean isRegisterSub() {
        return registerSub;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAcceptLossData(boolean acceptLossData) {
        this.acceptLossData = acceptLossData;
    }

    public boolean isAcceptLossData() {
        return acceptLossData;
    }

    public void setConfirmRegisterSub(String confirmRegisterSub) {
        this.confirmRegisterSub = confirmRegisterSub;
    }

    public String getMessage() {
        return message;
    }

    public void setConfirmAcceptLossData(String confirmAcceptLossData) {
        this.confirmAcceptLossData = confirmAcceptLossData;
    }

    public String getConfirmRegisterSub() {
        return confirmRegisterSub;
    }

    public String getConfirmAcceptLossData() {
        return confirmAcceptLossData;
    }
}
