/*
 * Pairs SQL text with the positional values for its '?' marks. Selector fills one through setSql
 * and addBindArgs and passes it to the database's queryCursor.
 */
package cube.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A SQL statement with '?' placeholders and the values bound to them in order.
 */
public final class QueryCondition {

    private String sql;
    private final List<Object> bindArgs = new ArrayList<Object>();

    public QueryCondition() {
    }

    public QueryCondition(String sql) {
        this.sql = sql;
    }

    public QueryCondition(String sql, Object... args) {
        this.sql = sql;
        if (null != args) {
            // Values given here are stored as passed, without the PropertyUtil.convertValue step
            // that addBindArg applies.
            bindArgs.addAll(Arrays.asList(args));
        }
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public void addBindArg(Object arg) {
        bindArgs.add(PropertyUtil.convertValue(arg));
    }

    public void addBindArgs(List<Object> args) {
        for (Object a : args) {
            addBindArg(a);
        }
    }

    /**
     * Returns the internal list itself, so adding to it changes the values bound to the query.
     */
    public List<Object> getBindArgs() {
        return bindArgs;
    }

    public Object[] getBindArgsArray() {
        return bindArgs.toArray();
    }

    /**
     * The bound values as text (for rawQuery); null stays null.
     */
    public String[] getBindArgsAsStrArray() {
        String[] out = new String[bindArgs.size()];
        for (int i = 0; i < out.length; ++i) {
            Object v = bindArgs.get(i);
            // Example: bound values [5, null, "a"] become ["5", null, "a"].
            out[i] = null == v ? null : v.toString();
        }
        return out;
    }

    @Override
    public String toString() {
        return sql + " " + bindArgs;
    }
}
