package cube.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Job: the remote desktop reader (RemoteDesktopServiceImpl.startReading) takes the received datagrams out of a
// PacketQueue in priority order, across the wrap of the sender's 0..127 counter.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PacketQueueTest {

    @Test
    public void aLatePacketBeforeTheWrapIsDeliveredBeforeTheWrappedOnes() throws Exception {
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        try {
            PacketQueue queue = new PacketQueue(1L, 1000L, scheduler, null);
            // 126 and 127 arrive after 0, which the sender sent once its counter wrapped.
            for (int priority : new int[] {124, 125, 0, 126, 127}) {
                queue.addPacket(new Packet((byte) priority, (byte) 0, new byte[] {(byte) priority}));
            }

            List<Integer> read = new ArrayList<>();
            long end = System.currentTimeMillis() + 2500L;
            while (read.size() < 5 && System.currentTimeMillis() < end) {
                Queue<Packet> packets = queue.waitPackets();
                for (Packet p : packets) {
                    read.add((int) p.getPriority());
                }
            }
            queue.close();

            assertEquals(Arrays.asList(124, 125, 126, 127, 0), read);
        } finally {
            scheduler.shutdownNow();
        }
    }
}
