/*
 * Null-safe emptiness tests for collections, maps, character sequences and object arrays; each
 * isNotEmpty is the plain negation of the matching isEmpty, so null counts as empty everywhere.
 */
package cube.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty checks.
 */
public final class EmptyUtil {

    private EmptyUtil() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return null == c || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return null == m || m.isEmpty();
    }

    /**
     * A string of only spaces has a length above zero and so is not empty here.
     */
    public static boolean isEmpty(CharSequence s) {
        return null == s || s.length() == 0;
    }

    public static boolean isEmpty(Object[] a) {
        return null == a || a.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isNotEmpty(Map<?, ?> m) {
        return !isEmpty(m);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Object[] a) {
        return !isEmpty(a);
    }
}
