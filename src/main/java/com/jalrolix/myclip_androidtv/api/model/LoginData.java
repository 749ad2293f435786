/*
 * Holds the session and profile data returned on login, read by Gson and reachable both through
 * public fields and through plain getters and setters. Tokens, identity and a set of int flags for
 * update, topic, promotion and account prompts arrive together in one object. Every field carries
 * @Expose, so the object reads and writes the same whether or not the Gson instance requires that
 * annotation.
 */
package com.jalrolix.myclip_androidtv.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

    @Expose
    @SerializedName(value = "accessToken")
    public String accessToken;

    /**
     * The key is matched exactly as written, refressToken, so changing the annotation value would
     * stop this field from being filled.
     */
    @Expose
    @SerializedName(value = "refressToken")
    public String refreshToken;

    @Expose
    @SerializedName(value = "fullname")
    public String fullname;

    @Expose
    @SerializedName(value = "description")
    public String description;

    @Expose
    @SerializedName(value = "avatarImage")
    public String avatarImage;

    @Expose
    @SerializedName(value = "coverImage")
    public String coverImage;

    /**
     * Stored as a string, so any leading zeros in the value are kept.
     */
    @Expose
    @SerializedName(value = "msisdn")
    public String msisdn;

    @Expose
    @SerializedName(value = "userId")
    public int userId;

    /**
     * An int, so the JSON value must be a whole number within 32-bit range for Gson to read it;
     * this class does not fix the unit.
     */
    @Expose
    @SerializedName(value = "expiredTime")
    public int expiredTime;

    @Expose
    @SerializedName(value = "needChangePassword")
    public boolean needChangePassword;

    /**
     * This and the flags below are ints rather than booleans; when a key is missing Gson leaves
     * the flag at 0.
     */
    @Expose
    @SerializedName(value = "isShowSuggestTopic")
    public int isShowSuggestTopic;

    /**
     * Uses the single-argument annotation form, which maps the key the same way as value = does.
     */
    @Expose
    @SerializedName("needShowMapAccount")
    public int needShowMapAccount;

    @Expose
    @SerializedName(value = "isForceUpdateAPP")
    public int isForceUpdateApp;

    @Expose
    @SerializedName(value = "isUpdateAPP")
    public int isUpdateApp;

    @Expose
    @SerializedName(value = "firstTimeLoginAPP")
    public int firstTimeLoginApp;

    @Expose
    @SerializedName(value = "isShowPromotionAPP")
    public int isShowPromotionApp;

    /**
     * Getters and setters touch only their own field with no checks, so a value set here is the
     * same one read from the public field.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setNeedChangePassword(boolean needChangePassword) {
        this.needChangePassword = needChangePassword;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getFullname() {
        return fullname;
    }

    public void setIsShowSuggestTopic(int isShowSuggestTopic) {
        this.isShowSuggestTopic = isShowSuggestTopic;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getDescription() {
        return description;
    }

    public void setNeedShowMapAccount(int needShowMapAccount) {
        this.needShowMapAccount = needShowMapAccount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public void setIsForceUpdateApp(int isForceUpdateApp) {
        this.isForceUpdateApp = isForceUpdateApp;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setIsUpdateApp(int isUpdateApp) {
        this.isUpdateApp = isUpdateApp;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setFirstTimeLoginApp(int firstTimeLoginApp) {
        this.firstTimeLoginApp = firstTimeLoginApp;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public int getUserId() {
        return userId;
    }

    public void setIsShowPromotionApp(int isShowPromotionApp) {
        this.isShowPromotionApp = isShowPromotionApp;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public int getIsShowSuggestTopic() {
        return isShowSuggestTopic;
    }

    public int getNeedShowMapAccount() {
        return needShowMapAccount;
    }

    public int getIsForceUpdateApp() {
        return isForceUpdateApp;
    }

    public int getIsUpdateApp() {
        return isUpdateApp;
    }

    public int getFirstTimeLoginApp() {
        return firstTimeLoginApp;
    }

    public int getIsShowPromotionApp() {
        return isShowPromotionApp;
    }

    /**
     * Uses the is prefix because the field is a boolean, whereas the int flags use get.
     */
    public boolean isNeedChangePassword() {
        return needChangePassword;
    }
}
