package cube.core;

/**
 * A module service built on demand (the remote desktop): init() when it is started, release()
 * when it is stopped, setConfig() with each new licence. It is also a ServiceLifecycle, so the
 * engine drives it like the other modules.
 */
public interface ServiceModule extends ServiceLifecycle {

    void init();

    void release();

    @Override
    default void start() {
        init();
    }

    @Override
    default void stop() {
        release();
    }
}
