package app.teamwork3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Date;

import org.junit.Test;

import app.doc.DocTemplate;
import app.doc.NumberFormat2;
import app.doc.NumberingLevel;
import app.doc.NumberingSettings;

/** The document templates and list numbering a commit sends to the team server are read back as they were written. */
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

    @Test
    public void numberingKeepsItsLevelCountAndEveryLevel() throws Exception {
        NumberingLevel[] levels = new NumberingLevel[9];
        for (int i = 0; i < 9; i++) {
            levels[i] = new NumberingLevel("%" + (i + 1) + ".", NumberFormat2.fromValue(i % 2 == 0 ? "decimal" : "lowerRoman"));
        }
        NumberingSettings settings = new NumberingSettings(3, levels[0], levels[1], levels[2], levels[3],
                levels[4], levels[5], levels[6], levels[7], levels[8]);
        NumberingSettingXml codec = new NumberingSettingXml();

        NumberingSettings read = codec.read(new ByteArrayInputStream(codec.serialize(settings).getBytes("UTF-8")));

        assertEquals(3, read.getLevelCount());
        assertEquals("%1.", read.getLevel1().getStyle());
        assertEquals("decimal", read.getLevel1().getFormat().getValue());
        assertEquals("lowerRoman", read.getLevel2().getFormat().getValue());
        assertEquals("%9.", read.getLevel9().getStyle());
    }
}
