/*
 * Carries a signed-in user's session tokens, profile text, image references and server flags in
 * one mutable bean. fromResponse is the entry point from a login result. It copies each LoginData
 * field one to one into a fresh instance through the setters, with no checks or conversions. The
 * rest are plain getters and setters plus a toString that prints every field, so the object can be
 * read or patched field by field after it is built.
 */
package com.jalrolix.myclip_androidtv.entity;

import com.jalrolix.myclip_androidtv.api.model.LoginData;

public class UserProfile {
    /**
     * Both tokens are stored exactly as received from LoginData; nothing here refreshes or
     * validates them.
     */
    private String accessToken;
    private String refreshToken;
    private String fullname;
    private String description;
    private String avatarImage;
    private String coverImage;
    private String msisdn;
    /**
     * The id and expiry are copied from the login result as they come; no unit or range is applied
     * to expiredTime here.
     */
    private int userId;
    private int expiredTime;
    /**
     * These server flags are kept as raw ints, not booleans, so any value the response carries is
     * preserved, not only 0 or 1, and callers decide how to read it.
     */
    private int showSuggestTopic;
    private int needShowMapAccount;
    private int forceUpdateApp;
    private int updateApp;
    private int firstTimeLoginApp;
    private int showPromotionApp;
    /**
     * This is the only flag held as a boolean, and it is copied directly from LoginData.
     */
    private boolean needChangePassword;

    /**
     * Returns null when given null, so callers must check before use. Otherwise every field is
     * copied, and a null string in LoginData stays null here.
     */
    public static UserProfile fromResponse(LoginData loginData) {
        if (loginData == null) {
            return null;
        }
        // Each call makes a new instance, so two login results never share one profile object.
        UserProfile user = new UserProfile();
        user.setAccessToken(loginData.accessToken);
        user.setRefreshToken(loginData.refreshToken);
        user.setFullname(loginData.fullname);
        user.setDescription(loginData.description);
        user.setAvatarImage(loginData.avatarImage);
        user.setCoverImage(loginData.coverImage);
        user.setMsisdn(loginData.msisdn);
        user.setUserId(loginData.userId);
        user.setExpiredTime(loginData.expiredTime);
        user.setShowSuggestTopic(loginData.isShowSuggestTopic);
        user.setNeedShowMapAccount(loginData.needShowMapAccount);
        user.setForceUpdateApp(loginData.isForceUpdateApp);
        user.setUpdateApp(loginData.isUpdateApp);
        user.setFirstTimeLoginApp(loginData.firstTimeLoginApp);
        user.setShowPromotionApp(loginData.isShowPromotionApp);
        user.setNeedChangePassword(loginData.needChangePassword);
        return user;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refressToken) {
        this.refreshToken = refressToken;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public int getShowSuggestTopic() {
        return showSuggestTopic;
    }

    public void setShowSuggestTopic(int showSuggestTopic) {
        this.showSuggestTopic = showSuggestTopic;
    }

    public int getNeedShowMapAccount() {
        return needShowMapAccount;
    }

    public void setNeedShowMapAccount(int needShowMapAccount) {
        this.needShowMapAccount = needShowMapAccount;
    }

    public int getForceUpdateApp() {
        return forceUpdateApp;
    }

    public void setForceUpdateApp(int forceUpdateApp) {
        this.forceUpdateApp = forceUpdateApp;
    }

    public int getUpdateApp() {
        return updateApp;
    }

    public void setUpdateApp(int updateApp) {
        this.updateApp = updateApp;
    }

    public int getFirstTimeLoginApp() {
        return firstTimeLoginApp;
    }

    public void setFirstTimeLoginApp(int firstTimeLoginApp) {
        this.firstTimeLoginApp = firstTimeLoginApp;
    }

    public int getShowPromotionApp() {
        return showPromotionApp;
    }

    public void setShowPromotionApp(int showPromotionApp) {
        this.showPromotionApp = showPromotionApp;
    }

    public boolean isNeedChangePassword() {
        return needChangePassword;
    }

    public void setNeedChangePassword(boolean needChangePassword) {
        this.needChangePassword = needChangePassword;
    }

    @Override
    public String toString() {
        // The text lists every field in declaration order, tokens included. A null string prints
        // as the word null inside the quotes, for example accessToken='null', and the int flags
        // print as plain numbers.
        return "UserModel{" +
                "accessToken='" + accessToken + '\'' +
                ", refressToken='" + refreshToken + '\'' +
                ", fullname='" + fullname + '\'' +
                ", description='" + description + '\'' +
                ", avatarImage='" + avatarImage + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", userId=" + userId +
                ", expiredTime=" + expiredTime +
                ", isShowSuggestTopic=" + showSuggestTopic +
                ", needShowMapAccount=" + needShowMapAccount +
                ", isForceUpdateAPP=" + forceUpdateApp +
                ", isUpdateAPP=" + updateApp +
                ", firstTimeLoginAPP=" + firstTimeLoginApp +
                ", isShowPromotionAPP=" + showPromotionApp +
                ", needChangePassword=" + needChangePassword +
                '}';
    }
}
