package clearcase;

import app.checkin.serial.CheckUpdateInfo;
import app.util.Logger;

/**
 * Checks whether the server holds a newer version of a ClearCase element.
 */
public class ClearCaseUpdateChecker {

    private final ClearCaseVcs owner;

    /** Creates a fully initialized update checker. */
    public ClearCaseUpdateChecker(ClearCaseVcs v) {
        this.owner = v;
    }

    public CheckUpdateInfo checkForUpdate(ClearCaseElement i) {
        Logger.debug(" --- check for update --- ");
        CheckUpdateInfo t = new CheckUpdateInfo();
        int version = owner.getViewSettings().getLatestVersion(i);
        // An update exists only when the server version is strictly greater than the item's
        // revision.
        t.setHasUpdate(version > i.getRevisionNumber());
        // The latest server version is reported even when there is no update.
        t.setNewVersion(version);
        return t;
    }
}
