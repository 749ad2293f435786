/*
 * Holds the app's C2D_MESSAGE permission name as a string constant, nested under GcmPermissions.
 */
package com.jalrolix.myclip_androidtv;

public final class ManifestPermissions {

    public static final class GcmPermissions {
        public static final String C2D_MESSAGE = "com.jalrolix.myclip.tv.permission.C2D_MESSAGE";
    }

}
