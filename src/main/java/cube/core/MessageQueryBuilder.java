/*
 * Appends terms to one SQL buffer and one argument list in call order. The first term or group
 * gets no conjunction and each later one gets the chosen AND or OR. For example, and("a", "=",
 * 1).or("b", "in", new int[]{2, 3}) gives "\"a\" = ? OR \"b\" IN (?,?)", with three arguments,
 * each passed through PropertyUtil.convertValue.
 */
package cube.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Builds a WHERE clause from column/operator/value terms joined with AND / OR, in the order
 * given (AND binds before OR as in SQL). Values are never put in the SQL text: each becomes a
 * '?' placeholder with its value in getArgs(). Operators: = != <> < <= > >= LIKE, "IN" and
 * "NOT IN" (value: array or collection), "BETWEEN" (value: two-element array or collection);
 * "= null" and "!= null" become IS NULL / IS NOT NULL.
 */
public final class MessageQueryBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();
    /**
     * Counts terms and groups; zero decides whether the next one gets a conjunction, and an empty
     * builder is skipped as a group.
     */
    private int items = 0;

    private MessageQueryBuilder() {
    }

    public static MessageQueryBuilder create() {
        return new MessageQueryBuilder();
    }

    public static MessageQueryBuilder create(String columnName, String op, Object value) {
        return new MessageQueryBuilder().and(columnName, op, value);
    }

    public MessageQueryBuilder and(String columnName, String op, Object value) {
        append(items == 0 ? null : "AND", columnName, op, value);
        return this;
    }

    public MessageQueryBuilder or(String columnName, String op, Object value) {
        append(items == 0 ? null : "OR", columnName, op, value);
        return this;
    }

    /**
     * Adds a bracketed group.
     */
    public MessageQueryBuilder and(MessageQueryBuilder where) {
        return group(items == 0 ? null : "AND", where);
    }

    public MessageQueryBuilder or(MessageQueryBuilder where) {
        return group(items == 0 ? null : "OR", where);
    }

    /**
     * A null or empty group adds nothing, and the conjunction is dropped with it.
     */
    private MessageQueryBuilder group(String conj, MessageQueryBuilder where) {
        if (null == where || where.items == 0) {
            return this;
        }
        if (null != conj) {
            sql.append(' ').append(conj).append(' ');
        }
        // The brackets keep the group's own AND and OR together, and its arguments follow in the
        // same order as its placeholders.
        sql.append('(').append(where.sql).append(')');
        args.addAll(where.args);
        items++;
        return this;
    }

    public int getWhereItemSize() {
        return items;
    }

    /**
     * The clause text (without "WHERE"), with '?' placeholders.
     */
    public String toSql() {
        return sql.toString();
    }

    public List<Object> getArgs() {
        return args;
    }

    private void append(String conj, String columnName, String op, Object value) {
        if (null != conj) {
            sql.append(' ').append(conj).append(' ');
        }
        // A null operator means "="; operators are trimmed and upper-cased, so "in" matches "IN".
        String o = null == op ? "=" : op.trim().toUpperCase();
        // Double quotes are removed from the name before it is quoted, so a name cannot close its
        // own quotes.
        String col = "\"" + columnName.replace("\"", "") + "\"";
        if ("!=".equals(o)) {
            o = "<>";
        }
        // A null value ignores the operator except that "=" or "IS" gives IS NULL; any other
        // operator gives IS NOT NULL.
        if (null == value) {
            if ("=".equals(o) || "IS".equals(o)) {
                sql.append(col).append(" IS NULL");
            } else {
                sql.append(col).append(" IS NOT NULL");
            }
        } else if ("IN".equals(o) || "NOT IN".equals(o)) {
            // Each element gets its own placeholder. A scalar yields "IN (?)", and an empty array
            // yields "IN ()" with no arguments.
            List<Object> values = toList(value);
            sql.append(col).append(' ').append(o).append(" (");
            for (int i = 0; i < values.size(); ++i) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(PropertyUtil.convertValue(values.get(i)));
            }
            sql.append(')');
        } else if ("BETWEEN".equals(o) || "NOT BETWEEN".equals(o)) {
            List<Object> values = toList(value);
            // BETWEEN needs exactly two values; any other count throws before anything is
            // appended.
            if (values.size() != 2) {
                throw new IllegalArgumentException("BETWEEN needs two values");
            }
            sql.append(col).append(' ').append(o).append(" ? AND ?");
            args.add(PropertyUtil.convertValue(values.get(0)));
            args.add(PropertyUtil.convertValue(values.get(1)));
        } else {
            sql.append(col).append(' ').append(o).append(" ?");
            args.add(PropertyUtil.convertValue(value));
        }
        items++;
    }

    /**
     * Collections and object arrays are copied. Primitive arrays are read element by element
     * through reflection, and any other value becomes a one-element list.
     */
    private static List<Object> toList(Object value) {
        List<Object> list = new ArrayList<Object>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value instanceof Object[]) {
            list.addAll(Arrays.asList((Object[]) value));
        } else if (value.getClass().isArray()) {
            int n = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < n; ++i) {
                list.add(java.lang.reflect.Array.get(value, i));
            }
        } else {
            list.add(value);
        }
        return list;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
