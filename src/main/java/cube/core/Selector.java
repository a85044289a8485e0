/*
 * Fluent query over one EntityTable. where, and and or collect terms in a MessageQueryBuilder,
 * orderBy appends OrderSpecs, and limit and offset set paging; build turns this state into a
 * QueryCondition whose values are bound parameters. findFirst, findAll and count each call
 * ensureTable first, run the condition through the table database's queryCursor, map rows with
 * CursorMapper, and close the cursor in finally. findFirst and count change limit only while
 * building and then restore it, so the same selector can be run again.
 */
package cube.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Query of the entities of one table: where/and/or terms, order, limit and offset, then
 * findFirst, findAll or count. Values are bound as parameters.
 */
public class Selector<T> {

    protected final EntityTable<T> table;
    /**
     * Stays null until where, and or or is called; build then emits no WHERE clause.
     */
    protected MessageQueryBuilder whereBuilder;
    protected final List<OrderSpec> orderBys = new ArrayList<OrderSpec>();
    /**
     * Zero means no LIMIT; offset is only written alongside a positive limit.
     */
    protected int limit = 0;
    protected int offset = 0;

    protected Selector(EntityTable<T> table) {
        this.table = table;
    }

    public static <T> Selector<T> from(EntityTable<T> table) {
        return new Selector<T>(table);
    }

    public EntityTable<T> getTable() {
        return table;
    }

    public Selector<T> where(MessageQueryBuilder where) {
        this.whereBuilder = where;
        return this;
    }

    /**
     * Replaces any earlier builder, so terms added before this call are dropped.
     */
    public Selector<T> where(String columnName, String op, Object value) {
        this.whereBuilder = MessageQueryBuilder.create(columnName, op, value);
        return this;
    }

    public Selector<T> and(String columnName, String op, Object value) {
        // and and or create an empty builder when none exists, so a chain may start with either of
        // them.
        if (null == whereBuilder) {
            whereBuilder = MessageQueryBuilder.create();
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector<T> and(MessageQueryBuilder where) {
        if (null == whereBuilder) {
            whereBuilder = MessageQueryBuilder.create();
        }
        whereBuilder.and(where);
        return this;
    }

    public Selector<T> or(String columnName, String op, Object value) {
        if (null == whereBuilder) {
            whereBuilder = MessageQueryBuilder.create();
        }
        whereBuilder.or(columnName, op, value);
        return this;
    }

    public Selector<T> or(MessageQueryBuilder where) {
        if (null == whereBuilder) {
            whereBuilder = MessageQueryBuilder.create();
        }
        whereBuilder.or(where);
        return this;
    }

    /**
     * Ascending order by the column.
     */
    public Selector<T> orderBy(String columnName) {
        orderBys.add(new OrderSpec(columnName, false));
        return this;
    }

    /**
     * Order by the column, ascending when ascending is true.
     */
    public Selector<T> orderBy(String columnName, boolean ascending) {
        // desc is the inverse of ascending: orderBy("time", false) adds "time" DESC.
        orderBys.add(new OrderSpec(columnName, !ascending));
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    protected QueryCondition build(String columns) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM \"")
                .append(table.getTableName()).append("\"");
        QueryCondition condition = new QueryCondition();
        // A builder with no items adds neither WHERE nor arguments.
        if (null != whereBuilder && whereBuilder.getWhereItemSize() > 0) {
            sql.append(" WHERE ").append(whereBuilder.toSql());
            condition.addBindArgs(whereBuilder.getArgs());
        }
        if (!orderBys.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBys.size(); ++i) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(orderBys.get(i).toString());
            }
        }
        if (limit > 0) {
            // Example: limit 10 with offset 20 appends " LIMIT 10 OFFSET 20"; offset 20 with limit
            // 0 appends nothing, so the offset has no effect.
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        condition.setSql(sql.toString());
        return condition;
    }

    public T findFirst() throws DatabaseException {
        if (!table.ensureTable()) {
            return null;
        }
        // Forces one row for this query and restores the caller's limit afterwards; offset still
        // applies.
        int oldLimit = limit;
        limit = 1;
        QueryCondition condition = build("*");
        limit = oldLimit;
        Cursor cursor = table.getDatabase().queryCursor(condition);
        if (null == cursor) {
            return null;
        }
        try {
            if (cursor.moveToNext()) {
                return CursorMapper.fromCursor(table, cursor);
            }
        } catch (Throwable e) {
            // Any failure while reading or mapping a row is wrapped in a DatabaseException; the
            // cursor is still closed by the finally block.
            throw new DatabaseException(e);
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return null;
    }

    public List<T> findAll() throws DatabaseException {
        List<T> result = new ArrayList<T>();
        // A table that ensureTable cannot provide yields an empty list, not an exception.
        if (!table.ensureTable()) {
            return result;
        }
        Cursor cursor = table.getDatabase().queryCursor(build("*"));
        if (null == cursor) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                result.add(CursorMapper.fromCursor(table, cursor));
            }
        } catch (Throwable e) {
            throw new DatabaseException(e);
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return result;
    }

    /**
     * Same as findAll.
     */
    public List<T> find() throws DatabaseException {
        return findAll();
    }

    /**
     * Same as findAll.
     */
    public List<T> list() throws DatabaseException {
        return findAll();
    }

    public long count() throws DatabaseException {
        if (!table.ensureTable()) {
            return 0;
        }
        int oldLimit = limit;
        // Clearing limit also drops offset from the SQL, so the count covers every matching row;
        // ORDER BY terms are still emitted.
        limit = 0;
        QueryCondition condition = build("COUNT(*)");
        limit = oldLimit;
        Cursor cursor = table.getDatabase().queryCursor(condition);
        if (null == cursor) {
            return 0;
        }
        try {
            // Reads the first column of the only row; no row gives 0. Unlike the find methods,
            // errors here are not wrapped in DatabaseException.
            return cursor.moveToNext() ? cursor.getLong(0) : 0;
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    @Override
    public String toString() {
        // Builds with the selector's current limit and offset, showing the SQL and arguments that
        // findAll would run.
        return build("*").toString();
    }
}
