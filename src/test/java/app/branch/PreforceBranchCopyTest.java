package app.branch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.vcs.model.ChangeItem;
import teamwork.update.ProjectContext;
import vcs.perforce.PerforceFile;
import vcs.perforce.PerforceLocation;

public class PreforceBranchCopyTest {

    @Test
    public void defaultBranchPathFlagNamesTheFolderOfTheNewTag() {
        System.setProperty("PreforceDefaultBranchPath", "//depot/releases");
        try {
            PerforceFile source = new PerforceFile(new PerforceLocation(null, "//depot/main", "shop.vpp"));
            PreforceBranchCopy dialog = new PreforceBranchCopy(new ProjectContext(), source, 1);
            dialog.folderField.setText("v1");
            assertEquals("//depot/releases/v1", ((ChangeItem) dialog.getResource()).getOwner());
        } finally {
            System.clearProperty("PreforceDefaultBranchPath");
        }
    }
}
