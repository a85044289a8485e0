package cube.core;

/**
 * SQLite storage classes of the columns.
 */
public enum SqlType {
    INTEGER("INTEGER"), REAL("REAL"), TEXT("TEXT"), BLOB("BLOB");

    private final String value;

    SqlType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
