/*
 * Builds a standard video player on top of JCVideoPlayer entirely in code: a cover image, centred
 * start and restart buttons, and a bottom bar holding the position text, a seek bar and the length
 * text. onStateChanged decides which of these views show for the current state. It also starts or
 * stops a repeating task on mHandler that refreshes the bar every 500 ms while the video plays.
 * Dragging the seek bar maps its 0 to 100 progress onto the video's duration and seeks mVideoView
 * there. updateProgress does the reverse mapping, from position to progress.
 */
package com.garsavan.cubeware.ui.chat.activity.videoplay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garsavan.cubeware.R;

/**
 * JCVideoPlayer with controls: a cover picture until it plays, a play / pause button in the middle
 * (a restart button once the video ended) and a bar with the position, a seek bar and the length
 * at the bottom. A tap on the button tells the OnClickListener whether
 * the video now plays.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    /** cover picture shown until the video plays */
    public final ImageView thumbImageView;
    /** play / pause */
    public final ImageView startButton;
    /** play again, shown when the video has ended */
    public final ImageView restartButton;
    private final TextView mCurrentTv;
    private final TextView mTotalTv;
    private final SeekBar mSeekBar;
    private OnClickListener mOnClickListener;

    /**
     * Redraws the bar, then reposts itself every 500 ms only while isPlaying() is true, so the
     * chain ends by itself once playback stops; onStateChanged also cancels and restarts it.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (isPlaying()) {
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added cover first, then the restart and start buttons, then the bar, so
        // each later view draws over the earlier ones.
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        restartButton = new ImageView(context);
        restartButton.setImageResource(R.drawable.ic_video_play_bg2);
        // Hidden at first; onStateChanged shows it only in CURRENT_STATE_AUTO_COMPLETE.
        restartButton.setVisibility(GONE);
        addView(restartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));
        restartButton.setOnClickListener(v -> {
            // Restart calls reset() before startVideo(), in that order; the button hides again
            // once onStateChanged sees a state other than auto-complete.
            reset();
            startVideo();
        });
        startButton = new ImageView(context);
        startButton.setImageResource(R.drawable.ic_video_play_bg2);
        addView(startButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));
        startButton.setOnClickListener(v -> {
            if (isPlaying()) {
                pauseVideo();
            } else {
                startVideo();
            }
            // The listener reads isPlaying() after the start or pause call, so it gets the state
            // right after the tap; with no listener the tap only toggles playback.
            if (mOnClickListener != null) {
                mOnClickListener.onClickListener(isPlaying());
            }
        });

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(8), 0, dp(8), 0);
        mCurrentTv = new TextView(context);
        mCurrentTv.setTextColor(Color.WHITE);
        bar.addView(mCurrentTv);
        mSeekBar = new SeekBar(context);
        // Width 0 with weight 1 lets the seek bar take all the width left between the two time
        // texts.
        bar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mTotalTv = new TextView(context);
        mTotalTv.setTextColor(Color.WHITE);
        bar.addView(mTotalTv);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek: setProgress calls from updateProgress arrive with fromUser
                // false and so never seek back. The long cast stops duration * progress from
                // overflowing an int once duration passes about 21.4 million ms; e.g. duration
                // 200000 ms at progress 25 gives 5000000 / 100 = 50000 ms.
                if (fromUser && mVideoView.getDuration() > 0) {
                    mVideoView.seekTo((int) ((long) mVideoView.getDuration() * progress / 100));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Sets the first visibilities and bar texts, now that every view exists.
        onStateChanged();
    }

    /**
     * Taps on the play / pause button.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    protected void onStateChanged() {
        // startButton is still null if this runs before the constructor has assigned it, e.g.
        // during super(...); returning then avoids touching views not yet created.
        if (startButton == null) {
            return;
        }
        boolean ended = getCurrentState() == CURRENT_STATE_AUTO_COMPLETE;
        // The start button is INVISIBLE rather than GONE while playing or ended; when ended the
        // restart button takes its place.
        startButton.setVisibility(isPlaying() || ended ? INVISIBLE : VISIBLE);
        restartButton.setVisibility(ended ? VISIBLE : GONE);
        // The cover shows only in CURRENT_STATE_NORMAL.
        thumbImageView.setVisibility(getCurrentState() == CURRENT_STATE_NORMAL ? VISIBLE : GONE);
        updateProgress();
        // Removing any pending run before posting keeps at most one progress chain alive, however
        // many state changes arrive.
        mHandler.removeCallbacks(mProgressTask);
        if (isPlaying()) {
            mHandler.post(mProgressTask);
        }
    }

    private void updateProgress() {
        // Negative durations and positions become 0, and CURRENT_STATE_NORMAL shows position 0.
        // Progress is position as a percentage of duration: 30000 of 120000 ms gives 25, and a
        // zero duration gives 0 instead of dividing by zero.
        int duration = Math.max(0, mVideoView.getDuration());
        int position = getCurrentState() == CURRENT_STATE_NORMAL ? 0 : Math.max(0, mVideoView.getCurrentPosition());
        mCurrentTv.setText(formatTime(position));
        mTotalTv.setText(formatTime(duration));
        mSeekBar.setProgress(duration > 0 ? (int) ((long) position * 100 / duration) : 0);
    }

    @Override
    public void resetProgressAndTime() {
        // On top of the base reset, zeros the seek bar and the position text; the length text
        // keeps its value.
        super.resetProgressAndTime();
        mSeekBar.setProgress(0);
        mCurrentTv.setText(formatTime(0));
    }

    public interface OnClickListener {
        /**
         * @param isStart whether the video plays after the tap
         */
        void onClickListener(boolean isStart);
    }
}
