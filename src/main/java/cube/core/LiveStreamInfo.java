/*
 * Plain holder for the stream endpoint fields parsed from a channel-open reply.
 */
package cube.core;

public class LiveStreamInfo {
    public String format;
    public String host;
    public String feed;
    public int port;
}
