/*
 * Holds the single SyncEvent that every DAO call fetches, built from the CubeEngine context the
 * first time getInstance runs; setSession swaps it for all later calls.
 */
package cube.core;

import cube.service.CubeEngine;

public class DbManager {
    private SyncEvent session;

    private DbManager() {
        SyncEvent.DatabaseConfig builder = new SyncEvent.DatabaseConfig();
        builder.setContext(CubeEngine.getInstance().getContext());
        session = DatabaseHelper2.create(builder);
    }

    /**
     * The holder class is initialised only on the first getInstance call, so the constructor runs
     * once.
     */
    private static class InstanceHolder {
        private final static DbManager INSTANCE = new DbManager();
    }

    public static DbManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public SyncEvent getSession() {
        return session;
    }

    public void setSession(SyncEvent session) {
        this.session = session;
    }
}
