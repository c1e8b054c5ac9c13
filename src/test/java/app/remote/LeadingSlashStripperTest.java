package app.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The Perforce merge record keys a depot path the same with or without its leading "//". */
public class LeadingSlashStripperTest {

    @Test
    public void depotPathsWithAndWithoutLeadingSlashesShareOneEntry() {
        LeadingSlashStripper store = new LeadingSlashStripper();
        store.putValues("//depot/main", new int[] { 4 });
        store.putValues("depot/main", new int[] { 2 });
        store.putValue("//depot/main", 4);

        assertArrayEquals(new int[] { 2, 4 }, store.getValues("//depot/main"));
        assertArrayEquals(new int[] { 2, 4 }, store.getRevisionsForUrl("depot/main"));
        assertEquals(4, store.getLastRevisionForUrl("depot/main"));
    }
}
