/*
 * Compares the server's head revision of a project's .vpp with the revision recorded on the item.
 */
package app.perforce.sync;

import java.io.File;

import app.model8.OperationResult;
import app.remote.VersionedFileItem;

public class UpdateChecker
{

    private final PerforceProvider context;

    public UpdateChecker (PerforceProvider context)
    {
        this.context = context;
    }

    public OperationResult checkUpdateNeeded (VersionedFileItem item)
    {
        VersionedFileItem versionedFileItem = item;
        File localPath = new File (versionedFileItem.getLocalPath ());
        File localVpp = context.getWorkingDir (localPath);
        File depotVpp = context.getExportFile (localPath, versionedFileItem.getName (),
                                               "vpp");
        OperationResult result = new OperationResult ();
        // The base name, depot export path and working directory fill getHeadRevision's localPath,
        // remotePath and baseName slots.
        int version = context.getClient ().getHeadRevision (versionedFileItem.getKey ().getServer (),
                                                            versionedFileItem.getBaseName (),
                                                            depotVpp.getAbsolutePath (),
                                                            localVpp.getAbsolutePath ());
        // A head of 8 against a recorded 7 gives success true and code 8. Equal revisions give
        // false, and code still holds the head.
        result.setSuccess (version > versionedFileItem.getRevision ());
        result.setCode (version);
        return result;
    }

}
