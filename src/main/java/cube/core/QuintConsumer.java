/*
 * Callback taking five values, labelled from, to, name, token and data, on top of ResultCallback.
 */
package cube.core;

public interface QuintConsumer<T1, T2, T3, T4, T5> extends ResultCallback {
    void accept(T1 from, T2 to, T3 name, T4 token, T5 data);
}
