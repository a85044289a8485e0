/*
 * Checks that a StreamDescription hands an audio-only SDP answer to its WebRTC peer connection
 * unchanged. The stream is built, initialized and given a peer connection, and then receives the
 * answer. After waiting on the stream's executor, the test compares the connection's remote
 * description with the original text.
 */
package cube.sfu;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

// An SFU stream (LicodeStream) applies the SDP that the SFU answers with to its peer connection.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamDescriptionTest {

    @Test
    public void anAudioOnlyAnswerIsAppliedAsItCame() throws Exception {
        // A minimal session with a single audio m-line, using the CRLF line endings that SDP
        // requires.
        String sdp = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\n";
        PeerConnection pc = new PeerConnectionFactory(new PeerConnectionFactory.Options())
                .createPeerConnection(new ArrayList<PeerConnection.IceServer>(), null);
        StreamDescription stream = new StreamDescription(new JSONObject(), true);
        stream.init();
        stream.initEvent(new MediaConstraints(), null);
        stream.setPC(pc);

        stream.setRemoteDescription(sdp);
        // Waits on an empty task queued after setRemoteDescription, so work already queued on the
        // executor gets its turn before the check.
        stream.getExecutor().submit(() -> { }).get();

        // Exact string equality means any rewriting of the answer fails the test.
        assertEquals(sdp, pc.getRemoteDescription().description);
        stream.asyncClose();
    }
}
