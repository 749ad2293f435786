/*
 * Carries subscription prompt data: int flags for registration and data-loss acceptance, plus
 * confirm strings and a package id.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionStatus {

    /**
     * The flags in this class are ints; a missing key reads as 0.
     */
    @SerializedName("is_register_sub")
    public int isRegisterSub;

    @SerializedName("confirm_register_sub")
    public String confirmRegisterSub;

    @SerializedName("package_id")
    public String packageId;

    @SerializedName("confirm")
    public String confirm;

    @SerializedName("confirm_accept_loss_data")
    public String confirmAcceptLossData;

    @SerializedName("accept_loss_data")
    public int acceptLossData;
}
