/*
 * A bare SurfaceView with no controller, unlike ExoPlayer's own view, which is a FrameLayout
 * holding its surface and playback controls.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for ExoPlayer's old player view, which no served ExoPlayer has: a plain surface that
 * ExoPlayerController plays on.
 */
public class SimpleExoPlayerView extends SurfaceView {
    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
