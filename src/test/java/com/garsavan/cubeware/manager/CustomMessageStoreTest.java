/*
 * Feeds received and sent custom messages through CubeMessageRepository.addMessage and reads back
 * the P2P chat with the peer. Before each test, login saves a signed-in user with fresh ids and
 * resets the database helper. Two rules are checked. First, a received "shake" operate is stored
 * under its own message type with a tip as content, while a "writing" operate leaves no row.
 * Second, a "clear_message" sent from the user's own account removes the chat's messages older
 * than it but keeps a newer one.
 */
package com.garsavan.cubeware.manager;

import static com.garsavan.cubeware.manager.RecentSessionsTest.await;
import static org.junit.Assert.assertEquals;

import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.utils.CubeSpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import cube.service.message.CustomMessage;
import cube.service.message.MessageDirection;
import cube.service.message.MessageEntity;
import cube.service.message.Receiver;
import cube.service.message.Sender;
import cube.service.message.TextMessage;

/** Job: storing received custom messages (CubeMessageRepository -> MessageManager.convertTo -> CustomMessageManager). */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageStoreTest {

    /**
     * Fresh for each test: "7" and "1" in front of the same nanoTime digits.
     */
    private String me, peer;

    @Before
    public void login() {
        String n = String.valueOf(System.nanoTime() % 1_000_000_000L);
        me = "7" + n; peer = "1" + n;
        CubeUser self = new CubeUser();
        self.setCubeId(me);
        CubeSpUtil.setCubeUser(self);
        CubeSpUtil.setCubeId(me);
        CubeDatabaseHelper.getInstance().reset();
    }

    @Test
    public void receivedShakeIsStoredWithItsTipAndTypingNoticeIsDropped() {
        // Both messages go from peer to me in one batch. Only the shake at 1000 is expected to be
        // stored.
        store(custom(peer, me, "shake", 1000), custom(peer, me, "writing", 1100));

        List<CubeMessage> chat = chat();
        assertEquals(1, chat.size());
        assertEquals(CubeMessageType.CustomShake.getType(), chat.get(0).getMessageType());
        // The stored content of the shake row is this fixed tip text, not anything the message
        // carried.
        assertEquals("对方抖了你一下", chat.get(0).getContent());
        // For a received message the chat id is the sender, peer.
        assertEquals(peer, chat.get(0).getChatId());
    }

    @Test
    public void chatClearedOnAnotherDeviceLosesTheOlderMessagesOnly() {
        store(text(1000), text(2000));
        // custom sets direction Sent because the sender is me.
        CustomMessage clear = custom(me, peer, "clear_message", 3000);   // from my other device
        // The targetCube header names the chat to clear, which is peer.
        clear.setHeader("targetCube", peer);
        // The clear at 3000 is stored in one batch after a newer text at 5000. Only the texts at
        // 1000 and 2000 predate it.
        store(text(5000), clear);

        // The clearing may complete after addMessage has emitted, so the test polls until the chat
        // holds one row.
        await("older messages cleared", () -> chat().size() == 1);
        // The surviving row is the text at 5000, newer than the clear at 3000.
        assertEquals(5000, chat().get(0).getTimestamp());
    }

    /**
     * Stores the messages as one ordered batch and blocks until the first emission. The second
     * argument is always false.
     */
    private void store(MessageEntity... messages) {
        CubeMessageRepository.getInstance().addMessage(new LinkedList<>(Arrays.asList(messages)), false).toBlocking().first();
    }

    private List<CubeMessage> chat() {
        return CubeMessageRepository.getInstance().queryMessage(peer, CubeSessionType.P2P.getType(), false).toBlocking().first();
    }

    /**
     * The operate header selects the custom behaviour. Direction is Sent when from is me, and
     * Received otherwise.
     */
    private CustomMessage custom(String from, String to, String operate, long timestamp) {
        CustomMessage m = new CustomMessage(new Receiver(to), new Sender(from), 0);
        m.setHeader("operate", operate);
        m.setTimestamp(timestamp);
        m.setDirection(from.equals(me) ? MessageDirection.Sent : MessageDirection.Received);
        return m;
    }

    private TextMessage text(long timestamp) {
        TextMessage m = new TextMessage("hi " + timestamp, new Receiver(me), new Sender(peer), 0);
        m.setTimestamp(timestamp);
        m.setDirection(MessageDirection.Received);
        return m;
    }
}
