package app.svn2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SvnXmlParserTest {

    private static final String LOG = "<?xml version=\"1.0\"?>\n<log>\n"
            + "<logentry revision=\"7\"><author>ann</author><date>2024-03-02T10:00:00.000000Z</date>"
            + "<paths><path action=\"D\">/trunk/old.vpp</path></paths><msg>drop old</msg></logentry>\n"
            + "<logentry revision=\"5\"><author>bob</author><date>2024-03-01T09:30:00.000000Z</date>"
            + "<paths><path action=\"M\">/trunk/model.vpp</path></paths><msg>second</msg></logentry>\n"
            + "<logentry revision=\"3\"><author>ann</author><date>2024-02-28T08:00:00.000000Z</date>"
            + "<msg>first</msg></logentry>\n</log>\n";

    /** svn lists the newest first; the entries come back oldest first, a deletion of the path left out. */
    @Test
    public void logEntriesOldestFirstWithoutDeletionOfThePath() {
        LogEntry[] entries = new SvnXmlParser().parseLogEntries(LOG, "trunk/old.vpp");
        assertEquals(2, entries.length);
        assertEquals(3, entries[0].getRevision());
        assertEquals("first", entries[0].getName());
        assertEquals("ann", entries[0].getLabel());
        assertEquals(5, entries[1].getRevision());
        assertEquals("bob", entries[1].getLabel());
        assertEquals(true, entries[1].getTimestamp() > entries[0].getTimestamp());

        assertEquals(3, new SvnXmlParser().parseLog(LOG).length);
    }

    /** svn writes UTC dates with microseconds; the entry's time is that instant, to the millisecond. */
    @Test
    public void logDateIsReadAsUtcWithMicroseconds() {
        String log = "<?xml version=\"1.0\"?>\n<log>\n"
                + "<logentry revision=\"4\"><author>ann</author><date>2024-03-01T09:30:00.123456Z</date>"
                + "<msg>one</msg></logentry>\n</log>\n";
        LogEntry[] entries = new SvnXmlParser().parseLog(log);
        assertEquals(1709285400123L, entries[0].getTimestamp());
    }
}
