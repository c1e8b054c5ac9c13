package app.svn3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model8.ChangeRecord;
import app.model8.RevisionEntry;
import v.nodes2.EmptyNode;

/** The svn log entries of a project become its revision history, newest first. */
public class SvnLogHistoryTest {

    @Test
    public void logEntriesBecomeTheRevisionHistory() {
        String xml = "<?xml version=\"1.0\"?><log>"
                + "<logentry revision=\"3\"><author>ann</author><date>2024-05-01T10:00:00.000000Z</date><msg>first</msg></logentry>"
                + "<logentry revision=\"5\"><author>bob</author><date>2024-05-02T10:00:00.000000Z</date><msg>second</msg></logentry>"
                + "</log>";
        EmptyNode[] entries = new SvnXmlParser().parseLog(xml);
        ChangeRecord[] history = RevisionEntry.toRevisionInfos(entries);

        assertEquals(2, history.length);
        assertEquals(5, history[0].getRevision());
        assertEquals("bob", history[0].getPath());
        assertEquals("second", history[0].getChecksum());
        assertEquals(3, history[1].getRevision());
        assertEquals("first", history[1].getChecksum());
    }
}
