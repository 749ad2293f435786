/*
 * Holds a username, password and captcha for Gson under the keys username, password and captcha.
 * @Expose matters only for a Gson instance built to exclude unannotated fields; a default Gson
 * reads and writes all three fields anyway.
 */
package com.jalrolix.myclip_androidtv.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("captcha")
    @Expose
    private String captcha;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
