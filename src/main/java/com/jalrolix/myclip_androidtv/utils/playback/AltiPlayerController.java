/*
 * Wraps the static AltiPlayer library behind a small state machine that every instance shares. The
 * first controller built in the process creates the player folders, initializes the library and
 * writes an authentication file on a background thread. openSource moves the shared state from
 * INITIALIZED through OPENING to OPENED, and a surface given before or after the open is handed to
 * the player once the state allows it. release returns the state to INITIALIZED so the next open
 * is accepted. Player callbacks arrive here and are forwarded to the one listener set with
 * setListener.
 */
package com.jalrolix.myclip_androidtv.utils.playback;

import android.content.Context;
import android.view.Surface;

import com.belretra.media.AltiPlayer;
import com.belretra.media.AltiPlayerListener;
import com.belretra.viettelottcommons.util.Logger;
import com.beltelix.basetv.util.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Wrapper class for AltiPlayer.
 */
public class AltiPlayerController implements AltiPlayerListener {

    private static final String TAG = "a";

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_OPENING = 2;
    private static final int STATE_OPENED = 3;
    private static final int STATE_PLAYING = 4;

    /**
     * Cached from the library right after each successful open; later size callbacks are forwarded
     * to the listener but don't update these fields.
     */
    private int videoWidth;
    private int videoHeight;
    private Surface surface;
    private AltiPlayerListener listener;
    /**
     * Guards state, surface and the open/release sequence across threads; it is static like state.
     */
    private static final Object lock = new Object();
    /**
     * Static, so one state is shared by all controllers in the process; it starts IDLE and never
     * returns to it after the first constructor.
     */
    private static int state = STATE_IDLE;
    /**
     * Set when release is called during an open; openSource checks it after setDataSource returns,
     * releases at once and returns -1.
     */
    private boolean releasePending = false;

    public AltiPlayerController(Context context) {
        // Only the first construction in the process initializes the library; later ones find
        // INITIALIZED or a later state and do nothing.
        synchronized (lock) {
            // Initialize player library...
            if (state == STATE_IDLE) {
                initPlayerLibrary(context);
                state = STATE_INITIALIZED;
            }
        }
    }

    private void initPlayerLibrary(Context context) {
        File cfg;
        String libPath = context.getApplicationInfo().dataDir + "/lib/";
        String filePath = context.getApplicationInfo().dataDir + "/files/player/";

        String drmPath = context.getApplicationInfo().dataDir + "/ExampleCo/DRM";

        // Names the config file after the current local time, fourteen digits followed by .CFG, so
        // each process start gets a new file.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = formatter.format(new Date());
        time += ".CFG";

        File drmDirectory = ensureDirectory(drmPath);

        File dir = ensureDirectory(filePath);
        // Created empty here, before the library init, so it already exists when the background
        // write in writeBytes checks for it.
        File file = createFile(dir, filePath + time);

        AltiPlayer.init(libPath, filePath, context);

        cfg = file;

        // Returns at once; the file is filled on a new thread, so it may still be empty when the
        // constructor returns.
        writeAuthFileAsync(drmDirectory, cfg, context);
    }

    ////////////////////////
    protected File createFile(File dir, String path) {
        File file = null;

        // Returns null when dir is not a directory; otherwise the File for path, created empty if
        // missing, with the createNewFile result only logged.
        if (dir.isDirectory()) {
            file = new File(path);
            if (file != null && (!file.exists())) {
                try {
                    boolean success = file.createNewFile();
                    Logger.d(TAG, "파일생성" + success);
                } catch (IOException e) {
                    ErrorLogger.log(e);
                }
            }
        }

        return file;
    }

