/*
 * A lazily built singleton that turns each tracked action into an event key and a map of text
 * values for AnalyticsClient. init decides on each call whether sending is on, and sets up
 * AnalyticsClient with the app id and the device id from UserSession. Every track method goes
 * through send, which drops the event while sending is off, including before init has run. Counts,
 * prices and flags are sent as their String.valueOf text.
 */
package com.jalrolix.myclip_androidtv.utils;

import android.content.Context;

import com.jalrolix.myclip_androidtv.AppConfig;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.VideoDetail;
import com.jalrolix.myclip_androidtv.model.Vod;

import java.util.HashMap;
import java.util.List;

/**
 * The app's usage events, sent through AnalyticsClient to the address in the system property
 * "analytics.base.url". Without that setting no event is sent.
 */
public class TrackingManager {
    private static TrackingManager instance;
    /**
     * false until init finds the property; a later init with the property missing turns sending
     * off again.
     */
    private boolean enabled;

    /**
     * synchronized so that threads calling at the same time get one shared instance.
     */
    public static synchronized TrackingManager getInstance() {
        if (instance == null) {
            instance = new TrackingManager();
        }
        return instance;
    }

    public void init(Context context) {
        String baseUrl = System.getProperty("analytics.base.url");
        enabled = baseUrl != null;
        if (enabled) {
            AnalyticsClient.getInstance().init(context, baseUrl, AppConfig.APPLICATION_ID, UserSession.getInstance().getDeviceId());
        }
    }

    /**
     * A null vod throws here, before send checks whether sending is on.
     */
    public void trackVideoClick(Vod vod) {
        send("video_click", "video_id", vod.getId(), "video_name", vod.getName());
    }

    public void trackSearchResult(String keyword, int count) {
        send("search_result", "keyword", keyword, "count", String.valueOf(count));
    }

    public void trackViewHistory(int count) {
        send("view_history", "count", String.valueOf(count));
    }

    public void trackWatchLater() {
        send("watch_later", "screen", "my_content");
    }

    public void trackMyVideos(int count) {
        send("my_videos", "count", String.valueOf(count));
    }

    public void trackGoiCuocRegister(String packageName, String period, int price) {
        send("package_register", "package", packageName, "period", period, "price", String.valueOf(price));
    }

    /**
     * Only the list's size is sent; a null list throws.
     */
    public void trackFollowChannels(List<Channel> channels) {
        send("follow_channels", "count", String.valueOf(channels.size()));
    }

    public void trackVideoDetail(VideoDetail video) {
        send("video_detail", "video_id", video.getId(), "video_name", video.getTitle());
    }

    public void trackAutoPlay(VideoDetail video) {
        send("auto_play", "video_id", video.getId(), "video_name", video.getTitle());
    }

    public void trackVideoPlayNext(String channelId, String channelName, String videoId, String videoName) {
        send("video_play_next", "channel_id", channelId, "channel_name", channelName, "video_id", videoId, "video_name", videoName);
    }

    public void trackFollowVideo(String channelId, String channelName, String videoId, String videoName, boolean follow) {
        send("follow_channel", "channel_id", channelId, "channel_name", channelName, "video_id", videoId, "video_name", videoName,
                "follow", String.valueOf(follow));
    }

    public void trackLikeVideo(String channelId, String channelName, String videoId, String videoName, boolean like) {
        send("like_video", "channel_id", channelId, "channel_name", channelName, "video_id", videoId, "video_name", videoName,
                "like", String.valueOf(like));
    }

    public void trackVideoPause(String channelId, String channelName, String videoId, String videoName, int duration, int position, boolean playing) {
        send("video_pause", "channel_id", channelId, "channel_name", channelName, "video_id", videoId, "video_name", videoName,
                "duration", String.valueOf(duration), "position", String.valueOf(position), "playing", String.valueOf(playing));
    }

    public void trackVideoProgress(String channelId, String channelName, String videoId, String videoName, int position, boolean playing) {
        send("video_progress", "channel_id", channelId, "channel_name", channelName, "video_id", videoId, "video_name", videoName,
                "position", String.valueOf(position), "playing", String.valueOf(playing));
    }

    /**
     * Pairs of segmentation names and values follow the event key.
     */
    private void send(String key, String... pairs) {
        // Checked on every call, so events fired before init or with the property unset are lost,
        // not queued.
        if (!enabled) {
            return;
        }
        HashMap<String, String> segmentation = new HashMap<>();
        // The pairs must come in name-value order with an even count; an odd count reads past the
        // end and throws. Example: ("count", "3") gives the entry count=3.
        for (int i = 0; i < pairs.length; i += 2) {
            // String.valueOf turns a null value into the text "null"; a repeated name keeps its
            // last value.
            segmentation.put(pairs[i], String.valueOf(pairs[i + 1]));
        }
        AnalyticsClient.getInstance().track(key, segmentation);
    }
}
