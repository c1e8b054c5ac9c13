/*
 * Callback that runs once a target revision is ready. It loads that revision's "prop" working file
 * into a MergedRevisionUrls, has the owning MergeHandler record the source as the last merged
 * revision, and stores the properties back to the same file. Both items must be RepoFile
 * instances.
 */
package app.clearcase.view;

import java.io.File;

import app.location.MergedRevisionUrls;
import app.location.RepoFile;
import app.sync2.RevisionCallback;
import teamwork.ui.ProjectItem;

class ExportCallback implements RevisionCallback {

    final ProjectItem source;
    final boolean overwrite;
    /**
     * Its context provides the working-file lookup, and the overwrite flag is passed on unchanged
     * to storeMergeProperties.
     */
    final MergeHandler owner;

    ExportCallback(MergeHandler owner, ProjectItem source, boolean overwrite) {
        this.owner = owner;
        this.source = source;
        this.overwrite = overwrite;
    }

    @Override
    public void onRevisionReady(ProjectItem target) {
        RepoFile ti = (RepoFile) target;
        String path = ti.getLocalPath();
        File file = new File(path);
        File mu = owner.context.getWorkingFileWithExt(file, ti.getProjectName(), "prop");
        MergedRevisionUrls versionInfo = new MergedRevisionUrls();
        versionInfo.load(mu);

        owner.setLastMergedRevision(versionInfo, ti, (RepoFile) source);
        owner.storeMergeProperties(ti, versionInfo, mu, overwrite);
    }

}
