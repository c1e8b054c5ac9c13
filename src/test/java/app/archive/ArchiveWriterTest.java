package app.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;

public class ArchiveWriterTest {

    private static String text(InputStream in) throws Exception {
        try (InputStream read = in) {
            return new String(read.readAllBytes(), "UTF-8");
        }
    }

    private static InputStream bytes(String text) throws Exception {
        return new ByteArrayInputStream(text.getBytes("UTF-8"));
    }

    @Test
    public void entriesWrittenAndClosedAreInTheZipAndReadBackByANewWriter() throws Exception {
        File file = new File(Files.createTempDirectory("archive").toFile(), "out.zip");
        ArchiveWriter writer = new ArchiveWriter(file);
        writer.writeEntry("docs/a.xml", bytes("<a/>"), false);
        writer.write("reports/r.txt", bytes("one"), false);
        writer.close();
        try (ZipFile zip = new ZipFile(file)) {
            assertNotNull(zip.getEntry("docs/a.xml"));
            assertEquals("one", text(zip.getInputStream(zip.getEntry("reports/r.txt"))));
        }

        ArchiveWriter again = new ArchiveWriter(file);
        assertEquals("<a/>", text(again.readEntry("docs/a.xml")));
        again.writeEntry("reports/r.txt", bytes(" two"), true);
        again.writeEntry("docs/a.xml", bytes("<b/>"), false);
        again.close();
        ArchiveWriter third = new ArchiveWriter(file);
        assertEquals("one two", text(third.getInputStream("reports/r.txt")));
        assertEquals("<b/>", text(third.find("docs/a.xml").openStream()));
        assertNull(third.getEntry("missing"));
        assertNull(third.readEntry("missing"));
    }
}
