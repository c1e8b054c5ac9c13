package vcs.perforce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.vcs.model.BranchAction;
import app.vcs.model.ChangeItem;
import app.vcs.model.ProjectHolder;

/**
 * Copies a project to a branch folder through a p4 made by the test: a script that answers
 * "client", "integrate" and "client -d" as a server would and takes every other command.
 */
public class BranchCopierTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copiedProjectEntryPointsAtTheCopyAndTheTempFolderGoes() throws Exception {
        Assume.assumeFalse(System.getProperty("os.name").startsWith("Windows"));
        File p4 = folder.newFile("p4");
        Files.write(p4.toPath(), ("#!/bin/sh\n"
                + "case \"$*\" in\n"
                + "*\" integrate \"*) echo '//depot/branches/shop.vpp#1 - branch/sync from //depot/models/shop.vpp#1' ;;\n"
                + "*\" client -i\") cat > /dev/null; echo 'Client saved.' ;;\n"
                + "*\" client -d \"*) echo 'Client deleted.' ;;\n"
                + "*) ;;\n"
                + "esac\n").getBytes());
        p4.setExecutable(true);
        final P4Adapter adapter = new P4Adapter(p4.getPath(), new P4Client(p4.getPath(), "127.0.0.1", "1666", "ann", "secret"));
        PerforceProvider provider = new PerforceProvider(null) {
            public synchronized P4Adapter getP4Helper() {
                return adapter;
            }
        };
        PerforceConnection connection = new PerforceConnection("ann", "secret", "127.0.0.1", "1666");
        PerforceFile project = new PerforceFile(new PerforceLocation(connection, "//depot/models", "shop.vpp"));
        ChangeItem change = new ChangeItem();
        change.setOwner("//depot/branches");
        change.setSummary("Branch for the release");
        change.setAction(BranchAction.ACTION_START_BRANCH);
        String[] tempFolders = tempFolders();

        ProjectHolder result = new BranchCopier(provider).runCopyBranch(project, change);

        assertTrue(result.isSuccessful());
        assertEquals("//depot/branches/shop.vpp", ((PerforceFile) result.getEntry()).getLocation().getFullPath());
        assertArrayEquals(tempFolders, tempFolders());
    }

    /** The names of the temp folders that copies make. */
    private static String[] tempFolders() {
        String[] names = new File(System.getProperty("java.io.tmpdir")).list((dir, name) -> name.startsWith("vptw_p4_cb"));
        java.util.Arrays.sort(names);
        return names;
    }
}
