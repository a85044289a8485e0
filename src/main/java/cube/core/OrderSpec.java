/*
 * Holds one column and direction of an ORDER BY clause; Selector joins the toString forms of its
 * specs with commas.
 */
package cube.core;

/**
 * One ORDER BY term.
 */
public final class OrderSpec {

    private final String columnName;
    private final boolean desc;

    public OrderSpec(String columnName) {
        this(columnName, false);
    }

    public OrderSpec(String columnName, boolean desc) {
        this.columnName = columnName;
        this.desc = desc;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isDesc() {
        return desc;
    }

    @Override
    public String toString() {
        // Example: column name with desc true renders as "name" DESC, and the one-argument
        // constructor gives "name" ASC.
        return "\"" + columnName + "\"" + (desc ? " DESC" : " ASC");
    }
}
