package cube.utils.log;

/**
 * Level and on/off switch of the engine log. The level is handed on to the networking layer's
 * logger too, so both log alike.
 */
public final class LogManager {

    private static final LogManager instance = new LogManager();

    private volatile LogLevel level = LogLevel.DEBUG;
    private volatile boolean loggable = false;
    private volatile String logTag = "CubeEngine";

    private LogManager() {
    }

    public static LogManager getInstance() {
        return instance;
    }

    public LogLevel getLevel() {
        return level;
    }

    public void setLevel(LogLevel level) {
        this.level = level;
        net.norvatix.util.logger.LogManager.getInstance().setLevel(
                net.norvatix.util.logger.LogLevel.parse(level.getCode()));
    }

    public boolean isLoggable() {
        return loggable;
    }

    public void setLoggable(boolean loggable) {
        this.loggable = loggable;
    }

    public String getLogTag() {
        return logTag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * True when an entry of the level is written.
     */
    public boolean accepts(LogLevel level) {
        return loggable && level.getCode() >= this.level.getCode();
    }
}
