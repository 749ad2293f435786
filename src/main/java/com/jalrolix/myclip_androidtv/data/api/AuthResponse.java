/*
 * Gson model of a login reply, holding a response code, a message and a LoginData payload. The
 * public fields and the accessors read and write the same values, and each field is bound to the
 * JSON key of the same name. AuthResult.applyResponse reads the public fields directly rather than
 * through the getters.
 */
package com.jalrolix.myclip_androidtv.data.api;

import com.jalrolix.myclip_androidtv.api.model.LoginData;

import com.google.gson.annotations.SerializedName;

/**
 * data is typed as LoginData, so this class only fits replies carrying a login payload.
 */
public class AuthResponse {
    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    @SerializedName("responseCode")
    public int responseCode;

    public void setData(LoginData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public LoginData getData() {
        return data;
    }

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public LoginData data;

    /**
     * With no no-arg constructor, Gson creates instances without running this one. Fields missing
     * from the JSON stay at 0 or null.
     */
    public AuthResponse(int responseCode, String message, LoginData data) {
        this.responseCode = responseCode;
        this.message = message;
        this.data = data;
    }
}
