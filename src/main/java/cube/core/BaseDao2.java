/*
 * Persistence helpers shared by the DAO singletons: each method fetches the current SyncEvent from
 * DbManager and forwards one call to it. Because the session is looked up on every call, a session
 * swapped in through DbManager.setSession is used from the next call on.
 */
package cube.core;

import java.util.List;

public abstract class BaseDao2 {

    /**
     * Calls save on the session; post calls saveOrUpdate instead.
     */
    public void register(Object entity) {
        SyncEvent session = DbManager.getInstance().getSession();
        session.save(entity);
    }

    public void post(Object entity) {
        SyncEvent session = DbManager.getInstance().getSession();
        session.saveOrUpdate(entity);
    }

    /**
     * Forwards to update with the given tag strings.
     */
    public void registerWithTags(Object entity, String... tags) {
        SyncEvent session = DbManager.getInstance().getSession();
        session.update(entity, tags);
    }

    public void unregister(Object object) {
        SyncEvent session = DbManager.getInstance().getSession();
        session.delete(object);
    }

    /**
     * Deletes the rows of clazz that match builder through deleteWhere.
     */
    public void addHandler(Class<?> clazz, MessageQueryBuilder builder) {
        SyncEvent session = DbManager.getInstance().getSession();
        session.deleteWhere(clazz, builder);
    }


    /**
     * Deletes the row of clazz with the given id through deleteById.
     */
    public void putInstance(Class<?> clazz, Object id) {
        SyncEvent session = DbManager.getInstance().getSession();
        session.deleteById(clazz, id);
    }


    public void removeInstances(Class<?> clazz) {
        SyncEvent session = DbManager.getInstance().getSession();
        session.deleteAll(clazz);
    }

    /**
     * Clears every row of clazz before saving data, which leaves data as the single stored row
     * when it is an instance of clazz; reversing the two calls would delete the new row as well.
     */
    public void replaceInstance(Class<?> clazz, Object data) {
        SyncEvent session = DbManager.getInstance().getSession();
        session.deleteAll(clazz);
        session.saveOrUpdate(data);
    }

    /**
     * Only looks the key up with findById and creates nothing, so the result is whatever findById
     * gives for a missing key.
     */
    public <T> T findOrCreate(Class<T> clazz, Object key) {
        SyncEvent session = DbManager.getInstance().getSession();
        return session.findById(clazz, key);
    }

    public <T> T findFirst(Class<T> clazz) {
        SyncEvent session = DbManager.getInstance().getSession();
        return session.findFirst(clazz);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        SyncEvent session = DbManager.getInstance().getSession();
        return session.findAll(clazz);
    }

    /**
     * Returns a selector for filtered queries, which the subclasses extend with where, and,
     * orderBy and limit.
     */
    public <T> Selector<T> queryBuilder(Class<T> clazz) {
        SyncEvent session = DbManager.getInstance().getSession();
        return session.selector(clazz);
    }

}
