/*
 * Lists the modified check-in log entries of a project's .vpp file on the item's branch. A null or
 * non-dirty item, or a null .vpp location, yields an empty CheckinLogResponse with no entries set.
 * Otherwise the log entries are fetched through the CvsProvider for the file's absolute path, with
 * the item's subtitle as the branch. RevisionEntry.toModifiedEntries then filters them.
 */
package app.cvs;

import java.io.File;

import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.RevisionEntry;
import app.util.Logger;

/**
 * List all modified entries of current .vpp file
 */
public class CheckinLogLister {
    private final CvsProvider context;

    /**
     * Constructor with context
     */
    public CheckinLogLister(CvsProvider aContext) {
        context = aContext;
    }

    /**
     * List checkin logs
     */
    public CheckinLogResponse listCheckinLogs(BranchItem aParent) {
        CheckinLogResponse lResponse;
        Logger.log(" --- listCheckinLogs --- START");
        // Items that are not dirty skip CVS access entirely.
        if ((aParent == null) || !aParent.isDirty()) {
            lResponse = new CheckinLogResponse();
            return lResponse;
        }

        BranchItem lCurrent = aParent;
        ModuleLocation lLocation = lCurrent.getInfo();
        CvsRoot lRepository = lLocation.getRepository();

        File lModuleFile = new File(lCurrent.getLocalPath());
        File lAssetFile = context.getVppFile(lModuleFile, lCurrent.getDisplayName());

        if (lAssetFile == null) {
            lResponse = new CheckinLogResponse();
            return lResponse;
        }

        String lFileName = lAssetFile.getAbsolutePath();
        String lBranchName = lCurrent.getSubtitle();

        CheckinLog[] lEntries = RevisionEntry.toModifiedEntries(context.getLogEntries(lRepository, lFileName, lBranchName));
        // A null conversion result becomes an empty array, so on this path the response always
        // holds a non-null entries array.
        if (lEntries == null) {
            lEntries = new CheckinLog[0];
        }

        lResponse = new CheckinLogResponse();
        lResponse.setEntries(lEntries);
        Logger.log(" --- listCheckinLogs --- END");
        return lResponse;
    }
}
