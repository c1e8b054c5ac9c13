/*
 * Asks the server which of a model's items conflict with the branch and stores the reply on the
 * model. The model is marked locked when the reply has neither conflicts nor revisions, and the
 * reply is then merged into the item tree. Failures come back as a result carrying an error
 * message, never as an exception.
 */
package app.net.session;

import app.checkin.serial.ConflictCheckResult;
import app.checkin.serial.ConflictInfo;
import app.checkin.serial.TwFileValue;
import app.filetree2.RevertSettings;
import app.filetree2.VersionedItem;
import merge.TreeMerger;
import app.util.Logger;

public class ConflictChecker {
    public ConflictChecker(VptsRepository factory) {
        this.context = factory;
    }

    public ConflictCheckResult checkConflicts(ProjectEntry item, RevertSettings model) {
        ConflictCheckResult ret = null;
        try {
            VersionedItem itemModel[] = model.getItems();
            boolean noChanges = false;
            ret = new RequestSender().sendRequest(context.getBranchName(item), item.getConnectionInfo(), item.getLabel4(), itemModel, model.isUseRootItems());
            // A null reply becomes an error result. An unsuccessful reply is returned as it is,
            // with the model left untouched.
            if (ret == null) {
                ret = new ConflictCheckResult();
                ret.setErrorMessage("Check files conflict failed. Nothing return from server.");
                return ret;
            }
            if (!ret.isSuccess()) {
                return ret;
            }
            model.setLocalInfo(ret);
            TwFileValue tw[] = null;
            ConflictInfo conflicts[] = ret.getConflicts();
            tw = ret.getRevisions();
            // Null and empty arrays both count as no change; for example, zero conflicts and a
            // null revision list set noChanges.
            if ((conflicts == null || conflicts.length < 1) && (tw == null || tw.length < 1)) {
                noChanges = true;
            }
            model.setLocked(noChanges);
            // The tree merge is skipped only for a filtering model with no changes.
            if (!model.isFilter() || !noChanges) {
                new TreeMerger().mergeStates(itemModel, ret.getConflicts(), ret.getRevisions(), model);
            }
        }
        catch (Exception ex) {
            // Any exception is logged and replaced by a result whose message is the exception
            // class followed by its message.
            Logger.log(ex);
            ret = new ConflictCheckResult();
            ret.setErrorMessage(ex.getClass() + " : " + ex.getMessage());
        }
        return ret;
    }

    private final VptsRepository context;
}
