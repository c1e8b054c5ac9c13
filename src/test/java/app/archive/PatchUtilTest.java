package app.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PatchUtilTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File zip(String name, String... namesAndTexts) throws IOException {
        File f = new File(dir.getRoot(), name);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f));
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            out.putNextEntry(new ZipEntry(namesAndTexts[i]));
            out.write(namesAndTexts[i + 1].getBytes("UTF-8"));
            out.closeEntry();
        }
        out.close();
        return f;
    }

    private static String read(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            return null;
        }
        InputStream in = zip.getInputStream(entry);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0; b = in.read()) {
            out.write(b);
        }
        in.close();
        return out.toString("UTF-8");
    }

    @Test
    public void aPatchReplacesAddsAndDeletesEntriesAndCarriesTheChecksumOfTheResult() throws IOException {
        File source = zip("project.zip", "a.txt", "old", "b.txt", "gone", "c.txt", "kept");
        File changes = zip("changes.zip", "patch_info_000/deleted", "", "a.txt", "new", "d.txt", "added");
        File expected = zip("expected.bin", "any", "content");
        File patch = new File(dir.getRoot(), "patch.zip");
        File result = new File(dir.getRoot(), "result.zip");
        PatchUtil util = new PatchUtil();

        assertTrue(util.createPatch(changes, patch, expected, new String[] {"b.txt"}));
        assertTrue(util.applyPatch(source, patch, result, false));

        ZipFile patched = new ZipFile(result);
        assertEquals("new", read(patched, "a.txt"));
        assertNull(read(patched, "b.txt"));
        assertEquals("kept", read(patched, "c.txt"));
        assertEquals("added", read(patched, "d.txt"));
        assertNull(read(patched, "patch_info_000/deleted"));
        patched.close();
        assertTrue(util.verifyChecksum(expected, patch));
    }

    /** A commit writes the project and the patch from the file it was opened from (a.txt changed, b.txt deleted, c.txt added). */
    private File commit(File base, File project, File patch) throws Exception {
        ProjectArchive archive = new ProjectArchive();
        assertTrue(archive.open(base, false));
        java.io.OutputStream out = archive.obtainEntry("a.txt").openOutputStreamDefault();
        out.write("ONE".getBytes("UTF-8"));
        out.close();
        out = archive.obtainEntry("c.txt").openOutputStreamDefault();
        out.write("three".getBytes("UTF-8"));
        out.close();
        archive.removeEntry("b.txt");
        new PatchUtil().writeProject(archive, project, patch);
        archive.close();
        return patch;
    }

    @Test
    public void aCommittedProjectsPatchHoldsItsChangesAndRestoresItOverTheOriginal() throws Exception {
        File base = zip("p.vpp", "a.txt", "one", "b.txt", "two");
        File project = new File(dir.getRoot(), "new.vpp");
        File patch = commit(base, project, new File(dir.getRoot(), "new.dif"));

        ZipFile written = new ZipFile(project);
        assertEquals("ONE", read(written, "a.txt"));
        assertNull(read(written, "b.txt"));
        assertEquals("three", read(written, "c.txt"));
        written.close();
        ZipFile diff = new ZipFile(patch);
        assertEquals("ONE", read(diff, "a.txt"));
        assertEquals("b.txt", read(diff, "patch_info_000/deleted").trim());
        diff.close();

        assertTrue(new PatchUtil().restore(patch, base));
        ZipFile restored = new ZipFile(patch);
        assertEquals("ONE", read(restored, "a.txt"));
        assertNull(read(restored, "b.txt"));
        assertEquals("three", read(restored, "c.txt"));
        restored.close();
    }

    @Test
    public void aRewrittenPatchDropsTheCollectedEntriesAndListsThemDeleted() throws Exception {
        File base = zip("p.vpp", "a.txt", "one", "b.txt", "two");
        File project = new File(dir.getRoot(), "new.vpp");
        File patch = commit(base, project, new File(dir.getRoot(), "new.dif"));
        File rewritten = new File(dir.getRoot(), "gc.dif");

        assertTrue(new PatchUtil().rewriteDiff(patch, rewritten, project, new String[] {"c.txt"}));

        ZipFile diff = new ZipFile(rewritten);
        assertNull(read(diff, "c.txt"));
        assertEquals("ONE", read(diff, "a.txt"));
        assertEquals("b.txt\nc.txt", read(diff, "patch_info_000/deleted").trim());
        diff.close();
    }
}
