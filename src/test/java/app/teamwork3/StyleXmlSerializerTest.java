package app.teamwork3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import app.model.AlternateStyle;
import app.model.DefaultStyle;

/** The document template styles a commit sends to the team server are read back as they were written. */
public class StyleXmlSerializerTest {

    @Test
    public void stylesAreReadBackWithTheirOwnType() throws Exception {
        StyleXmlSerializer<DefaultStyle> serializer = StyleXmlSerializer.createDefaultFactory();
        String xml = serializer.toXml(new DefaultStyle[] {
                new DefaultStyle("s1", "Heading1", "Heading 1", 3, false, "first"),
                new DefaultStyle("s2", "Quote", "Quote", 7, true, null) });

        DefaultStyle[] read = serializer.parseStream(new ByteArrayInputStream(xml.getBytes("UTF-8")));

        assertEquals(2, read.length);
        assertEquals("s1", read[0].getId());
        assertEquals("Heading1", read[0].getStyleId());
        assertEquals("Heading 1", read[0].getName());
        assertEquals(3, read[0].getRevision());
        assertFalse(read[0].isDeleted());
        assertEquals(7, read[1].getRevision());
        assertTrue(read[1].isDeleted());

        AlternateStyle[] tables = StyleXmlSerializer.createAlternateFactory().parseStream(
                new ByteArrayInputStream(StyleXmlSerializer.createAlternateFactory().toXml(null).getBytes("UTF-8")));
        assertEquals(0, tables.length);
    }
}
