// Part of the io.realm stand-in: io.realm.internal member(s) that the generated proxies and
// mediators in src/main/java/io/realm call, so that they compile. The in-memory Realm stand-in
// stores model objects itself and never runs this code path.
package io.realm.internal;

public class Property {
    public static final boolean PRIMARY_KEY = true;
    public static final boolean REQUIRED = true;
    public static final boolean INDEXED = true;

    private final String name;

    Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
