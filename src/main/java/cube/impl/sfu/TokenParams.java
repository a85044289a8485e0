/*
 * Values received on room connection, handed to onConnectedToRoom: ids, video bandwidth limits and
 * ICE servers, with the list initially empty.
 */
package cube.impl.sfu;

import java.util.ArrayList;
import java.util.List;

public class TokenParams {

    public long id;
    public String clientId;
    public int defaultVideoBW;
    public int maxVideoBW;
    public List<IceServer> iceServers = new ArrayList<>();

    public static class IceServer {

        public String url;
        public String username;
        public String credential;
    }
}
