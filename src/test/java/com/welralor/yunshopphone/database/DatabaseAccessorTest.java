/*
 * Checks the keyword search history that DatabaseAccessor keeps for the Robolectric application.
 * Four adds, with a repeated "a", set up the rows. The history is then read back with two limits,
 * one row is deleted and finally all rows are cleared.
 */
package com.welralor.yunshopphone.database;

import com.welralor.yunshopphone.database.table.Keywords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessorTest {

    private static List<String> words(List<Keywords> list) {
        List<String> words = new ArrayList<>();
        for (Keywords keywords : list) {
            words.add(keywords.keyword);
        }
        return words;
    }

    @Test
    public void keywordHistoryIsNewestFirstLimitedAndDeletable() throws Exception {
        DatabaseAccessor accessor = new DatabaseAccessor(RuntimeEnvironment.getApplication());
        accessor.addKeyword("a").blockingFirst();
        // The 5 ms pauses keep each add clearly after the one before, so the newest-first order
        // asserted below does not depend on adds landing at the same moment.
        Thread.sleep(5);
        Keywords b = accessor.addKeyword("b").blockingFirst();
        Thread.sleep(5);
        accessor.addKeyword("c").blockingFirst();
        Thread.sleep(5);
        // Re-adding keeps one row and makes it the newest.
        accessor.addKeyword("a").blockingFirst();

        // Limit 15 returns all three rows with the re-added "a" first; limit 2 keeps the two
        // newest, so "b", the oldest, drops out.
        assertEquals(List.of("a", "c", "b"), words(accessor.queryAllKeywords(15).blockingFirst()));
        assertEquals(List.of("a", "c"), words(accessor.queryAllKeywords(2).blockingFirst()));

        // The object that addKeyword("b") emitted is passed back to delete that row.
        accessor.deleteKeyword(b).blockingFirst();
        assertEquals(List.of("a", "c"), words(accessor.queryAllKeywords(15).blockingFirst()));

        accessor.deleteAllKeywords().blockingFirst();
        assertEquals(List.of(), words(accessor.queryAllKeywords(15).blockingFirst()));
    }
}
