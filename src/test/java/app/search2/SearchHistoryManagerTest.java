package app.search2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SearchHistoryManagerTest {

    @Test
    public void aRepeatedSearchMovesToTheFrontAndEmptyWordsAreNotRecorded() throws InterruptedException {
        SearchHistoryManager history = SearchHistoryManager.getInstance(null);
        history.recordSearch("order");
        Thread.sleep(5);
        history.recordSearch("invoice");
        Thread.sleep(5);
        history.recordSearch("");
        history.recordSearch(null);
        assertEquals(2, history.entries.length);
        assertEquals("invoice", history.entries[0].getWords());

        history.recordSearch("order");
        assertEquals(2, history.entries.length);
        assertEquals("order", history.entries[0].getWords());
        assertEquals("invoice", history.entries[1].getWords());
    }
}
