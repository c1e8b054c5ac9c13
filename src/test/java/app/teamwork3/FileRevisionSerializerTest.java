package app.teamwork3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/** The file revisions a client asks the team server for are read back as they were written. */
public class FileRevisionSerializerTest {

    @Test
    public void revisionsAreReadBackAndBadXmlGivesNull() throws Exception {
        FileRevisionSerializer serializer = new FileRevisionSerializer();
        String xml = serializer.toXml(new FileIdRevision[] { new FileIdRevision("f1", 3), new FileIdRevision("f2", 12) });

        FileIdRevision[] read = serializer.parseRevisions(new ByteArrayInputStream(xml.getBytes("UTF-8")));

        assertEquals(2, read.length);
        assertEquals("f1", read[0].getId());
        assertEquals(3, read[0].getRevision());
        assertEquals("f2", read[1].getId());
        assertEquals(12, read[1].getRevision());
        assertNull(serializer.parseRevisions(new ByteArrayInputStream("<TWFileIdRevisions>".getBytes("UTF-8"))));
    }
}
