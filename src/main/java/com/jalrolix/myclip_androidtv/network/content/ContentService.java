/*
 * Declares the content, channel, video and account endpoints that ContentRepository calls through
 * Retrofit. Gson decodes each ApiResponse into the model type named in the signature. Where there
 * is an Authorization header, it is passed on each call. GETs carry their arguments as query
 * parameters and POSTs as form fields.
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
import com.jalrolix.myclip_androidtv.api.model.VideoSection;
import com.jalrolix.myclip_androidtv.api.model.VideoPlaybackResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContentService {

    /**
     * The only call in this interface that sends no Authorization header.
     */
    @GET("default/get-setting")
    Single<ApiResponse<HtmlContentList>> getSettings();

    @GET("default/get-home-web")
    Single<ApiResponse<List<VideoGroup>>> getHomeWeb(@Header("Authorization") String authorization);

    /**
     * offset is a long while limit is an int; both are appended as query parameters.
     */
    @GET("default/load-more-video-channel?")
    Single<ApiResponse<List<VideoGroup>>> getMoreVideoChannels(@Header("Authorization") String authorization, @Query("offset") long offset, @Query("limit") int limit);

    /**
     * include_hot is sent as 0 or 1 by ContentRepository, which makes a second call with 1 when
     * the first result is empty.
     */
    @GET("account/get-follow-channel")
    Single<ApiResponse<ContentGroup<ChannelInfo>>> getFollowChannels(@Header("Authorization") String authorization, @Query("limit") long limit, @Query("offset") long offset, @Query("include_hot") int isIncludeHot);

    @GET("channel/get-detail")
    Single<ApiResponse<ChannelDetail>> getChannelDetail(@Header("Authorization") String authorization, @Query("id") String id);

    /**
     * getMoreContent and getMoreContentPaged share this path. This one decodes a VideoSection and
     * sends is_for_smart_tv, while the paged one decodes a VideoGroup and pages with offset and
     * limit.
     */
    @GET("default/get-more-content")
    Single<ApiResponse<VideoSection>> getMoreContent(@Header("Authorization") String authorization, @Query("id") String id, @Query("is_for_smart_tv") int isForSmartTv);

    @GET("default/get-more-content")
    Single<ApiResponse<VideoGroup>> getMoreContentPaged(@Header("Authorization") String authorization, @Query("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Shares its path with getVideoDetailWithPlaylist, which adds the playlist_id and
     * playlist_type queries; ContentRepository chooses between them.
     */
    @GET("video/get-detail")
    Single<ApiResponse<VideoPlaybackResponse>> getVideoDetail(@Header("Authorization") String authorization, @Query("id") String id,
                                                              @Query("accept_loss_data") int acceptLossData, @Query("device_type") String deviceType, @Query("network_device_id") String networkDeviceId);

    @GET("video/get-detail")
    Single<ApiResponse<VideoPlaybackResponse>> getVideoDetailWithPlaylist(@Header("Authorization") String authorization, @Query("id") String id,
                                                                          @Query("accept_loss_data") int acceptLossData, @Query("device_type") String deviceType, @Query("network_device_id") String networkDeviceId,
                                                                          @Query("playlist_id") String playlistId, @Query("playlist_type") String playlistType);

    @GET("video/related-video-box")
    Single<ApiResponse<VideoGroup>> getRelatedVideos(@Header("Authorization") String authorization, @Query("id") String videoId, @Query("channel_id") String channelId,
                                                     @Query("device_id") String deviceId,
                                                     @Query("channel_name") String channelName,
                                                     @Query("video_name") String videoName, @Query("tag_name") String tagName
    );

    @GET("channel/get-channel-related")
    Single<ApiResponse<ContentGroup<ChannelInfo>>> getChannelRelated(@Header("Authorization") String authorization, @Query("channel_id") String channelId);

    /**
     * Form-encoded POST; the status is sent as an int field.
     */
    @FormUrlEncoded
    @POST("video/toggle-like-video")
    Single<ApiResponse<StatusResponse>> toggleLike(@Header("Authorization") String authorization, @Field("id") String id, @Field("status") int status);

    @GET("category/get-category-child")
    Single<ApiResponse<ContentGroup<VideoGroup>>> getCategoryChildren(@Header("Authorization") String authorization, @Query("id") String id,
                                                                      @Query("offset") int offset, @Query("limit") int limit);

    /**
     * ids is a single string field, and ContentRepository only ever sends ALL.
     */
    @FormUrlEncoded
    @POST("account/delete-history-view")
    Single<ApiResponse> deleteHistory(@Header("Authorization") String authorization, @Field("ids") String ids);

    /**
     * time is forwarded from recordWatchTime unchanged, with no unit conversion.
     */
    @FormUrlEncoded
    @POST("account/watch-time")
    Single<ApiResponse> recordWatchTime(@Header("Authorization") String authorization, @Field("id") String id, @Field("time") int watchTime);

    /**
     * notification_type is always 1 when this is called through ContentRepository.followChannel.
     */
    @FormUrlEncoded
    @POST("account/follow-channel")
    Single<ApiResponse<FollowStatus>> followChannel(@Header("Authorization") String authorization, @Field("id") String channelId, @Field("status") int status, @Field("notification_type") int notificationType);

}
