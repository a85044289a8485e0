/*
 * Checks that DatagramConnectorService reports a closed connection to its ConnectionListener after
 * it connects to, and sends to, a loopback UDP port where nothing listens. A latch that only
 * onConnectionClosed counts down lets the test wait up to ten seconds for that report.
 */
package cube.core;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cube.service.remotedesktop.connector.listener.ConnectionListener;
import net.norvatix.common.Session;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The remote desktop's UDP link (as RemoteDesktopServiceImpl connects it): when the far end stops listening, the
 * link's reading ends and the listener hears that the connection closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatagramConnectorServiceTest {

    @Test
    public void aLinkWhoseFarEndStoppedListeningReportsItClosed() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system, and closing the socket at once leaves
        // that port with no listener.
        try (DatagramSocket gone = new DatagramSocket(0)) {
            port = gone.getLocalPort();
        }
        final CountDownLatch closed = new CountDownLatch(1);
        DatagramConnectorService service = new DatagramConnectorService(100);
        service.setConnectionListener(new ConnectionListener() {
            // Only the close matters here; the other callbacks do nothing.
            @Override
            public void onConnectionFailed(int errorCode, Session session) {
            }

            @Override
            public void onConnectionOpened(Session session) {
            }

            @Override
            public void onConnectionClosed(Session session) {
                // Counting the latch down releases the await below.
                closed.countDown();
            }

            @Override
            public void onConnectionEstimated(Session session, int speed) {
            }
        });
        service.connect(new InetSocketAddress("127.0.0.1", port));
        try {
            // Sending gives the link traffic toward the port with no listener, which is the case
            // under test.
            service.send(new Packet(new byte[]{1, 2, 3, 4}));
            assertTrue("closed", closed.await(10, TimeUnit.SECONDS));
        } finally {
            // disconnect runs even when the wait times out, so the service does not outlive the
            // test.
            service.disconnect();
        }
    }
}
