/*
 * Prepares a hidden ServerBranch that describes a pattern-sync workspace backed by a temporary
 * file, and reports problems through the model's label rather than by throwing. It takes the first
 * entry from listWorkspaces as the depot base and submits a changelist for the joined path under a
 * unique workspace name. It then asks the client whether that path is free, being edited, or can
 * be reverted and locked.
 */
package app.perforce.sync;

import java.io.File;

import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.model8.FileSelection;
import app.model8.VersionInfo;
import app.remote.RemoteAddress;
import app.remote.ServerBranch;
import app.remote.ServerReference;
import app.sync2.PatFileFilter;
import app.sync2.PatternSynchronizer;
import app.util.Logger;

public class WorkspaceCreator {
    private final PerforceProvider context;

    public WorkspaceCreator(PerforceProvider context) {
        this.context = context;
    }

    public FileSelection createWorkspace() {
        ServerBranch model = new ServerBranch();
        model.setHidden(true);
        File patFile = FileUtils.createTempFile("vpp4syncpat");
        patFile.deleteOnExit();
        model.setSourceFile(patFile);
        RemoteAddress address = this.context.getConnectionData();
        // Without connection data, the model is returned with only its hidden flag and source file
        // set.
        if (address != null) {
            PerforceClient client = this.context.getClient();

            String[] paths = client.listWorkspaces(address);
            if (paths == null || paths.length < 1) {
                model.setLabel("No depot found.");
                return model;
            }

            String depot = paths[0];
            String path = SlashPathUtils.join(depot, this.context.getRepositoryName());
            model.setBranchName(path);

            String workspace = this.context.makeUniqueName(address, "vpp4syncpat");
            // A null result from submitChangelist counts as success; any other value leads to the
            // error label.
            boolean result = client.submitChangelist(workspace, FileUtils.canonicalPath(patFile), path, address, "Synchronize pattern") == null;
            if (!result) {
                String message = "cannot create workspace " + workspace + " , " + address.getAddress();
                Logger.error(message);
                model.setLabel(message);
                return model;
            } else {
                model.setServerUrl(workspace);

                if (!client.isFileInClient(address, path, workspace)) {
                    model.setEnabled(true);
                } else {
                    // When edit info is present the model is not enabled here and its label shows
                    // the syncing message for that author. Otherwise the workspace is reverted,
                    // the pattern files are attached and the locking task starts with the
                    // workspace name as the file to check.
                    VersionInfo edit = client.getFileInfo(address, path, workspace);
                    if (edit != null) {
                        String message = PatternSynchronizer.getSyncingMessage(edit.getAuthor());
                        model.setLabel(message);
                    } else {
                        client.revertFile(address, workspace);
                        model.setServerUrl(workspace);

                        model.setFiles(patFile.listFiles(new PatFileFilter()));
                        model.setEnabled(true);
                        ServerReference lockMetafile = new ServerReference(address);
                        // The provider's locking task must be a LockingTask, otherwise this cast
                        // throws.
                        LockingTask lockingRunner = (LockingTask) this.context.getLockingTask();
                        lockingRunner.runWithLock(lockMetafile, workspace);
                    }
                }
            }
        }

        return model;
    }
}
