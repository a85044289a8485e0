package cube.core;

/**
 * The query that SyncEvent.queryBuilder hands out (a Selector of the entity's table).
 */
public class QueryBuilder<T> extends Selector<T> {

    public QueryBuilder(EntityTable<T> table) {
        super(table);
    }
}
