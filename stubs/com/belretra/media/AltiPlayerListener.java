package com.belretra.media;

/**
 * Stand-in for the callbacks of the maker's native player.
 */
public interface AltiPlayerListener {
    void onBufferingUpdate(int percent);

    void onComplete();

    void onError(int what, int extra);

    void onPrepare(int arg);

    void onVideoRenderingStarted(int startOffset, int endOffset);

    void onVideoSizeChanged(int width, int height);
}
