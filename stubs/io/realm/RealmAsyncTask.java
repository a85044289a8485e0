// Stand-in for io.realm.RealmAsyncTask (Realm Java): the in-memory stand-in finishes its work at once.
package io.realm;

public class RealmAsyncTask {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
