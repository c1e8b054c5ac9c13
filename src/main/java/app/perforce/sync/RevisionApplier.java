/*
 * Merge callback that, once a destination item is ready, reloads its exported ".prop" file, stamps
 * the next change number under propName and saves it. It does this through the owning
 * PerforceSync, reusing the helpers of the initial merge.
 */
package app.perforce.sync;

import java.io.File;

import app.remote.LeadingSlashStripper;
import app.remote.VersionedFileItem;
import app.sync2.RevisionCallback;
import teamwork.ui.ProjectItem;

class RevisionApplier implements RevisionCallback {
    final String propName;
    /**
     * Passed to save as its baseline flag; PerforceSync fills it from pattern.isSelected().
     */
    final boolean keepFile;
    final PerforceSync owner;

    RevisionApplier(PerforceSync owner, String propName, boolean keepFile) {
        this.owner = owner;
        this.propName = propName;
        this.keepFile = keepFile;
    }

    public void onRevisionReady(ProjectItem destination) {
        VersionedFileItem vpp = (VersionedFileItem) destination;
        String localPath = vpp.getLocalPath();
        File localFile = new File(localPath);
        File file = owner.context.getExportFile(localFile, vpp.getFileName(), "prop");
        LeadingSlashStripper prop2 = new LeadingSlashStripper();
        prop2.load(file);
        owner.setRevisionProp(prop2, propName, vpp.getKey().getServer(), vpp.getKey().getUniqueName());
        owner.applyMergeResult(vpp, prop2, file, keepFile);
    }
}
