package app.branch;

import app.checkin.serial.RevisionEntry;
import app.svn2.SvnLocation;
import app.svn2.SvnProject;

/**
 * Lists revisions for the SVN location; the cast fails unless the owner's source is an
 * SvnProject.
 */
class RepositoryLoader extends RevisionHistoryModel {

    final NewLocationCopy owner;

    RepositoryLoader(NewLocationCopy owner) {
        this.owner = owner;
    }

    @Override
    protected RevisionEntry[] fetchRevisions() {
        SvnLocation location = ((SvnProject) owner.sourceRef).getLocation();
        return owner.getVcs().getLogEntries(location.getFullUrl(), true);
    }
}
