/*
 * Static wrappers over the content endpoints that return Rx Singles and mostly pass results
 * through unchanged. Where the caller supplies no authorization, the header is taken from
 * AuthManager when the method is called, not when the Single is subscribed. Three methods reshape
 * data. Followed channels fall back to a second request when the first list is empty. More
 * channels maps video items into Vod objects. Video detail picks one of two endpoints by playlist
 * id.
 */
package com.jalrolix.myclip_androidtv.network.content;

import com.beltelix.basetv.app.net.ApiResponse;
import com.jalrolix.myclip_androidtv.api.model.ChannelDetail;
import com.jalrolix.myclip_androidtv.api.model.ChannelInfo;
import com.jalrolix.myclip_androidtv.api.model.ContentGroup;
import com.jalrolix.myclip_androidtv.api.model.FollowStatus;
import com.jalrolix.myclip_androidtv.api.model.HtmlContentList;
import com.jalrolix.myclip_androidtv.api.model.StatusResponse;
import com.jalrolix.myclip_androidtv.api.model.VideoGroup;
import com.jalrolix.myclip_androidtv.api.model.VideoItem;
import com.jalrolix.myclip_androidtv.api.model.VideoPlaybackResponse;
import com.jalrolix.myclip_androidtv.api.model.VideoSection;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Vod;
import com.jalrolix.myclip_androidtv.network.ApiClient;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ContentRepository {
    public static Single<ApiResponse<HtmlContentList>> getSettings() {
        return ApiClient.getInstance().getContentService().getSettings();
    }

    /**
     * Fetches followed channels with include_hot=0, and if that list is empty asks again with
     * include_hot=1 and returns that list instead. Example: a user who follows nobody gets an
     * empty first list, so a second request runs with the same limit and offset.
     */
    public static Single<List<Channel>> getFollowedChannels(long limit, long offset) {
        return ApiClient.getInstance().getContentService().getFollowChannels(AuthManager.getInstance().getAuthorizationHeader(), limit, offset, 0)
                .flatMap((Function<ApiResponse<ContentGroup<ChannelInfo>>, SingleSource<List<Channel>>>) response -> {
                    // A null data or content field throws inside flatMap, which shows up as an
                    // error on the returned Single.
                    if (response.getData().content.isEmpty()) {
                        // The retry builds its header as "Bearer " plus the access token rather
                        // than calling getAuthorizationHeader.
                        return ApiClient.getInstance().getContentService().getFollowChannels("Bearer " + AuthManager.getInstance().getAccessToken(), limit, offset, 1)
                              .flatMap((Function<ApiResponse<ContentGroup<ChannelInfo>>, SingleSource<List<Channel>>>) listApiResponse -> {
                                    List<ChannelInfo> channelInfos = listApiResponse.getData().content;
                                    List<Channel> channels = new ArrayList<>();
                                    for (ChannelInfo item : channelInfos) {
                                        channels.add(Channel.fromChannelInfo(item));
                                    }
                                    return Single.just(channels);
                                });
                    } else {
                        // Each ChannelInfo is converted in server order; the fallback branch above
                        // does the same conversion.
                        List<ChannelInfo> channelInfos = response.getData().content;
                        List<Channel> channels = new ArrayList<>();
                        for (ChannelInfo item : channelInfos) {
                            channels.add(Channel.fromChannelInfo(item));
                        }
                        return Single.just(channels);
                    }

                });
    }

    public static Single<ApiResponse<List<VideoGroup>>> getHomeWeb(String authorization) {
        return ApiClient.getInstance().getContentService().getHomeWeb(authorization);
    }

    public static Single<ApiResponse<ChannelDetail>> getChannelDetail(String authorization, String id) {
        return ApiClient.getInstance().getContentService().getChannelDetail(authorization, id);
    }

    public static Single<ApiResponse<VideoGroup>> getRelatedVideos(String id, String channelId, String deviceId, String channelName, String videoName, String tagName) {
        // The authorization header comes from AuthManager; the other arguments map one to one onto
        // the related-video-box query parameters.
        return ApiClient.getInstance().getContentService().getRelatedVideos(AuthManager.getInstance().getAuthorizationHeader(), id, channelId, deviceId, channelName, videoName, tagName);
    }

    public static Single<ApiResponse<VideoSection>> getMoreContent(String authorization, String id, int isForSmartTv) {
        return ApiClient.getInstance().getContentService().getMoreContent(authorization, id, isForSmartTv);
    }

    public static Single<ApiResponse<VideoGroup>> getMoreContentPaged(String authorization, String id, int offset, int limit) {
        return ApiClient.getInstance().getContentService().getMoreContentPaged(authorization, id, offset, limit);
    }

    /**
     * notification_type is fixed at 1 for every follow status sent from here.
     */
    public static Single<ApiResponse<FollowStatus>> followChannel(String id, int status) {
        return ApiClient.getInstance().getContentService().followChannel(AuthManager.getInstance().getAuthorizationHeader(), id, status, 1);
    }

    public static Single<ApiResponse<VideoPlaybackResponse>> getVideoDetail(String id, int acceptLossData, String playlistId) {
        // playlistId must not be null, because isEmpty is called on it; an empty string selects
        // the plain detail endpoint.
        if (!playlistId.isEmpty()) {
            // The playlist variant adds playlist_id and a fixed playlist_type of USER. Both
            // branches send device type WEB_ANDROID and the device id from DeviceInfo.
            return ApiClient.getInstance().getContentService().getVideoDetailWithPlaylist(AuthManager.getInstance().getAuthorizationHeader(), id, acceptLossData, "WEB_ANDROID", DeviceInfo.getInstance().getDeviceId(), playlistId, "USER");
        } else {
            return ApiClient.getInstance().getContentService().getVideoDetail(AuthManager.getInstance().getAuthorizationHeader(), id, acceptLossData, "WEB_ANDROID", DeviceInfo.getInstance().getDeviceId());
        }
    }

    public static Single<ApiResponse<List<VideoGroup>>> getMoreVideoChannels(String authorization, long offset, int limit) {
        return ApiClient.getInstance().getContentService().getMoreVideoChannels(authorization, offset, limit);
    }

    /**
     * Loads a single page with offset 0 and limit 1000, so items past the first 1000 are never
     * returned. Each VideoItem is copied into a new Vod through updateFrom.
     */
    public static Single<List<Vod>> getMoreChannels(String id) {
        return ApiClient.getInstance().getContentService().getMoreContentPaged(AuthManager.getInstance().getAuthorizationHeader(), id, 0, 1000)
                .flatMap((Function<ApiResponse<VideoGroup>, SingleSource<List<Vod>>>) response -> {
                    List<Vod> vods = new ArrayList<>();
                    for (VideoItem item : response.getData().content) {
                        Vod vod = new Vod();
                        vod.updateFrom(item);
                        vods.add(vod);
                    }
                    return Single.just(vods);
                });
    }

    public static Single<ApiResponse<ContentGroup<ChannelInfo>>> getChannelRelated(String authorization, String channelId) {
        return ApiClient.getInstance().getContentService().getChannelRelated(authorization, channelId);
    }

    public static Single<ApiResponse<ContentGroup<VideoGroup>>> getCategoryChildren(String authorization, String id, int offset, int limit) {
        return ApiClient.getInstance().getContentService().getCategoryChildren(authorization, id, offset, limit);
    }

    public static Single<ApiResponse<StatusResponse>> toggleLike(String id, int status) {
        return ApiClient.getInstance().getContentService().toggleLike(AuthManager.getInstance().getAuthorizationHeader(), id, status);
    }

    public static Single<ApiResponse> recordWatchTime(String id, int time) {
        return ApiClient.getInstance().getContentService().recordWatchTime(AuthManager.getInstance().getAuthorizationHeader(), id, time);
    }

    /**
     * Sends the literal ids value ALL to the delete-history endpoint.
     */
    public static Single<ApiResponse> clearWatchHistory() {
        return ApiClient.getInstance().getContentService().deleteHistory(AuthManager.getInstance().getAuthorizationHeader(), "ALL");
    }
}
