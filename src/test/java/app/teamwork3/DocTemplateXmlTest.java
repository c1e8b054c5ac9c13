package app.teamwork3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Date;

import org.junit.Test;

import app.doc.DocTemplate;

/** The document templates a commit sends to the team server are read back as they were written. */
public class DocTemplateXmlTest {

    @Test
    public void templatesAreReadBackWithTheirDatesAndDeletedFlag() throws Exception {
        DocTemplate changed = new DocTemplate("t1", "Report", "Monthly", "ann", new Date(1000L),
                "bob", new Date(2000L), "templates/report.docx", 4);
        changed.setDeleted(true);
        DocTemplate fresh = new DocTemplate("t2", "Memo", null, "ann", new Date(3000L), null, null,
                "templates/memo.docx", 1);
        DocTemplateXml codec = new DocTemplateXml();

        DocTemplate[] read = codec.read(new ByteArrayInputStream(
                codec.serialize(new DocTemplate[] { changed, fresh }).getBytes("UTF-8")));

        assertEquals(2, read.length);
        assertEquals("Report", read[0].getName());
        assertEquals(1000L, read[0].getCreatedAt().getTime());
        assertEquals(2000L, read[0].getModifiedAt().getTime());
        assertEquals("templates/report.docx", read[0].getDocxFilePath());
        assertEquals(4, read[0].getRevision());
        assertTrue(read[0].isDeleted());
        assertNull(read[1].getModifiedAt());
        assertEquals(3000L, read[1].getCreatedAt().getTime());
    }
}
