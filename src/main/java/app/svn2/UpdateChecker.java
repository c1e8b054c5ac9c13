/*
 * Compares the head revision of a project's repository URL, fetched through the SvnVcs client,
 * with the project's recorded revision, and reports the result as a CheckUpdateInfo.
 */
package app.svn2;

import app.checkin.serial.CheckUpdateInfo;
import app.util.Logger;

public class UpdateChecker {
    private final SvnVcs client;

    public UpdateChecker(SvnVcs client) {
        this.client = client;
    }

    public CheckUpdateInfo checkForUpdate(SvnProject project) {
        Logger.logInfo(" --- check for update --- ");
        SvnProject svnProject = project;
        int newVers = client.getHeadRevision(svnProject.getLocation().getFullUrl());
        CheckUpdateInfo info = new CheckUpdateInfo();
        // Only a strictly greater head counts as an update: head 120 against a recorded 118 is
        // one, while an equal revision is not.
        info.setHasUpdate(newVers > svnProject.getRevisionNumber());
        info.setNewVersion(newVers);
        return info;
    }
}
