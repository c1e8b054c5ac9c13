/*
 * Copies one branch's .vpp file from CVS to the branch's local path by checking the module out
 * into a temporary directory.
 */
package app.cvs;

import java.io.File;
import java.io.FileFilter;

import app.util.Logger;

public class RevisionExporter {
    private final CvsProvider context;

    public RevisionExporter(CvsProvider context) {
        this.context = context;
    }

    public app.vcs.model.RootItem exportRevision(BranchItem branch) {
        app.vcs.model.RootItem result = new app.vcs.model.RootItem();
        BranchItem branchCopy = branch;
        ModuleLocation info = branchCopy.getInfo();
        CvsRoot root = info.getRepository();
        String fullPath = info.getFullPath();
        String displayName = branchCopy.getDisplayName();
        String subtitle = branchCopy.getSubtitle();
        int revision = branchCopy.getRevision();
        File tempDir = app.tree5.FileUtils.createTempDirectory("tw_cvs");
        try {
            // Revision mode 2 checks out the latest state of the branch tag; any other mode checks
            // out the branch's specific revision number.
            if (revision == 2) {
                this.context.checkout(root, fullPath, tempDir, subtitle);
            } else {
                this.context.checkoutRevision(root, fullPath, tempDir, subtitle, branch.getRevisionNumber());
            }
            File vppFile = new File(tempDir, displayName + ".vpp");
            // The result is marked exported only when the checkout produced the .vpp file. A
            // missing file or any exception leaves it unexported, and the temporary directory is
            // deleted in every case.
            if (vppFile.exists()) {
                app.tree5.FileUtils.copyFile(vppFile, new File(branch.getLocalPath()));
                result.setExported(true);
            }
        } catch (Exception e) {
            Logger.info(e);
            return result;
        } finally {
            app.tree5.FileUtils.deleteRecursively(tempDir, (FileFilter) null);
        }
        return result;
    }
}
