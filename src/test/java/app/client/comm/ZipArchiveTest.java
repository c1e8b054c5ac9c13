package app.client.comm;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipArchiveTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Entries past 10 MiB go through the temp file; what comes back is a whole zip. */
    @Test
    public void aLargeArchiveBuiltInTheTempFileOpensAsAZip() throws Exception {
        ZipArchive archive = new ZipArchive();
        archive.addBytes("big.bin", new byte[10 * 1024 * 1024 + 1]);
        SizedInputStream built = archive.buildArchive();
        File file = new File(folder.getRoot(), "built.zip");
        Files.copy(built.getStream(), file.toPath());
        archive.cleanup();
        try (ZipFile zip = new ZipFile(file)) {
            assertEquals(10 * 1024 * 1024 + 1, zip.getEntry("big.bin").getSize());
        }
    }
}
