/*
 * List helpers that split a list into fixed-size chunks or swap two elements in place.
 */
package com.drasalia.utils;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtil {

    /**
     * 以固定个数切割
     * @param list  被切割的list
     * @param SIZE  固定个数
     */
    public static <T> List<List<T>> getSubList(List<T> list, int SIZE) {
        List<List<T>> chunks = new ArrayList<List<T>>();
        // Runs ceil(size / SIZE) times: 7 items with SIZE 3 give chunks of 3, 3 and 1, and SIZE 0
        // throws ArithmeticException.
        for (int i = 0; i < (list.size() % SIZE == 0 ? list.size() / SIZE
                : list.size() / SIZE + 1); i++) {
            // Each chunk is a subList view backed by the original list, not a copy.
            chunks.add(list.subList(i * SIZE,
                    (i + 1) * SIZE > list.size() ? list.size() : (i + 1) * SIZE));
        }
        return chunks;
    }

    /**
     * Swaps in place and returns the same list instance.
     */
    public static <T> List<T> indexExChange(List<T> list, int i, int j) {
        T temp = list.get(i);
        list.set(i, list.get(j));
        list.set(j, temp);
        return list;
    }

}
