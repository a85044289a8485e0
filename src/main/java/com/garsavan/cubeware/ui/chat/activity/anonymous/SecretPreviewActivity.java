package com.garsavan.cubeware.ui.chat.activity.anonymous;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.activity.videoplay.JCVideoPlayer;
import com.garsavan.cubeware.ui.chat.activity.videoplay.JCVideoPlayerStandard;

/**
 * Plays a local video full screen (from the chat's files, a mail being written ...); it starts at
 * once and the screen closes with back or the close text.
 */
public class SecretPreviewActivity extends AppCompatActivity {
    private static final String FILE_PATH = "file_path";

    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, SecretPreviewActivity.class);
        intent.putExtra(FILE_PATH, filePath);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        JCVideoPlayerStandard player = new JCVideoPlayerStandard(this);
        root.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setText(R.string.cancel);
        close.setTextColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad * 2, pad, pad);
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        setContentView(root);
        player.setUp(getIntent().getStringExtra(FILE_PATH), JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
        player.startVideo();
    }

    @Override
    public void onBackPressed() {
        JCVideoPlayer.releaseAllVideos();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }
}
