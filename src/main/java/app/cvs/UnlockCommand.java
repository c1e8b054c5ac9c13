/*
 * Unlocks a CVS project for the timeout request flow. Each step works on the local vpp file of the
 * item and the module's full path. Each string-returning step gives null on success or an error
 * text.
 */
package app.cvs;

import java.io.File;

import app.commit.TimeoutRequest;
import app.vcs.model.RemoteItem;

public class UnlockCommand extends TimeoutRequest {

    /**
     * The service field from the base class must be a CvsProvider, or both helpers fail with a
     * cast error.
     */
    private CvsProvider getContext() {
        return (CvsProvider) service;
    }

    private CvsClient getCvsCommands() {
        return ((CvsProvider) service).getClient();
    }

    /**
     * Reads the entries for the local vpp file and, if they show a locked revision, updates to
     * that revision. With no locked revision it returns null without doing anything.
     */
    @Override
    public String getEntryId(RemoteItem repoItem) {

        BranchItem branch = (BranchItem) repoItem;
        ModuleLocation info = branch.getInfo();

        CvsRoot root = info.getRepository();
        String path = info.getFullPath();

        File f = new File(repoItem.getLocalPath());
        File vppFile = getContext().getVppFile(f, repoItem.getDisplayName());
        String vpp = vppFile.getAbsolutePath();

        String entry[] = getCvsCommands().listEntries(root, vpp, false);
        String revision = new CvsOutputParser().getLockedRevision(entry);
        if (revision == null) return null;

        boolean b = getCvsCommands().updateToRevision(root, path, vppFile, revision);
        if(!b) return "Force unlock fail.";

        return null;
    }

    /**
     * Removes the module directory for the local vpp file, returning "Unlock fail." when that
     * reports failure.
     */
    @Override
    protected String queryPrimary(RemoteItem repoItem) {

        BranchItem branch = (BranchItem) repoItem;
        ModuleLocation info = branch.getInfo();

        CvsRoot root = info.getRepository();
        String path = info.getFullPath();

        File f = new File(repoItem.getLocalPath());
        File vppFile = getContext().getVppFile(f, repoItem.getDisplayName());

        boolean b = getCvsCommands().removeDirectory(root, path, vppFile);
        if(!b) return "Unlock fail.";

        return null;
    }

    /**
     * Updates the module directory first but ignores its result, so this always allows the request
     * to start.
     */
    @Override
    protected boolean canStart(RemoteItem repoItem) {

        BranchItem branch = (BranchItem) repoItem;
        ModuleLocation info = branch.getInfo();

        CvsRoot root = info.getRepository();
        String path = info.getFullPath();

        File f = new File(repoItem.getLocalPath());
        File vppFile = getContext().getVppFile(f, repoItem.getDisplayName());

        getCvsCommands().updateDirectory(root, path, vppFile);

        return true;
    }
}
