package app2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RXTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void backsUpTheProjectAndSavesItBackWithItsEntries() throws Exception {
        File project = tmp.newFile("Demo.vpp");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(project));
        out.putNextEntry(new ZipEntry("project.xml"));
        out.write("<Project name=\"Demo\"/>".getBytes("UTF-8"));
        out.closeEntry();
        out.close();
        byte[] original = Files.readAllBytes(project.toPath());
        File backup = new File(tmp.getRoot(), "Demo.bak");

        RX.main(new String[] {project.getPath(), backup.getPath()});

        assertArrayEquals(original, Files.readAllBytes(backup.toPath()));
        ZipFile saved = new ZipFile(project);
        try {
            assertEquals("<Project name=\"Demo\"/>",
                new String(saved.getInputStream(saved.getEntry("project.xml")).readAllBytes(), "UTF-8"));
        } finally {
            saved.close();
        }
    }
}
