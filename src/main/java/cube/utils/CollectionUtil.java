package cube.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * Splits the list into consecutive parts of at most size elements.
     */
    public static <T> List<List<T>> getSubList(List<T> list, int size) {
        List<List<T>> result = new ArrayList<List<T>>();
        if (null == list || list.isEmpty() || size <= 0) {
            return result;
        }
        for (int i = 0; i < list.size(); i += size) {
            result.add(new ArrayList<T>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return result;
    }
}
