package app.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The Perforce merge record keys a depot path the same with or without its leading "//". */
public class LeadingSlashStripperTest {

    @Test
    public void depotPathsWithAndWithoutLeadingSlashesShareOneEntry() {
        LeadingSlashStripper store = new LeadingSlashStripper();
        store.putRevisions("//depot/main", new int[] { 4 });
        store.putRevisions("depot/main", new int[] { 2 });
        store.setFlag("//depot/main", 4);

        assertArrayEquals(new String[] { "depot/main" }, store.getKeys());
        assertArrayEquals(new int[] { 2, 4 }, store.getRevisions("depot/main"));
        assertEquals(4, store.getLastRevisionForUrl("depot/main"));
    }
}
