/*
 * Keeps the session in one private SharedPreferences file: the account profile, app settings and
 * per-type home menus as Gson JSON, int setting values and a generated device id. init(context)
 * must be called on the shared instance before any other method, because every method uses the
 * preferences it opens. Writes use apply(), so later reads see them at once while the disk write
 * happens in the background.
 */
package com.jalrolix.myclip_androidtv.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.beltelix.basetv.util.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.jalrolix.myclip_androidtv.entity.SettingItem;
import com.jalrolix.myclip_androidtv.entity.UserProfile;
import com.jalrolix.myclip_androidtv.model.MenuCategory;
import com.jalrolix.myclip_androidtv.model.Terms;

import java.util.List;
import java.util.UUID;

public class UserSession {
    private static final String ACCOUNT_INFO_KEY = "ACCOUNT_INFO";
    public static final String HOME_MENU_KEY = "HOME_MENU";
    public static final String VIDEO_QUALITY_KEY = "VIDEO_QUALITY";
    public static final String DEVICE_ID_KEY = "DEVICE_ID";
    private static final String APP_SETTINGS_KEY = "APP_SETTINGS";
    private static UserSession instance;

    private SharedPreferences preferences;

    private static final String PREFS_NAME = "com.jalrolix.myclip_androidtv";

    private UserSession() {
    }

    public static UserSession getInstance() {
        // Checking again inside the lock means two threads arriving together still create only one
        // instance.
        if (instance == null)
            synchronized (UserSession.class) {
                if (instance == null)
                    instance = new UserSession();
            }
        return instance;
    }

    public int getInt(String key) {
        // Returns 0 for a key that was never stored, for example before any video quality is
        // saved.
        return preferences.getInt(key, 0);
    }

    public List<MenuCategory> getHomeMenu(int menuType) {
        // Each menu type has its own key, HOME_MENU_KEY followed by the number, so type 1 uses
        // "HOME_MENU1"; a missing entry or invalid JSON gives null.
        if (preferences.contains(HOME_MENU_KEY + menuType)) {
            String jsonData = preferences.getString(HOME_MENU_KEY + menuType, "");
            if (JsonUtil.isValid(jsonData))
                return JsonUtil.getGson().fromJson(jsonData, new TypeToken<List<MenuCategory>>() {
                }.getType());
        }
        return null;
    }

    public void saveHomeMenu(int menuType, List<MenuCategory> menu) {
        preferences.edit().putString(HOME_MENU_KEY + menuType, JsonUtil.getGson().toJson(menu)).apply();
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveAppSettings(Terms settings) {
        preferences.edit().putString(APP_SETTINGS_KEY, JsonUtil.getGson().toJson(settings)).apply();
    }

    public void saveAccountInfo(UserProfile userProfile) {
        Log.i("USER", userProfile.toString());
        preferences.edit().putString(ACCOUNT_INFO_KEY, JsonUtil.getGson().toJson(userProfile)).apply();
    }

    public void saveSetting(String key, SettingItem item) {
        // Only the item's int value is stored, and getInt(key) reads it back.
        preferences.edit().putInt(key, item.getValue()).apply();
    }

    public boolean isLoggedIn() {
        return getAccountInfo() != null;
    }

    public UserProfile getAccountInfo() {
        if (preferences.contains(ACCOUNT_INFO_KEY)) {
            String jsonData = preferences.getString(ACCOUNT_INFO_KEY, "");
            if (JsonUtil.isValid(jsonData)) {
                return JsonUtil.getGson().fromJson(jsonData, UserProfile.class);
            }
        }
        return null;
    }

    public void clearAccount() {
        // The entry is overwritten rather than removed, so contains() stays true and
        // getAccountInfo, and with it isLoggedIn, then depends on JsonUtil.isValid.
        preferences.edit().putString(ACCOUNT_INFO_KEY, "").apply();
        clearHomeMenu();
    }

    public Terms getAppSettings() {
        if (preferences.contains(APP_SETTINGS_KEY)) {
            String jsonData = preferences.getString(APP_SETTINGS_KEY, "");
            if (JsonUtil.isValid(jsonData)) {
                return JsonUtil.getGson().fromJson(jsonData, Terms.class);
            }
        }
        return null;
    }

    public void clearHomeMenu() {
        // Only menu types 1 and 2 are cleared; any other type saved through saveHomeMenu keeps its
        // data.
        preferences.edit().putString(HOME_MENU_KEY + 1, "").apply();
        preferences.edit().putString(HOME_MENU_KEY + 2, "").apply();
    }

    public String getDeviceId() {
        String deviceId = preferences.getString(DEVICE_ID_KEY,"");
        // The id is made once from DEVICE_ID_PREFIX plus a random UUID and stored, so later calls
        // return the same value for as long as the preference file keeps it.
        if (deviceId.isEmpty()){
            deviceId = AppConstants.DEVICE_ID_PREFIX + UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID_KEY, deviceId).apply();
        }
        return deviceId;
    }
}
