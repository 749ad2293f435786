/*
 * Static helpers that format numbers and durations, log screen views to Firebase Analytics and
 * make random codes, plus a singleton holding a Context for task queries. init(context) must run
 * before logScreenView or isTopActivity, because it sets the static analytics object and the
 * context that they use.
 */
package com.jalrolix.myclip_androidtv.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.beltelix.basetv.util.ErrorLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrolix.myclip_androidtv.player.VodPlayerActivity;
import com.jalrolix.myclip_androidtv.ui.account.login.LoginActivity;
import com.jalrolix.myclip_androidtv.ui.channeldetail.ChannelDetailActivity;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.ui.splash.SplashActivity;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.List;

public class DeviceInfo {
    private Context context;
    private static DeviceInfo instance;
    private static FirebaseAnalytics analytics;

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) instance = new DeviceInfo();
        return instance;
    }

    public static String formatNumber(int number) {
        // DecimalFormat groups thousands with the locale's separator, which is then replaced with
        // dots; where that separator is a comma, 1234567 becomes "1.234.567".
        return new DecimalFormat("#,###,###").format(number).replace(",", ".");
    }

    /**
     * Returns whole minutes followed by a fixed unit suffix, and seconds are dropped: "1:30:00"
     * gives 1*60+30 = 90, while "12:34" gives 12.
     */
    public static String formatDuration(Context context, String time) {
        int minute = 0;
        String[] times = time.split(":");
        minute += Integer.parseInt(times[0]);
        if (times.length == 3) {
            minute *= 60;
            minute += Integer.parseInt(times[1]);
        }
        return minute + " ph\u00fat";

    }

    public static void logScreenView(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
        // An activity of any other class gets no ITEM_NAME, but the event is still logged.
        if (activity instanceof SplashActivity)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, AppConstants.ScreenNames.SPLASH_SCREEN);
        else if (activity instanceof HomeActivity)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, AppConstants.ScreenNames.HOME_SCREEN);
        else if (activity instanceof LoginActivity)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, AppConstants.ScreenNames.LOGIN_SCREEN);
        else if (activity instanceof ChannelDetailActivity)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, AppConstants.ScreenNames.CHANNEL_DETAIL_SCREEN);
        else if (activity instanceof VodPlayerActivity)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, AppConstants.ScreenNames.VOD_PLAYER_SCREEN);
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        // Also records the activity's class names as the current screen.
        analytics.setCurrentScreen(activity, activity.getClass().getSimpleName(), activity.getClass().getCanonicalName());
    }

    public static int parseDurationSeconds(String time) {
        int durationSeconds = 0;
        String[] times = time.split(":");
        // "01:02:03" gives 3600+120+3 = 3723 and "02:03" gives 123; any other number of parts
        // returns 0, and a non-numeric part throws NumberFormatException.
        if (times.length == 3) {
            int hour = Integer.parseInt(times[0]);
            int minute = Integer.parseInt(times[1]);
            int second = Integer.parseInt(times[2]);
            durationSeconds += ((hour * 60 * 60) + minute * 60) + second;
        } else if (times.length == 2) {
            int minute = Integer.parseInt(times[0]);
            int second = Integer.parseInt(times[1]);
            durationSeconds += (minute * 60) + second;
        }
        return durationSeconds;
    }

    public static String generateRandomCode() {
        final String ALPHA_NUMERIC_STRING = "123456789";
        StringBuilder builder = new StringBuilder();
        SecureRandom random = new SecureRandom();
        int count = 6;
        while (count-- != 0) {
            // nextFloat lies in [0,1), so the index runs from 0 to 8 over the digits 1 to 9, and
            // the six-character code never contains 0.
            int character = (int) (random.nextFloat() * ALPHA_NUMERIC_STRING
                    .length());
            builder.append(ALPHA_NUMERIC_STRING.charAt(character));
        }
        return builder.toString();
    }

    public static boolean isDouble(String str) {
        try {
            double d = Double.parseDouble(str);
            Log.e("isDouble", "" + d);
        } catch (Exception e) {
            // A null or unparsable string ends up here and gives false; the exception is logged,
            // not rethrown.
            ErrorLogger.log(e);
            return false;
        }
        return true;
    }

    public void init(Context context) {
        this.context = context;
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public boolean isTopActivity(String cmdName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task returned is checked: it must hold exactly one activity, and its top
        // activity's fully qualified class name must equal cmdName.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(10);

        return tasks.get(0).numActivities == 1 && tasks.get(0).topActivity.getClassName().equals(cmdName);
    }

    public String getDeviceId() {
        // Delegates to UserSession, which creates and stores the id on first use.
        return UserSession.getInstance().getDeviceId();
    }
}
