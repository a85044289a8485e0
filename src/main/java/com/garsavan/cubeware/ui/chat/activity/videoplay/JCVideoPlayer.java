/*
 * Wraps a VideoView in a small state machine held in mCurrentState, and registers each constructed
 * player in a static list of weak references. startVideo pauses every other live player before
 * loading. It reloads the source and seeks only when coming from normal, error or complete, so a
 * paused video resumes in place. Positions are stored in a private SharedPreferences file keyed by
 * the url string. Pause and reset write the position, completion writes 0, and a fresh start seeks
 * to any stored value above 0. Each state change ends in onStateChanged.
 */
package com.garsavan.cubeware.ui.chat.activity.videoplay;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Video player view (android VideoView inside). setUp gives the video (a path or an address),
 * startVideo plays it. Only one player plays at a time; releaseAllVideos stops all of them (a
 * screen with players calls it when it closes). The position reached is remembered per video
 * until clearSavedProgress.
 */
public class JCVideoPlayer extends FrameLayout {
    /**
     * setUp stores the screen value in mScreen; this class itself does not act on it.
     */
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /**
     * The state values are not consecutive (1, 3 and 4 are unused), so compare them only through
     * these names.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final String PROGRESS_PREFS = "JCVD_PROGRESS";
    /**
     * Weak references keep the registry from holding views alive; all access synchronizes on the
     * list, and cleared references are pruned only in releaseAllVideos.
     */
    private static final List<WeakReference<JCVideoPlayer>> PLAYERS = new ArrayList<>();

    protected final VideoView mVideoView;
    /**
     * Bound to the main looper; its pending callbacks are dropped in onDetachedFromWindow.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected String mUrl;
    protected int mScreen;
    protected int mCurrentState = CURRENT_STATE_NORMAL;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Completion stores 0, so the next start of this url plays from the beginning.
        mVideoView.setOnCompletionListener(mp -> {
            mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
            saveProgress(0);
            onStateChanged();
        });
        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor calls the completion listener.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mCurrentState = CURRENT_STATE_ERROR;
            onStateChanged();
            return true;
        });
        synchronized (PLAYERS) {
            PLAYERS.add(new WeakReference<>(this));
        }
    }

    /**
     * @param url    a file path or an address
     * @param screen one of the SCREEN_ values
     */
    public void setUp(String url, int screen) {
        // Switching to another url while playing or paused stops the old video first, saving its
        // position under the old url. With the same url playback is not stopped, but the state
        // still becomes normal, so the next startVideo reloads the source.
        if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)
                && !TextUtils.equals(url, mUrl)) {
            reset();
        }
        mUrl = url;
        mScreen = screen;
        mCurrentState = CURRENT_STATE_NORMAL;
        onStateChanged();
    }

    public String getUrl() {
        return mUrl;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    public void startVideo() {
        if (mUrl == null) {
            return;
        }
        pauseOthers();
        Uri uri = mUrl.startsWith("http") || mUrl.startsWith("content:") || mUrl.startsWith("file:")
                ? Uri.parse(mUrl) : Uri.fromFile(new File(mUrl));
        // From PAUSE the source is not set again; start() alone resumes at the paused position.
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            mVideoView.setVideoURI(uri);
            long saved = savedProgress();
            if (saved > 0) {
                mVideoView.seekTo((int) saved);
            }
        }
        // The state becomes PLAYING right after start(), before the VideoView has finished
        // preparing.
        mVideoView.start();
        mCurrentState = CURRENT_STATE_PLAYING;
        onStateChanged();
    }

    public void pauseVideo() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mVideoView.pause();
            saveProgress(mVideoView.getCurrentPosition());
            mCurrentState = CURRENT_STATE_PAUSE;
            onStateChanged();
        }
    }

    /**
     * Stops and goes back to the start state (the video stays set up).
     */
    public void reset() {
        // Saves only when a video was active, so resetting a completed video keeps its stored 0.
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            saveProgress(mVideoView.getCurrentPosition());
        }
        mVideoView.stopPlayback();
        mCurrentState = CURRENT_STATE_NORMAL;
        onStateChanged();
    }

    /**
     * Forgets the position reached, so the next play starts at the beginning.
     */
    public void resetProgressAndTime() {
        saveProgress(0);
        // Only a paused video is moved back to the start; a playing one continues, and its next
        // pause or reset writes its position again.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mVideoView.seekTo(0);
        }
        onStateChanged();
    }

    /**
     * Called whenever the play state changes; subclasses update their controls.
     */
    protected void onStateChanged() {
    }

    private void pauseOthers() {
        synchronized (PLAYERS) {
            // Iterates without removing cleared references; pauseVideo ignores players that are
            // not playing.
            for (WeakReference<JCVideoPlayer> ref : PLAYERS) {
                JCVideoPlayer player = ref.get();
                if (player != null && player != this) {
                    player.pauseVideo();
                }
            }
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Nothing is stored while no url is set; the key is the exact url string, so two spellings of
     * one file are tracked separately.
     */
    private void saveProgress(long position) {
        if (mUrl != null) {
            prefs().edit().putLong(mUrl, position).apply();
        }
    }

    private long savedProgress() {
        return mUrl == null ? 0 : prefs().getLong(mUrl, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops every player.
     */
    public static void releaseAllVideos() {
        // Walks the registry, drops cleared references and resets every player not already in
        // NORMAL.
        synchronized (PLAYERS) {
            Iterator<WeakReference<JCVideoPlayer>> it = PLAYERS.iterator();
            while (it.hasNext()) {
                JCVideoPlayer player = it.next().get();
                if (player == null) {
                    it.remove();
                } else if (player.mCurrentState != CURRENT_STATE_NORMAL) {
                    player.reset();
                }
            }
        }
    }

    /**
     * The back key: stops a playing video; true when one was stopped.
     */
    public static boolean backPress() {
        // Only players in PLAYING count; every playing player is reset, not just the first one
        // found, and paused players are left alone.
        boolean stopped = false;
        synchronized (PLAYERS) {
            for (WeakReference<JCVideoPlayer> ref : PLAYERS) {
                JCVideoPlayer player = ref.get();
                if (player != null && player.isPlaying()) {
                    player.reset();
                    stopped = true;
                }
            }
        }
        return stopped;
    }

    /**
     * Forgets the remembered position of url, or of all videos when url is null.
     */
    public static void clearSavedProgress(Context context, String url) {
        // A null url clears the whole progress file, so every remembered position is lost.
        SharedPreferences prefs = context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
        if (url == null) {
            prefs.edit().clear().apply();
        } else {
            prefs.edit().remove(url).apply();
        }
    }

    /**
     * Same rounding as elsewhere: dp times density plus 0.5, then truncated.
     */
    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected static String formatTime(int ms) {
        // Whole seconds are split into minutes and seconds, and minutes are not capped: 125999 ms
        // gives "02:05", 3725000 gives "62:05", and negatives give "00:00".
        int s = Math.max(0, ms / 1000);
        return String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    protected View videoView() {
        return mVideoView;
    }
}
