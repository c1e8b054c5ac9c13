/*
 * Dialog model shown while MergeProjectTask runs a merge in the background. startWork polls the
 * owner's shared mergeResult and finished fields once a second until either shows the merge is
 * over. Cancel writes an aborted result into the owner. The OK button is offered only when merging
 * is allowed and the repository can be unlocked, and it asks RepositoryAccess to unlock with the
 * stored paths and label.
 */
package app.teamwork;

import app.branch.DialogModel;
import app.checkin.serial.ExportOptions;
import app.util.Logger;
import vcs.sync.RepositoryAccess;

class ForceMergeOption implements DialogModel
{
    final MergeProjectTask owner; 
    private final RepositoryAccess projectOps;
    private final String sourcePath;
    private final String targetPath;
    private final String label;
    private final boolean mergeAllowed;

    public ForceMergeOption(MergeProjectTask owner, RepositoryAccess projectOps,
                            String sourcePath, String targetPath,
                            String label, boolean mergeAllowed)
    {
        this.owner = owner;
        this.projectOps = projectOps;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.label = label;
        this.mergeAllowed = mergeAllowed;
    }

    public void startWork()
    {
        // An interruption is only logged, so the loop keeps waiting until the owner's state
        // changes.
        while (owner.mergeResult == null && !owner.finished)
        {
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                Logger.info(e);
            }
        }
    }

    public void okPressed()
    {
        // Checked again at press time, so the unlock is skipped if the repository can no longer be
        // unlocked.
        if (!projectOps.canUnlock())
        {
            return;
        }

        projectOps.unlockPath(sourcePath, targetPath, label);
    }

    public void cancelPressed()
    {
        // the user cancelled: hand back an aborted result
        owner.mergeResult = new ExportOptions();
        // mergeLocally returns a recursive result unchanged, without building a model.
        owner.mergeResult.setRecursive(true);
    }

    public boolean hasOk()
    {
        return mergeAllowed && projectOps.canUnlock();
    }

    public boolean hasCancel()
    {
        return true;
    }

    public String getOkLabel()
    {
        return "Force Merge";
    }
    
    public char getOkMnemonic()
    {
        return 'F';
    }
}
