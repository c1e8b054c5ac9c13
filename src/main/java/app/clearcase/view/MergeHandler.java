/*
 * Runs a project merge through the inherited planner. After a successful run that is neither
 * verbose nor a dry run, it records merge tracking for the destination and attaches an export
 * callback to the request. archiveMergeInfo exports the destination's property file to a temporary
 * folder and notes the source URL with its merged indices and the next server version.
 * storeMergeProperties then saves that note to the working property file. View and session access
 * goes through the ClearCaseProvider held in context.
 */
package app.clearcase.view;

import java.io.File;
import java.io.FileFilter;

import app.location.MergedRevisionUrls;
import app.location.RepoFile;
import app.db.FileUtils;
import app.model8.MergeRequest;
import app.model8.RangeSettings;
import app.model8.RevisionInfo;
import app.sync2.MergePlanner;
import app.sync2.RevisionCallback;
import app.util.Logger;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;

public class MergeHandler extends MergePlanner {

    final ClearCaseProvider context;

    public MergeHandler(ClearCaseProvider vProvider) {
        context = vProvider;
    }

    public MergeRequest mergeProjects(RevisionInfo info, ProjectItem srcProject, ProjectItem destProject,
            ProgressHandle monitor) {

        RevisionSource selectiveMerge = new RevisionSource(this, srcProject, destProject, info);
        MergeRequest request = planMerge(info, selectiveMerge, monitor);

        // Only a successful run that is neither verbose nor a dry run writes properties or sets
        // merge options; any other request is returned as the planner built it.
        if (request.isSuccessful() && !request.isVerbose() && !request.isDryRun()) {
            // Store merge info
            File targetRoot = new File(destProject.getLocalPath());
            archiveMergeInfo(targetRoot, srcProject, destProject, request.getRevision(),
                    request.getSelectedIndices(), info);

            request.setMergeOptions(createCallback(targetRoot, srcProject, destProject, info.isSelected()));
        }
        return request;
    }

    protected RevisionCallback createCallback(File targetRoot, ProjectItem srcProject, ProjectItem destProject,
            boolean overwrite) {
        return new ExportCallback(this, srcProject, overwrite);
    }

    protected void archiveMergeInfo(File targetFolder, ProjectItem source, ProjectItem destProject, int revision,
            int[] indices, RevisionInfo args0) {

        int[] indices1 = null;
        File propsFolder = null;
        // indices1 prepends the revision to the indices; revision 7 with indices {2,5} gives
        // {7,2,5}. The record below is given indices1 when there are indices.
        if (indices != null && indices.length > 0) {
            indices1 = new int[1 + indices.length];
            indices1[0] = revision;
            for (int i = 1, len = indices1.length; i < len; i++) {
                indices1[i] = indices[i - 1];
            }
        }
        // The selection flag is passed on as the overwrite argument when the record is saved, as
        // it is to the callback in mergeProjects.
        boolean overwrite = args0.isSelected();

        try {
            propsFolder = FileUtils.createTempFile("vptwcc_cm");
            // Both projects must be RepoFile instances, or these casts throw ClassCastException;
            // the finally block still runs in that case.
            RepoFile srcProject = (RepoFile) source;
            RepoFile destProject2 = (RepoFile) destProject;

            String baseName = destProject2.getBaseName();
            File file2 = new File(propsFolder, baseName + "." + "prop");

            context.exportTo(destProject2, file2, "prop", -1);

            MergedRevisionUrls info2 = new MergedRevisionUrls();
            info2.setInfoFile(file2);
            info2.setUrlIndices(MergedRevisionUrls.urlOf(srcProject), indices1 != null ? indices1 : indices);

            setLastMergedRevision(info2, destProject2, srcProject);

            File target = context.getWorkingFileWithExt(targetFolder, destProject2.getPath(), "prop");
            storeMergeProperties(destProject2, info2, target, overwrite);

        } finally {
            // Runs whether export and save succeed or throw, so the temporary export folder does
            // not outlive this call.
            FileUtils.delete(propsFolder, (FileFilter) null);
        }
    }

    void setLastMergedRevision(RangeSettings settings, RepoFile destFile2, RepoFile srcProject) {
        int lServerVersoion = context.getSession().getServerVersion(destFile2);
        Logger.log("---------------- setLastMergedRevisionToInfo lServerVersoion " + lServerVersoion);
        // Stores the server version plus one under the source URL, so a server version of 12 is
        // recorded as 13.
        settings.putValue(MergedRevisionUrls.urlOf(srcProject), lServerVersoion + 1);
    }

    void storeMergeProperties(RepoFile destFile2, MergedRevisionUrls htmlInfo, File infoFile2, boolean overwrite) {
        String dstFolder = context.getViewPath(destFile2);
        String dstFile = destFile2.getPath();
        // Replaces the last three characters of the element path with "prop", so
        // "model/design.vpp" becomes "model/design.prop"; this relies on a three-character
        // extension.
        dstFile = dstFile.substring(0, dstFile.length() - 3) + "prop";

        VersionControl lSession = context.getSession();
        // The properties element is created through the session only when the session reports it
        // absent; an existing one is reused before the record is saved.
        boolean exists = lSession.exists(dstFolder, dstFile);
        if (!exists) {
            lSession.create(dstFolder, dstFile);
        }
        htmlInfo.save(infoFile2, overwrite);
    }

}
