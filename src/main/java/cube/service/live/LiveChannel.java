/*
 * Holds a channel's identity and the address it streams from. Host, port, feed and format have no
 * separate setters and change only together through setStream. Until setStream is called, port is
 * 0 and the other three are null.
 */
package cube.service.live;

/**
 * A live broadcast channel: its id (space id), name, description and the address it streams
 * from.
 */
public class LiveChannel {

    private String channelId;
    private String name;
    private String description;
    private String host;
    private int port;
    private String feed;
    private String format;

    public LiveChannel() {
    }

    /**
     * Sets identity only; the stream address stays unset.
     */
    public LiveChannel(String channelId, String name, String description) {
        this.channelId = channelId;
        this.name = name;
        this.description = description;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getFeed() {
        return feed;
    }

    public String getFormat() {
        return format;
    }

    /**
     * Replaces all four stream values at once, so passing null for one clears it while the others
     * change.
     */
    public void setStream(String host, int port, String feed, String format) {
        this.host = host;
        this.port = port;
        this.feed = feed;
        this.format = format;
    }

    @Override
    public String toString() {
        // Leaves out the description.
        return "LiveChannel{channelId='" + channelId + "', name='" + name + "', host='" + host + "', port=" + port
                + ", feed='" + feed + "', format='" + format + "'}";
    }
}
