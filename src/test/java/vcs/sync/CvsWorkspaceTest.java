package vcs.sync;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import app.checkin.serial.Identity;
import app.cvs.CvsRoot;
import app.cvs.provider.CvsProvider2;
import cvs.entry.FileEntry;

public class CvsWorkspaceTest {

    @Test(timeout = 10000)
    public void interruptEndsTheWaitForAnotherUsersLock() {
        CvsProvider2 environment = new CvsProvider2() {
            @Override
            public Identity getFileStatus(CvsRoot root, String folder, File file) {
                Identity lock = new Identity();
                lock.setName("bob");
                return lock;
            }
        };
        CvsWorkspace workspace = new CvsWorkspace(environment, new FileEntry("Model", "id"));

        Thread.currentThread().interrupt();
        workspace.runLocked("alice", "id", "Model", "work/Model", null, "repo", new File("work/CVSWorking/Model.vpp"));

        // the wait ended at the interrupt and left the thread marked as interrupted
        assertTrue(Thread.interrupted());
    }
}
