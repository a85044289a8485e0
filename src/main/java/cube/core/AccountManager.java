package cube.core;

import cube.service.Session;

/**
 * Holds the session of the account inside a conference (the cube id it takes part as), apart
 * from the engine's own login session.
 */
public final class AccountManager {

    private static final AccountManager instance = new AccountManager();

    private final Session session = new Session();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return instance;
    }

    public Session getSession() {
        return session;
    }
}
