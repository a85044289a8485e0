// Stand-in for io.realm.Case (Realm Java): case sensitivity of string conditions in the in-memory Realm stand-in.
package io.realm;

public enum Case {
    SENSITIVE(true),
    INSENSITIVE(false);

    private final boolean value;

    Case(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
