/*
 * Asks the server, through FetchSnapshot, for the file values of the requested revisions, using
 * the remote entry's branch and connection but the local item's project id. On success the values
 * go to TreeUpdater with the revert settings so that missing tree entries are added. The server
 * result is returned unchanged, even when null or failed.
 */
package app.net.session;

import app.branch.ProgressHandler;
import app.filetree2.RevertSettings;
import merge.TreeUpdater;
import app.vcs.model.RepoOperation;
import app.checkin.serial.MergeTWFileResult;
import app.checkin.serial.TwFileValue;

public class ProjectFetcher {

    private final VptsRepository context;

    public ProjectFetcher(VptsRepository context) {
        this.context = context;
    }

    public MergeTWFileResult fetch(ProjectEntry item, ProjectEntry remote, RepoOperation info, RevertSettings revert,
        ProgressHandler progress) {
        MergeTWFileResult result = new FetchSnapshot().snapshot(context.getBranchName(remote),
            remote.getConnectionInfo(), item.getProjectId(), info.getRevisions());
        if (result != null && result.isSuccess()) {
            TwFileValue[] matchValues = result.getResults();
            new TreeUpdater().addMissingEntries(matchValues, revert);
        }
        return result;
    }
}
