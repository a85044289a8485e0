package com.garsavan.cubeware.chat;

import android.app.Application;
import android.net.Uri;

import com.garsavan.cubeware.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What a phone has for the chat and Robolectric leaves out: the app's notification sounds can be played. */
final class ChatDevice {

    private ChatDevice() {
    }

    static void soundsLikeAPhone() {
        Application app = RuntimeEnvironment.getApplication();
        for (int raw : new int[]{R.raw.message}) {
            Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + raw);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }
}
