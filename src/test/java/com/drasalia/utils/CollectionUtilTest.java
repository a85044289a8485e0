/*
 * Checks that getSubList cuts seven items into chunks of three, with the last chunk holding only
 * the leftover 7.
 */
package com.drasalia.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class CollectionUtilTest {
    @Test
    public void splitsIntoFixedSizeChunksWithShortTail() {
        List<List<Integer>> parts = CollectionUtil.getSubList(Arrays.asList(1, 2, 3, 4, 5, 6, 7), 3);
        assertEquals(Arrays.asList(Arrays.asList(1, 2, 3), Arrays.asList(4, 5, 6), Arrays.asList(7)), parts);
    }
}
