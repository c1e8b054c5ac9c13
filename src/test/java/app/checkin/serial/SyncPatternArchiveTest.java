package app.checkin.serial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SyncPatternArchiveTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The patterns whose deletion was confirmed go into the archive and are read back with its files. */
    @Test
    public void confirmedDeletePatternsRoundTrip() throws Exception {
        File pattern = tmp.newFile("shapes.ptn");
        Files.write(pattern.toPath(), "pattern".getBytes("UTF-8"));
        SyncFilesInfo request = new SyncFilesInfo();
        request.setFiles(new File[] {pattern});
        request.setPatterns(new String[] {"old/a.ptn", "old/b.ptn"});

        File archive = tmp.newFile("patch.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(archive))) {
            new SyncPatternArchive().writeSyncPattern(zos, request);
        }

        SyncFilesInfo read = new SyncPatternArchive().readPatterns(archive);
        assertArrayEquals(new String[] {"old/a.ptn", "old/b.ptn"}, read.getPatterns());
        assertEquals(1, read.getFiles().length);
        assertEquals("pattern", new String(Files.readAllBytes(read.getFiles()[0].toPath()), "UTF-8"));
    }
}
