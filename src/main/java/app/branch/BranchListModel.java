package app.branch;

import app.checkin.serial.RevisionEntry;
import vcs.perforce.PerforceFile;
import vcs.perforce.PerforceLocation;

/**
 * History model listing the revisions of the Perforce location of the owning
 * copy dialog.
 */
class BranchListModel extends RevisionHistoryModel
{
    final PreforceBranchCopy owner;


    BranchListModel( PreforceBranchCopy owner )
    {
        this.owner = owner;
    }


    @Override
    protected RevisionEntry[] fetchRevisions()
    {
        PerforceLocation loc = ((PerforceFile) owner.sourceRef).getLocation();
        RevisionEntry[] items = owner.getVcs().getP4Helper().getRevisions( loc.getConnection(), loc.getFullPath() );

        return items;
    }
}
