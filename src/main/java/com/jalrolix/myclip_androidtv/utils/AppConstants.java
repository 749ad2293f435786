/*
 * Holds fixed strings and numbers for the app, grouped in nested classes by area: categories,
 * content limits and types, event codes, response codes, intent extra keys, list id prefixes and
 * screen names. Every field is public static final with a constant initializer, so the compiler
 * inlines each value into the code that uses it, and changing one means rebuilding those callers.
 */
package com.jalrolix.myclip_androidtv.utils;

public class AppConstants {
    public static final String APP_NAME = "MY_CLIP";
    public static final String BEARER_TOKEN = "Bearer 123456";
    public static final String SECRET_CODE = "123456";
    public static final String PLATFORM_NAME = "smart_tv";
    public static final String LOGIN_PATH = "login";
    public static final String PACKAGE_CODE = "goi_du_bi";
    public static final int TIMEOUT_SECONDS = 30;
    public static final int PAGE_SIZE = 12;
    public static final int DELAY_MILLIS = 5000;
    public static final int COLUMN_COUNT = 8;
    public static final String CLIENT_TYPE = "WEB_ANDROID";
    /**
     * The first time a device id is made, UserSession.getDeviceId puts this before a random UUID
     * string; ids that are already stored keep the prefix they were saved with.
     */
    public static final String DEVICE_ID_PREFIX = "DRM_SA_";

    public static class CategoryConstants {
        public static final String CATEGORY_PARENT = "category_parent";
        public static final String HOME_WEB = "home_web";
        public static final String VIDEO_HOME = "video_home";
        public static final String VIDEO_RECOMMEND = "video_recommend";
        public static final int CATEGORY_0 = 0;
        public static final int CATEGORY_1 = 1;
        public static final int CATEGORY_2 = 2;
        public static final int CATEGORY_3 = 3;
        public static final int CATEGORY_4 = 4;
        public static final int CATEGORY_5 = 5;


    }

    public static class ContentTypes {
        public static final int TOP_LIMIT = 10;
        public static final int SMALL_LIMIT = 5;
        public static final int PAGE_LIMIT = 10;
        public static final String TYPE_VOD = "VOD";
        public static final String TYPE_CHANNEL = "CHANNEL";
    }

    public static class EventCodes {
        /**
         * These codes are named only by their number and their meaning is not defined here, so
         * check where each is used before changing it.
         */
        public static final int EVENT_68 = 68;
        public static final int EVENT_NEG_200 = -200;
        public static final int EVENT_1000 = 1000;
        public static final int EVENT_1001 = 1001;
        public static final int EVENT_1002 = 1002;
        public static final int EVENT_1003 = 1003;
        public static final int EVENT_1004 = 1004;
        public static final int EVENT_1005 = 1005;
        public static final int EVENT_1006 = 1006;
        public static final int EVENT_1007 = 1007;
        public static final int EVENT_1008 = 1008;
        public static final int EVENT_1009 = 1009;
        public static final int EVENT_1010 = 1010;
        public static final int EVENT_1011 = 1011;
        public static final int EVENT_1012 = 1012;

        public static final int EVENT_1014 = 1014;
        public static final int EVENT_1015 = 1015;
        public static final int EVENT_1016 = 1016;
        public static final int EVENT_1017 = 1017;
        public static final int EVENT_1018 = 1018;
        public static final int EVENT_1019 = 1019;
        public static final int EVENT_1020 = 1020;
        public static final int EVENT_1021 = 1021;
        public static final int EVENT_1022 = 1022;
        public static final int EVENT_1023 = 1023;
        public static final int EVENT_1024 = 1024;
        public static final int EVENT_1025 = 1025;
        public static final int EVENT_1026 = 1026;
        public static final int EVENT_1027 = 1027;
        public static final int EVENT_1028 = 1028;
        public static final int EVENT_1029 = 1029;
        public static final int EVENT_1030 = 1030;
        public static final float SCALE_FACTOR = 0.1f;
    }

    public static class ResponseCodes {
        /**
         * Standard HTTP statuses (200 OK, 201 Created, 403 Forbidden, 411 Length Required) sit
         * next to the CODE_ values, whose meaning is not defined here.
         */
        public static final int HTTP_OK = 200;
        public static final int HTTP_FORBIDDEN = 403;
        public static final int HTTP_LENGTH_REQUIRED = 411;
        public static final int HTTP_CREATED = 201;
        public static final int CODE_800 = 800;
        public static final int CODE_808 = 808;
        public static final int CODE_888 = 888;
    }

    public static class IntentKeys {
        /**
         * Each key's value equals its field name, so the extras keys stay distinct and readable.
         */
        public static final String KEY_ID = "KEY_ID";
        public static final String KEY_TITLE = "KEY_TITLE";
        public static final String KEY_REQUEST_FOCUS = "KEY_REQUEST_FOCUS";
        public static final String KEY_HOME_MENU = "KEY_HOME_MENU";
        public static final String KEY_GET_MORE_ID = "KEY_GET_MORE_ID";
        public static final String KEY_SHOW_CHANNEL_DETAIL = "KEY_SHOW_CHANNEL_DETAIL";
        public static final String KEY_PLAYLIST_ID = "KEY_PLAYLIST_ID";
    }

    public static class ListPrefixes {
        /**
         * Each prefix ends with "_", so appending an id gives, for example, "video_playlist_42".
         */
        public static final String NEW_OF_CHANNEL_PREFIX = "video_new_of_channel_";
        public static final String MOST_VIEW_OF_CHANNEL_PREFIX = "video_most_view_of_channel_";
        public static final String PLAYLIST_PREFIX = "video_playlist_";
        /**
         * This id is the String "-1" rather than an int, so compare it with equals.
         */
        public static final String ALL_CHANNELS_ID = "-1";
    }

    public static class ScreenNames {
        /**
         * DeviceInfo.logScreenView sends one of these as ITEM_NAME, chosen by the activity's
         * class, so changing a value changes the name recorded in Firebase Analytics.
         */
        public static final String SPLASH_SCREEN = "splash_screen";
        public static final String HOME_SCREEN = "home_screen";
        public static final String LOGIN_SCREEN = "login_screen";
        public static final String VOD_PLAYER_SCREEN = "vod_player_screen";
        public static final String CHANNEL_DETAIL_SCREEN = "channel_detail_screen";
    }

    public static class ReservedConstantsF {
    }

    public static class ReservedConstantsH {
    }
}
