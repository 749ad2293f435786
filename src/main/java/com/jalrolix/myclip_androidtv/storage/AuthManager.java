/*
 * Builds request credentials from the login state held by UserSession, with one lazily created
 * shared instance.
 */
package com.jalrolix.myclip_androidtv.storage;

import android.content.Context;

import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.UserSession;

public class AuthManager {

    private static AuthManager instance;

    private Context context;

    /**
     * synchronized, so concurrent first calls still create just one instance.
     */
    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    /**
     * Returns the account's access token when logged in; otherwise it returns the empty string it
     * starts with.
     */
    public String getAccessToken() {
        String headerToken = "";
        if (UserSession.getInstance().isLoggedIn()) {
            headerToken = UserSession.getInstance().getAccountInfo().getAccessToken();
        }
        return headerToken;
    }
    /**
     * Always returns a Bearer value: the access token when logged in, else the device id from
     * DeviceInfo.
     */
    public String getAuthorizationHeader() {
        String headerToken = "";
        if (UserSession.getInstance().isLoggedIn()) {
            headerToken = "Bearer " + UserSession.getInstance().getAccountInfo().getAccessToken();
        } else {
            headerToken = "Bearer " + DeviceInfo.getInstance().getDeviceId();
        }
        return headerToken;
    }
}
