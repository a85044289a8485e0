package com.garsavan.cubeware.chat;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.fragment.MessageFragment;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * What a phone has for the chat and Robolectric leaves out: the app's notification sounds can be played, and the
 * microphone writes what the chat's recorder records.
 */
public final class ChatDevice {

    private ChatDevice() {
    }

    public static void soundsLikeAPhone() {
        Application app = RuntimeEnvironment.getApplication();
        for (int raw : new int[]{R.raw.message}) {
            Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + raw);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    /** The sound that the chat's hold-to-talk recorder (now recording) gets: written to its file. */
    static byte[] microphoneRecords(Activity chat, String sound) throws Exception {
        Object panel = null;
        for (Fragment f : ((FragmentActivity) chat).getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                Field field = MessageFragment.class.getDeclaredField("mInputPanel");
                field.setAccessible(true);
                panel = field.get(f);
            }
        }
        Field file = InputPanel.class.getDeclaredField("mRecordFile");
        file.setAccessible(true);
        byte[] bytes = sound.getBytes(StandardCharsets.UTF_8);
        Files.write(((File) file.get(panel)).toPath(), bytes);
        return bytes;
    }
}
