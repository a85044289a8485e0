/*
 * Unchecked exception for database errors; each of its constructors hands an optional message and
 * cause to RuntimeException, so callers need not declare it.
 */
package cube.core;

/**
 * A RuntimeException that represents a database error.
 */
public class DatabaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DatabaseException() {
    }

    public DatabaseException(String detailMessage) {
        super(detailMessage);
    }

    public DatabaseException(Throwable throwable) {
        super(throwable);
    }

    public DatabaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
