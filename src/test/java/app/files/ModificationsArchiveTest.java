package app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import app.checkin.serial.LogEntryDetail;

public class ModificationsArchiveTest {

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes("UTF-8"));
        zip.closeEntry();
    }

    @Test
    public void aCheckinArchiveAnswersItsDetailsHistoriesAndFiles() throws Exception {
        File file = new File(Files.createTempDirectory("mmh").toFile(), "1.mmh");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "checkin/userName", "ann");
            put(zip, "checkin/time", "1700000000000");
            put(zip, "projectHash", "h1");
            put(zip, "teamwork/teamworkVersion", "7");
            put(zip, "histories", "a U m1\nb A d2\n");
            ModificationsArchive.writeEntry("model/m1", 3, new ByteArrayInputStream(new byte[] {1}), zip);
            put(zip, "files/notes.txt", "hello");
            put(zip, "fileHistories", "U:notes.txt:null\n");
        }
        ModificationsArchive archive = new ModificationsArchive(file);
        assertEquals("ann", archive.getCheckinUserName());
        assertEquals(1700000000000L, archive.getCheckinTime());
        assertNull(archive.getCheckinDescription());
        assertEquals("h1", archive.getProjectHash());
        assertEquals(7, archive.getRevision());
        assertArrayEquals(new String[] {"a U m1", "b A d2"}, archive.getModelHistories());
        assertArrayEquals(new String[] {"U:notes.txt:null"}, archive.getFileHistories());
        assertTrue(archive.hasEntry("model/m1"));
        assertFalse(archive.hasEntry("model/m2"));
        assertNull(archive.getEntryStream("files/gone.txt", false));
        InputStream kept = archive.getEntryStream("files/notes.txt", true);

        LogEntryDetail detail = new LogEntryDetail();
        detail.setFile(archive);
        detail.close();
        assertEquals("hello", new String(kept.readAllBytes(), "UTF-8"));
    }
}
