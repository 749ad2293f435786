/*
 * Holds the outcome of a login as a code, a message and a user profile. It is filled either
 * through the constructors and setters, or in one step from an AuthResponse.
 */
package com.jalrolix.myclip_androidtv.entity;

import com.jalrolix.myclip_androidtv.data.api.AuthResponse;

public class AuthResult {
    private int code;
    private String message;
    private UserProfile user;

    /**
     * Leaves code at 0 and both message and user null until they are set.
     */
    public AuthResult() { }

    public AuthResult(int code, String message, UserProfile user) {
        this.code = code;
        this.message = message;
        this.user = user;
    }

    /**
     * This is the code that LoginPresenterImpl switches on.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    /**
     * Overwrites all three fields from a generic response. The code takes the response code, the
     * message takes the message, and the user is built from data, becoming null when data is null.
     */
    public void applyResponse(AuthResponse response) {
        // A null response throws here, before any field changes.
        code = response.responseCode;
        message = response.message;
        user = UserProfile.fromResponse(response.data);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public UserProfile getUser() {
        return user;
    }
}
