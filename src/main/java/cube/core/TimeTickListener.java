package cube.core;

/**
 * Ticks and connectivity changes from ConnectionChangeReceiver.
 */
public interface TimeTickListener {

    /**
     * Every tick interval; count is the number of ticks so far.
     */
    void onTimeTick(int count);

    /**
     * The device got (true) or lost (false) its network.
     */
    void onConnectionChange(boolean isConnect);
}
