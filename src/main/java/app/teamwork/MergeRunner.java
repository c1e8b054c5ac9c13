/*
 * Runs mergeLocally for MergeProjectTask on its own thread. It stores the result in the owner
 * before setting finished, so a reader that sees finished also sees the result.
 */
package app.teamwork;

import app.checkin.serial.ViewStateBase;
import vcs.sync.RepositoryAccess;

class MergeRunner implements Runnable
{
    final MergeProjectTask owner ;
    final RepositoryAccess projectOps;
    final ViewStateBase params;

    MergeRunner(MergeProjectTask owner, RepositoryAccess projectOps,
                ViewStateBase param)
    {
        this.owner = owner;
        this.projectOps = projectOps;
        this.params = param;
    }

    public void run()
    {
        owner.mergeResult = owner.mergeLocally(projectOps, params);
        owner.finished = true;
    }
}
