/*
 * Builds a flat view model of one playable video from a playback response. It holds the video's
 * text, counts, like state, stream URL and error code, channel, optional subscription note and
 * playlist. fromResponse does all the mapping, and later code reads the result through getters.
 * Episode navigation prefers the playlist: getNextEpisodeId and getPreviousEpisodeId look up this
 * video's own id among the playlist items through indexOfEpisode. They fall back to the response's
 * previousId and nextId only when playlist is null. The episodes field is set only by its setter
 * and is not filled by fromResponse.
 */
package com.jalrolix.myclip_androidtv.model;

import com.jalrolix.myclip_androidtv.api.model.VideoPlaybackResponse;

public class VideoDetail {
    private String id;
    private String title;
    private String description;
    private String thumbnail;
    private int dislikeCount;
    private int likeCount;
    private String coverImage;
    private String playTimes;
    private String duration;
    private String publishedTime;
    private String streamUrl;
    private String tag;
    private long showTimes;
    /**
     * After fromResponse, liked and disliked are never both true, since isFavourite can equal only
     * one of 1 and -1.
     */
    private boolean disliked;
    private boolean liked;
    private boolean drmProtected;
    /**
     * Filled only through setEpisodes; fromResponse leaves it null.
     */
    private Shelf episodes;
    /**
     * When non-null, this drives episode navigation and containsVideo; when null, navigation uses
     * previousId and nextId instead.
     */
    private Shelf playlist;
    private Channel channel;
    private String tagName;
    private String previousId;
    private String nextId;
    private VideoNote note;

    /**
     * Copied from the stream part of the response alongside streamUrl; this class does not
     * interpret it.
     */
    private int streamErrorCode;

    /**
     * Returns null for a null response; otherwise response.detail and response.streams must be
     * non-null. The note is set only when a subscription is present, and stays null otherwise.
     * drmProtected is true for any non-null DRM content id, whatever its contents.
     */
    public static VideoDetail fromResponse(VideoPlaybackResponse response) {
        if (response == null) {
            return null;
        }

        VideoDetail videoDetail = new VideoDetail();

        // Text, image and count fields are copied as given, with no formatting, so playTimes and
        // duration stay strings.
        videoDetail.setId(response.detail.id);
        videoDetail.setTitle(response.detail.name);
        videoDetail.setDescription(response.detail.description);
        videoDetail.setThumbnail(response.detail.previewImage);
        videoDetail.setCoverImage(response.detail.coverImage);
        videoDetail.setLikeCount(response.detail.likeCount);
        videoDetail.setDislikeCount(response.detail.dislikeCount);
        videoDetail.setPlayTimes(response.detail.playTimes);
        videoDetail.setDuration(response.detail.duration);
        videoDetail.setPublishedTime(response.detail.publishedTime);
        videoDetail.setShowTimes(response.detail.showTimes);
        videoDetail.setTag(response.detail.tag);
        // isFavourite: 1 means liked, -1 means disliked
        videoDetail.setLiked(response.detail.isFavourite == 1);
        // Any other value, such as 0, leaves both liked and disliked false.
        videoDetail.setDisliked(response.detail.isFavourite == -1);
        videoDetail.setDrmProtected(response.detail.drmContentId != null);
        videoDetail.setTag(response.detail.tag);
        // tagName takes the same tag value, so getTag and getTagName return the same string after
        // this mapping.
        videoDetail.setTagName(response.detail.tag);
        videoDetail.setStreamUrl(response.streams.urlStreaming);
        videoDetail.setStreamErrorCode(response.streams.errorCode);
        // An id of "0" means there is no neighbouring video
        videoDetail.setPreviousId("0".equals(response.previousId) ? null : response.previousId);
        videoDetail.setNextId("0".equals(response.nextId) ? null : response.nextId);
        videoDetail.setChannel(Channel.fromUserChannel(response.detail.owner));
        if (response.streams.popup != null) {
            videoDetail.setNote(VideoNote.fromResponse(response.streams.popup));
        }
        // The playlist is mapped from videoOfPlaylist in every case. Whether it ends up null
        // decides which navigation path the episode getters take.
        Shelf playlist = Shelf.fromShelfResponse(response.videoOfPlaylist);
        videoDetail.setPlaylist(playlist);

        return videoDetail;
    }

    /**
     * Scans the playlist items in order, comparing ids with episodeId.equals, and returns the
     * first matching position or -1. Both playlist and episodeId must be non-null, or this throws.
     * With items whose ids are a, b and c, asking for b gives 1.
     */
    public int indexOfEpisode(String episodeId) {
        for (int i = 0; i < playlist.getItems().size(); i++) {
            if (episodeId.equals(playlist.getItems().get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getPlayTimes() {
        return playTimes;
    }

    public String getDuration() {
        return duration;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public long getShowTimes() {
        return showTimes;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public boolean isDrmProtected() {
        return drmProtected;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getTag() {
        return tag;
    }

    public int getStreamErrorCode() {
        return streamErrorCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public void setShowTimes(long showTimes) {
        this.showTimes = showTimes;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public void setDrmProtected(boolean drmProtected) {
        this.drmProtected = drmProtected;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStreamErrorCode(int streamErrorCode) {
        this.streamErrorCode = streamErrorCode;
    }

    public void setEpisodes(Shelf episodes) {
        this.episodes = episodes;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setNote(VideoNote note) {
        this.note = note;
    }

    /**
     * Returns false when there is no playlist. Otherwise it uses the list's indexOf, so a match
     * depends on how the items' equals compares, unlike the id comparisons used by the episode
     * lookups.
     */
    public boolean containsVideo(Vod video) {
        if (playlist == null) {
            return false;
        }
        return playlist.getItems().indexOf(video) != -1;
    }

    /**
     * With a playlist, the answer comes from this video's position in it, and previousId is
     * ignored; if this video's id is not found there, the result is null. Without a playlist, the
     * previousId kept by fromResponse is returned.
     */
    public String getPreviousEpisodeId() {
        if (playlist != null) {
            return findPreviousEpisodeId(id);
        }
        return previousId;
    }

    /**
     * Makes the same choice as getPreviousEpisodeId for the following item: a playlist that lacks
     * this video yields null, not nextId.
     */
    public String getNextEpisodeId() {
        if (playlist != null) {
            return findNextEpisodeId(id);
        }
        return nextId;
    }

    /**
     * Null for the last item or when the id is not found (index -1). With three items, index 0
     * gives the id at index 1 and index 2 gives null.
     */
    public String findNextEpisodeId(String episodeId) {
        int idx = indexOfEpisode(episodeId);
        if (idx < 0 || idx == playlist.getItems().size() - 1) {
            return null;
        } else {
            return playlist.getItems().get(idx + 1).getId();
        }
    }

    /**
     * Returns null for the first item (index 0) or when the id is absent (index -1). With three
     * items, index 2 gives the id at index 1.
     */
    public String findPreviousEpisodeId(String episodeId) {
        int idx = indexOfEpisode(episodeId);
        if (idx <= 0) {
            return null;
        } else {
            return playlist.getItems().get(idx - 1).getId();
        }

    }

    public Channel getChannel() {
        return channel;
    }

    public Shelf getEpisodes() {
        return episodes;
    }

    public void setPlaylist(Shelf playlist) {
        this.playlist = playlist;
    }

    public String getTagName() {
        return tagName;
    }

    public void setPreviousId(String previousId) {
        this.previousId = previousId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public VideoNote getNote() {
        return note;
    }

    public Shelf getPlaylist() {
        return playlist;
    }
}
