package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.AppRun;
import standin.Store;
import standin.TalkClient;
import standin.Waits;

/**
 * Jobs: a picture and a voice clip that the peer (a talk client) sends into a P2P chat, each uploaded to the Cube
 * server's storage and pushed as the engine sends them; the chat shows the picture from its storage address and the
 * clip, whose preview downloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatIncomingMediaJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    /** The picture that the chat's image message shows, once loaded; null before. */
    private static Bitmap pictureShown(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.message_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView view = list.getChildAt(i).findViewById(R.id.chat_content_iv);
            if (view != null && view.getDrawable() instanceof GlideBitmapDrawable) {
                return ((GlideBitmapDrawable) view.getDrawable()).getBitmap();
            }
        }
        return null;
    }

    @Test
    public void aPictureAndAVoiceClipFromThePeerShowAndDownload() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911150002");
        peer.nickname = "Peer";
        Store.User me = ChatRun.account("13911150001", "Me");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] voice = "a short voice clip".getBytes(StandardCharsets.UTF_8);

        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = ChatRun.chatFromDetail(ChatRun.loginWithCube(me), peer);
            JsonObject picture = ChatRun.fileMessage(peer, me, "image", "sunset.png", png.toByteArray());
            picture.getAsJsonObject("file").addProperty("width", 40);
            picture.getAsJsonObject("file").addProperty("height", 30);
            second.push(picture);
            JsonObject clip = ChatRun.fileMessage(peer, me, "voice", "voice_1.m4a", voice);
            clip.getAsJsonObject("file").addProperty("duration", 3);
            second.push(clip);

            AppRun.waitUntil("the voice clip shows", () -> AppRun.texts(chat).contains("voice_1.m4a"));
            AppRun.waitUntil("the picture shows", () -> pictureShown(chat) != null);
            Bitmap shown = pictureShown(chat); // the 40 x 30 picture, fitted to the message's view
            assertEquals(40 / 30f, shown.getWidth() / (float) shown.getHeight(), 0.02f);

            // On Wi-Fi the preview downloads a small file by itself.
            Activity preview = ChatRun.tapMessage(chat, "voice_1.m4a");
            Waits.waitFor("the download", () -> AppRun.texts(preview).contains("用其他应用打开"));
            CubeMessage stored = null;
            for (CubeMessage m : CubeMessageRepository.getInstance().queryMessage(peer.cube, CubeSessionType.P2P.getType(), false)
                    .toBlocking().first()) {
                if (CubeMessageType.Voice.getType().equals(m.getMessageType())) {
                    stored = m;
                }
            }
            assertEquals(3, stored.getDuration());
            assertArrayEquals(voice, Files.readAllBytes(new File(stored.getFilePath()).toPath()));
        }
    }
}
