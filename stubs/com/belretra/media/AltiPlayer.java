package com.belretra.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.view.Surface;

import java.io.IOException;

/**
 * Stand-in for the maker's native player library: the same static calls over one
 * android.media.MediaPlayer. The address it is given is "hlsvod://" + the stream's URL, then
 * "?content_id=0&start_file_offset=<ms>&..."; it plays the stream's URL from that offset.
 */
public class AltiPlayer {
    private static Context context;
    private static MediaPlayer player;
    private static AltiPlayerListener listener;
    private static int startOffset;

    public static void init(String libPath, String filePath, Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static String GetDeviceUniqueID() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Opens the stream synchronously; a negative result is an error.
     */
    public static synchronized int setDataSource(String uri) {
        String source = uri.replaceFirst("^hlsvod://", "");
        int options = source.lastIndexOf("?content_id=");
        String offset = options < 0 ? null : Uri.parse("x:/" + source.substring(options)).getQueryParameter("start_file_offset");
        startOffset = offset == null ? 0 : Integer.parseInt(offset);
        if (options >= 0) {
            source = source.substring(0, options);
        }
        MediaPlayer opened = new MediaPlayer();
        try {
            opened.setDataSource(source);
            opened.prepare();
        } catch (IOException | RuntimeException e) {
            opened.release();
            return -1;
        }
        opened.setOnCompletionListener(mp -> {
            if (listener != null) listener.onComplete();
        });
        opened.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) listener.onError(what, extra);
            return true;
        });
        opened.setOnBufferingUpdateListener((mp, percent) -> {
            if (listener != null) listener.onBufferingUpdate(percent);
        });
        opened.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (listener != null) listener.onVideoSizeChanged(width, height);
        });
        opened.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && listener != null) {
                listener.onVideoRenderingStarted(startOffset, mp.getDuration());
            }
            return false;
        });
        player = opened;
        return 0;
    }

    public static void setAltiPlayerListener(AltiPlayerListener playerListener) {
        listener = playerListener;
    }

    public static void removeAltiPlayerListener() {
        listener = null;
    }

    public static int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    public static int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    public static void setVideoSurface(Surface surface) {
        if (player != null) player.setSurface(surface);
    }

    public static void start(int mode) {
        if (player == null) return;
        if (startOffset > 0) player.seekTo(startOffset);
        player.start();
    }

    public static void pause() {
        if (player != null && player.isPlaying()) player.pause();
    }

    public static void resume() {
        if (player != null) player.start();
    }

    public static void seekTo(int msec, boolean accurate) {
        if (player != null) player.seekTo(msec);
    }

    public static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public static int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * The platform player decodes in hardware.
     */
    public static boolean getVideoHwDocoderUse() {
        return true;
    }

    public static String getCurrentAsInfo() {
        return "position " + getCurrentPosition() + " of " + getDuration();
    }
}
