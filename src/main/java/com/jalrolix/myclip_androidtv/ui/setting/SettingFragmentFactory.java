/*
 * Maps a settings item key to the fragment of a newly built presenter for that setting, creating
 * one presenter per call.
 */
package com.jalrolix.myclip_androidtv.ui.setting;

import android.support.v4.app.Fragment;

import com.jalrolix.myclip_androidtv.ui.setting.appInfo.AppInfoPresenter;
import com.jalrolix.myclip_androidtv.ui.setting.changePassword.ChangePasswordPresenter;
import com.jalrolix.myclip_androidtv.ui.setting.clearWatchHistory.ClearWatchHistoryPresenter;
import com.jalrolix.myclip_androidtv.ui.setting.clearhistory.ClearSearchHistoryPresenter;
import com.jalrolix.myclip_androidtv.ui.setting.term.TermPresenter;
import com.jalrolix.myclip_androidtv.ui.setting.videoSetting.VideoSettingPresenter;

public class SettingFragmentFactory {

    /**
     * Keys must match exactly, including case. An unknown key returns null, and a null key throws
     * NullPointerException from the string switch.
     */
    public static Fragment createFragment(String key) {
        switch (key) {
            case "remove_watch_history":
                return new ClearWatchHistoryPresenter().getFragment();
            case "remove_search_history":
                return new ClearSearchHistoryPresenter().getFragment();
            case "video_quality":
                return new VideoSettingPresenter().getFragment();
            case "change_password":
                return new ChangePasswordPresenter().getFragment();
            case "term":
                return new TermPresenter().getFragment();
            case "app_version":
                return new AppInfoPresenter().getFragment();
        }
        return null;
    }
}
