package cube.core;

/**
 * Engine state listener.
 */
public interface EngineStateListener {

    /**
     * Called when database is ready.
     *
     * @param event database event
     */
    public void onDatabaseReady(SyncEvent event);

}
