package cube.core;

import java.util.List;

/**
 * Thin wrappers that fetch the shared session from DbManager on every call, so a session swapped
 * through setSession takes effect at once. Several method names do not match the session call they
 * make; go by the call.
 */
public abstract class BaseDao2 {

    public void register(Object factory) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        eventBus.save(factory);
    }

    public void post(Object event) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        eventBus.saveOrUpdate(event);
    }

    public void registerWithTags(Object factory, String... tags) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        eventBus.update(factory, tags);
    }

    public void unregister(Object object) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        eventBus.delete(object);
    }

    public void addHandler(Class<?> clazz, MessageQueryBuilder builder) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        eventBus.deleteWhere(clazz, builder);
    }


    public void putInstance(Class<?> clazz, Object data) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        eventBus.deleteById(clazz, data);
    }


    public void removeInstances(Class<?> clazz) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        eventBus.deleteAll(clazz);
    }

    /**
     * Clears every row of the class before saving, so only data remains afterwards; the two steps
     * are separate calls.
     */
    public void replaceInstance(Class<?> clazz, Object data) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        eventBus.deleteAll(clazz);
        eventBus.saveOrUpdate(data);
    }

    public <T> T findOrCreate(Class<T> clazz, Object key) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        return eventBus.findById(clazz, key);
    }

    public <T> T findFirst(Class<T> clazz) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        return eventBus.findFirst(clazz);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        return eventBus.findAll(clazz);
    }

    public <T> Selector<T> queryBuilder(Class<T> clazz) {
        SyncEvent eventBus = DbManager.getInstance().getSession();
        return eventBus.selector(clazz);
    }

}
