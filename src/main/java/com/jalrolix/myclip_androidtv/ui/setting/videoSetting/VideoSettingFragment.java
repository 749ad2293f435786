/*
 * Builds the video quality choices for the settings screen from two parallel resource arrays,
 * labels and int values, and hands them to the ButterKnife-bound SettingRecyclerView. The list is
 * tied to UserSession.VIDEO_QUALITY_KEY, the key under which UserSession.saveSetting stores an
 * item's int value and from which getInt reads it back, defaulting to 0.
 */
package com.jalrolix.myclip_androidtv.ui.setting.videoSetting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;
import com.jalrolix.myclip_androidtv.entity.SettingItem;
import com.jalrolix.myclip_androidtv.utils.UserSession;
import com.jalrolix.myclip_androidtv.widgets.SettingRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoSettingFragment extends BaseFragment<VideoSettingContract.Presenter> implements VideoSettingContract.View {

    @BindView(R.id.rvQuality)
    SettingRecyclerView rvQuality;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video_setting;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String[] videoQualityItems = getResources().getStringArray(R.array.video_quality_items);
        int[] videoQualityValues = getResources().getIntArray(R.array.video_quality_values);
        List<SettingItem> settingItems = new ArrayList<>();
        // Labels and values are paired by index, so the value array must be at least as long as
        // the label array; a shorter one throws ArrayIndexOutOfBoundsException, and extra values
        // are ignored.
        for (int i = 0; i < videoQualityItems.length; i++) {
            settingItems.add(new SettingItem(videoQualityItems[i], videoQualityValues[i]));
        }
        rvQuality.setPreferenceKey(UserSession.VIDEO_QUALITY_KEY);
        rvQuality.setItems(settingItems);
    }
}
