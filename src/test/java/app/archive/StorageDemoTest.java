package app.archive;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StorageDemoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void write(Entry entry, String text) throws Exception {
        OutputStream out = entry.openOutputStreamDefault();
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    private static String read(Entry entry) throws Exception {
        InputStream in = entry.openInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0; b = in.read()) {
            out.write(b);
        }
        in.close();
        return out.toString("UTF-8");
    }

    @Test
    public void savesAZipArchiveThatOpensWithTheSameEntries() throws Exception {
        ProjectArchive archive = new ProjectArchive(ProjectArchive.MODE_ZIP);
        write(archive.obtainEntry("a.txt"), "first entry, first entry, first entry");
        write(archive.obtainEntry("dir/b.txt"), "second");
        File file = new File(folder.getRoot(), "project.zip");
        archive.save(file);

        ProjectArchive opened = new ProjectArchive(ProjectArchive.MODE_MEMORY);
        assertEquals(true, opened.open(file));
        assertEquals("first entry, first entry, first entry", read(opened.findEntry("a.txt")));
        assertEquals("second", read(opened.findEntry("dir/b.txt")));
    }

    @Test
    public void savingOverTheOpenFileKeepsUntouchedEntriesAndRewritesChangedOnes() throws Exception {
        ProjectArchive archive = new ProjectArchive(ProjectArchive.MODE_ZIP);
        write(archive.obtainEntry("kept.txt"), "kept as stored");
        write(archive.obtainEntry("changed.txt"), "old text");
        File file = new File(folder.getRoot(), "project.zip");
        archive.save(file);

        ProjectArchive opened = new ProjectArchive(ProjectArchive.MODE_MEMORY);
        opened.open(file);
        write(opened.findEntry("changed.txt"), "new text");
        opened.save(file);

        ProjectArchive reopened = new ProjectArchive(ProjectArchive.MODE_MEMORY);
        reopened.open(file);
        assertEquals("kept as stored", read(reopened.findEntry("kept.txt")));
        assertEquals("new text", read(reopened.findEntry("changed.txt")));
    }

    @Test
    public void anEmptyEntryWrittenToIsSavedWithItsNewContent() throws Exception {
        File file = new File(folder.getRoot(), "project.zip");
        ZipOutputStream zip = new ZipOutputStream(new java.io.FileOutputStream(file));
        zip.putNextEntry(new ZipEntry("notes.txt"));
        zip.closeEntry();
        zip.close();

        ProjectArchive opened = new ProjectArchive(ProjectArchive.MODE_MEMORY);
        opened.open(file);
        write(opened.findEntry("notes.txt"), "now filled");
        opened.save(file);

        ProjectArchive reopened = new ProjectArchive(ProjectArchive.MODE_MEMORY);
        reopened.open(file);
        assertEquals("now filled", read(reopened.findEntry("notes.txt")));
    }
}
