package com.jalrolix.myclip_androidtv.model;

import com.jalrolix.myclip_androidtv.api.model.VideoPlaybackResponse;

/**
 * Display model for a video page. Previous and next navigation come from the playlist when one is
 * set, else from the ids the response carried.
 */
public class VideoDetail {
    private String id;
    private String title;
    private String subtitle;
    private String thumbnail;
    private int episodeCount;
    private int viewCount;
    private String genre;
    private String status;
    private String duration;
    private String category;
    private String director;
    private String cast;
    private long publishedAt;
    private boolean premium;
    private boolean free;
    private boolean favorite;
    private Shelf episodes;
    private Shelf playlist;
    private Channel watchHistory;
    private String trailerUrl;
    private String previousEpisodeUrl;
    private String nextEpisodeUrl;
    private VideoNote note;

    private int rating;

    /**
     * Returns null for a null response; otherwise response.detail and response.streams must be
     * non-null. The note is set only when a subscription is present, and stays null otherwise.
     * Favorite is true for any non-null DRM content id, whatever its contents.
     */
    public static VideoDetail fromResponse(VideoPlaybackResponse response) {
        if (response == null) {
            return null;
        }

        VideoDetail videoDetail = new VideoDetail();

        videoDetail.setId(response.detail.id);
        videoDetail.setTitle(response.detail.name);
        videoDetail.setSubtitle(response.detail.description);
        videoDetail.setThumbnail(response.detail.previewImage);
        videoDetail.setGenre(response.detail.coverImage);
        videoDetail.setViewCount(response.detail.likeCount);
        videoDetail.setEpisodeCount(response.detail.dislikeCount);
        videoDetail.setStatus(response.detail.playTimes);
        videoDetail.setDuration(response.detail.duration);
        videoDetail.setCategory(response.detail.publishedTime);
        videoDetail.setPublishedAt(response.detail.showTimes);
        videoDetail.setCast(response.detail.tag);
        // isFavourite: 1 means liked (free), -1 means disliked (premium)
        videoDetail.setFree(response.detail.isFavourite == 1);
        // Any other accessType, such as 0, leaves both free and premium false.
        videoDetail.setPremium(response.detail.isFavourite == -1);
        videoDetail.setFavorite(response.detail.drmContentId != null);
        videoDetail.setCast(response.detail.tag);
        videoDetail.setTrailerUrl(response.detail.tag);
        videoDetail.setDirector(response.streams.urlStreaming);
        videoDetail.setRating(response.streams.errorCode);
        // An id of "0" means there is no neighbouring video
        videoDetail.setPreviousEpisodeUrl("0".equals(response.previousId) ? null : response.previousId);
        videoDetail.setNextEpisodeUrl("0".equals(response.nextId) ? null : response.nextId);
        videoDetail.setWatchHistory(Channel.fromUserChannel(response.detail.owner));
        if (response.streams.popup != null) {
            videoDetail.setNote(VideoNote.fromResponse(response.streams.popup));
        }
        Shelf playlist = Shelf.fromShelfResponse(response.videoOfPlaylist);
        videoDetail.setPlaylist(playlist);

        return videoDetail;
    }

    /**
     * Linear scan by id, returning the first matching index or -1. Needs a non-null playlist and
     * episodeId.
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

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getGenre() {
        return genre;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getStatus() {
        return status;
    }

    public String getDuration() {
        return duration;
    }

    public String getCategory() {
        return category;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getDirector() {
        return director;
    }

    public String getCast() {
        return cast;
    }

    public int getRating() {
        return rating;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPublishedAt(long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setEpisodes(Shelf episodes) {
        this.episodes = episodes;
    }

    public void setWatchHistory(Channel watchHistory) {
        this.watchHistory = watchHistory;
    }

    public void setNote(VideoNote note) {
        this.note = note;
    }

    /**
     * List.indexOf relies on Vod.equals, unlike indexOfEpisode, which compares ids.
     */
    public boolean containsVideo(Vod video) {
        if (playlist == null) {
            return false;
        }
        return playlist.getItems().indexOf(video) != -1;
    }

    /**
     * With a playlist, the neighbour comes from this video's position in it, and the response's
     * previousId is ignored. Without one, the stored id is returned, which is null when the
     * response sent "0".
     */
    public String getPreviousEpisodeId() {
        if (playlist != null) {
            return findPreviousEpisodeId(id);
        }
        return previousEpisodeUrl;
    }

    /**
     * Same rule as getPreviousEpisodeId, using the following playlist item or the stored next id.
     */
    public String getNextEpisodeId() {
        if (playlist != null) {
            return findNextEpisodeId(id);
        }
        return nextEpisodeUrl;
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
     * Null for the first item or when the id is not found (index 0 or -1). Index 2 gives the id at
     * index 1.
     */
    public String findPreviousEpisodeId(String episodeId) {
        int idx = indexOfEpisode(episodeId);
        if (idx <= 0) {
            return null;
        } else {
            return playlist.getItems().get(idx - 1).getId();
        }

    }

    public Channel getWatchHistory() {
        return watchHistory;
    }

    public Shelf getEpisodes() {
        return episodes;
    }

    public void setPlaylist(Shelf playlist) {
        this.playlist = playlist;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setPreviousEpisodeUrl(String previousEpisodeUrl) {
        this.previousEpisodeUrl = previousEpisodeUrl;
    }

    public void setNextEpisodeUrl(String nextEpisodeUrl) {
        this.nextEpisodeUrl = nextEpisodeUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public VideoNote getNote() {
        return note;
    }

    public Shelf getPlaylist() {
        return playlist;
    }
}