    /**
     * Returns the File for path whether or not mkdirs succeeds, so callers see no failure here.
     */
    protected synchronized File ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Logger.d(TAG, "폴더 생성- " + path);
            file.mkdirs();
        }
        return file;
    }



    public void applySurface() {
        synchronized (lock) {
            AltiPlayer.setVideoSurface(surface);
            // Every call marks the shared state PLAYING, even before playback has been started.
            state = STATE_PLAYING;
        }
    }

    public void startPlayback(int mode) {
        AltiPlayer.start(mode);
    }

    public void setSurface(Surface pSurface) {
        synchronized (lock) {
            surface = pSurface;
            // Before an open the surface is only stored; openSource applies it once the source is
            // open.
            if (state == STATE_OPENED || state == STATE_PLAYING) {
                applySurface();
            }
        }
    }

    public void setListener(AltiPlayerListener listener) {
        this.listener = listener;
    }

    protected boolean writeBytes(File file, byte[] data) {
        // Returns false only for a null or missing file or null data; otherwise true, with an
        // IOException passed to ErrorLogger instead of changing the result. The stream overwrites
        // the file from its start.
        if (file == null || !file.exists() || data == null) {
            return false;
        }

        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
            fos.flush();
        }catch (IOException e) {
            ErrorLogger.log(e);
        }

        return true;
    }

    public void writeAuthFileAsync(final File drmDir, final File authFile, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String deviceId = AltiPlayer.GetDeviceUniqueID();
                String drm = drmDir.getAbsolutePath();
                // Pipe-separated fields; the device ID comes from the library and the DRM folder
                // path from drmDir.
                String content = "YOUR_DRM_ACCOUNT_ID|YOUR_DRM_AUTH_KEY|203.0.113.10|80|"+deviceId+"|SHV-E120K|"+drm+"|ExampleCo|";

                // getBytes uses the platform default charset.
                byte[] data = content.getBytes();

                writeBytes(authFile, data);

            }
        }).start();
    }

    public boolean isSupported(boolean cryptoPlay) {
        return true;
    }

    public int openSource(String uri) {
        synchronized (lock) {
            // One source at a time: while opening, opened or playing, -2 is returned and nothing
            // changes, so release must come first.
            if (state >= STATE_OPENING) {
                return -2;
            }

            state = STATE_OPENING;
            // Runs under the lock, so release and setSurface from other threads wait until the
            // library returns.
            int result = AltiPlayer.setDataSource(uri);
            state = STATE_OPENED;
            if (result < 0 || releasePending) {
                if (result < 0) {
                    // A negative library result is passed back unchanged, and the state drops back
                    // so a retry can open.
                    state = STATE_INITIALIZED;
                    return result;
                } else {
                    release();
                    return -1;
                }
            }

            // Registered only after a successful open; release removes it again.
            AltiPlayer.setAltiPlayerListener(this);

            videoWidth = AltiPlayer.getVideoWidth();
            videoHeight = AltiPlayer.getVideoHeight();

            if (surface != null) {
                applySurface();
            }

            return 0;
        }
    }

    public void release() {
        synchronized (lock) {
            // The library is released only when a source was opened (OPENED or PLAYING); from
            // INITIALIZED this just resets the flags.
            if (state == STATE_OPENING) {
                releasePending = true;
                return;
            }

            if (state > STATE_OPENING) {
                AltiPlayer.release();
                AltiPlayer.removeAltiPlayerListener();
            }
            state = STATE_INITIALIZED;
            releasePending = false;
        }
    }

    public void seekTo(int msec) {
        AltiPlayer.seekTo(msec, false);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public boolean isIdle() {
        // Reads the shared state, so it is false while any controller is opening a source.
        return (state != STATE_OPENING);
    }

    public void resume() {
        AltiPlayer.resume();
    }

    public void pause() {
        AltiPlayer.pause();
    }

    public int getDuration() {
        return AltiPlayer.getDuration();
    }

    public boolean isPlaying() {
        return AltiPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return AltiPlayer.getCurrentPosition();
    }

    public boolean isHwDecoderUsed() {
        return AltiPlayer.getVideoHwDocoderUse();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (listener != null) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onError(int arg1, int arg2) {
        if (listener != null) {
            listener.onError(arg1, arg2);
        }
    }

    /**
     * Not forwarded to the listener.
     */
    @Override
    public void onPrepare(int arg) {
    }

    @Override
    public void onVideoRenderingStarted(int startOffset, int vodEndOffset) {
        if (listener != null) {
            listener.onVideoRenderingStarted(startOffset, vodEndOffset);
        }
    }

    @Override
    public void onVideoSizeChanged(int arg1, int arg2) {

        if (listener != null) {
            listener.onVideoSizeChanged(arg1, arg2);
        }
    }
}
