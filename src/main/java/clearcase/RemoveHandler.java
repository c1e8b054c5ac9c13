package clearcase;

import app.checkin.serial.ProjectUpdateResult;
import app.commit.UpdateConfirmer;
import app.project.Project2;
import app.util.Logger;
import app.vcs.model.RemoteItem;

public class RemoveHandler extends UpdateConfirmer {

    private final ClearCaseVcs context;

    public RemoveHandler(ClearCaseVcs context) {
        this.context = context;
    }

    /**
     * After the update the element's lock (its prop file) is removed, as unlockItem does. Any
     * exception from removal is logged and reported as false, so removal failures never propagate.
     */
    @Override
    protected boolean checkUpdate(RemoteItem rem, ProjectUpdateResult upliLog, Project2 project) {
        try {
            context.unlockItem(rem);
            return true;
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }
}
