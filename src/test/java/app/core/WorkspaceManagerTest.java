package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorkspaceManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copyTreeCopiesAllButTheIgnoredNames() throws Exception {
        File src = folder.newFolder("old");
        Files.write(new File(src, "settings.xml").toPath(), "<a/>".getBytes("UTF-8"));
        new File(src, "tmp").mkdir();
        File dest = new File(folder.getRoot(), "new");

        WorkspaceManager.copyTree(src, dest, new String[] {"tmp"});

        assertTrue(new File(dest, "settings.xml").isFile());
        assertFalse(new File(dest, "tmp").exists());
    }
}
