package app.teamwork2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;

/** Backups of a working copy are named after it and only the newest three are kept. */
public class WorkingCopyBackupTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A working copy "Model.vpp" whose item name, like the repositories' items, is not its file name. */
    static class Item extends RemoteItem {
        Item(String path) {
            setDisplayName("Model");
            setLocalPath(path);
        }
        public String getKind() { return "svn"; }
        public boolean sameAs(RemoteItem r) { return r == this; }
        public String getUrl() { return null; }
        public NameMatcher getParent() { return null; }
        public String getName() { return "alias [trunk/Model.vpp]"; }
        public boolean equals(Object other) { return other == this; }
        public int hashCode() { return 1; }
        public boolean isActive() { return true; }
    }

    @Test
    public void oldBackupsBeyondTheKeepCountAreRemoved() throws Exception {
        File working = dir.newFile("Model.vpp");
        FileWriter w = new FileWriter(working);
        w.write("model");
        w.close();
        Item item = new Item(working.getPath());
        File backups = new File(dir.getRoot(), "workingcopies");
        for (int rev = 1; rev <= 5; rev++) {
            item.setRevisionNumber(rev);
            WorkingCopyBackup backup = new WorkingCopyBackup();
            assertTrue(backup.backupWorkingCopy(item));
            item.setRevisionNumber(rev + 1);
            backup.renameBackup();
            new File(backups, "Model.vpp_work_" + rev + "_" + (rev + 1)).setLastModified(1000000000000L + rev * 60000L);
        }

        String[] left = backups.list();
        Arrays.sort(left);
        assertEquals(Arrays.asList("Model.vpp_work_3_4", "Model.vpp_work_4_5", "Model.vpp_work_5_6"), Arrays.asList(left));
    }
}
