/*
 * Callback run once the merged target revision is ready. It reloads the target working copy's
 * ".prop" file, records the source revision through the owner's setMergedRev, and saves with the
 * stored selection flag. The two version strings are the branch category names handed over by
 * BranchMerger.createMergeListener.
 */
package app.cvs2;

import java.io.File;

import app.sync2.RevisionCallback;
import teamwork.ui.ProjectItem;
import v.merge.BranchItem;
import v.merge.MergeInfoStore;

class MergePropertyUpdater implements RevisionCallback {

    final String fromVersion;
    final String toVersion;
    /**
     * Copied from the revision's selection flag; it is passed to the save as the selected-merge
     * flag.
     */
    final boolean merged;
    final BranchMerger owner;

    MergePropertyUpdater(BranchMerger aOwner, String aFromVersion, String aToVersion, boolean aMerged) {
        this.owner = aOwner;
        this.fromVersion = aFromVersion;
        this.toVersion = aToVersion;
        this.merged = aMerged;
    }

    /**
     * target must be a BranchItem; its local path and project name locate both the ".prop" and
     * ".vpp" files.
     */
    public void onRevisionReady(ProjectItem target) {
        BranchItem toBranchItem = (BranchItem) target;
        String localPath = toBranchItem.getLocalPath();
        String name = toBranchItem.getProjectName();
        File workingDir = new File(localPath);
        File propFile = this.owner.services.getFileWithSuffix(workingDir, name, "prop");
        File fullPath = this.owner.services.getVppFile(workingDir, name);
        MergeInfoStore mStore = new MergeInfoStore();
        mStore.load(propFile);
        this.owner.setMergedRev(mStore, toBranchItem, fullPath.getAbsolutePath(), this.fromVersion, this.toVersion);
        this.owner.saveMergeProperties(mStore, propFile, this.merged);
    }
}
