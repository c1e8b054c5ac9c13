/*
 * Drives synchronization of one versioned file on Perforce. synchronize wraps the local and remote
 * items in a ChangeListSource and lets the inherited planMerge decide. For a merge that is neither
 * verbose nor a dry run, it records the merged revisions in the remote file's ".prop" and sets a
 * RevisionApplier as the request's merge options. setRevisionProp and applyMergeResult serve both
 * the immediate update and RevisionApplier, which calls them through its owner reference.
 */
package app.perforce.sync;

import java.io.File;
import java.io.FileFilter;

import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.model8.MergeRequest;
import app.model8.RangeSettings;
import app.model8.RevisionInfo;
import app.remote.LeadingSlashStripper;
import app.remote.RemoteAddress;
import app.remote.VersionedFileItem;
import app.sync2.MergePlanner;
import app.sync2.RevisionCallback;
import app.util.Logger;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;

public class PerforceSync extends MergePlanner {
    /**
     * Package-visible so that ChangeListSource and RevisionApplier can reach the provider's client
     * and export helpers.
     */
    final PerforceProvider context;
    private SyncJob syncJob;
    private PerforceClient perforce;

    public PerforceSync(PerforceProvider context) {
        this.context = context;
        this.perforce = this.context.getClient();
    }

    public MergeRequest synchronize(RevisionInfo pattern, ProjectItem localVersion, ProjectItem remoteVersion, ProgressHandle handle) {
        ChangeListSource source = new ChangeListSource(this, localVersion, remoteVersion, pattern);
        MergeRequest req = planMerge(pattern, source, handle);

        if (req.needsMerge() && !req.isVerbose() && !req.isDryRun()) {
            setMergedRevisionProp(new File(remoteVersion.getLocalPath()), localVersion, remoteVersion, req.getRevision(), req.getSelectedIndices(), pattern);
            req.setMergeOptions(createRevisionApplier(new File(remoteVersion.getLocalPath()), localVersion, remoteVersion, pattern.isSelected()));
        }

        return req;
    }

    protected RevisionCallback createRevisionApplier(File localFile, ProjectItem destination, ProjectItem source, boolean isBaseLine) {
        VersionedFileItem vpp = (VersionedFileItem) destination;
        String uniqueName = vpp.getKey().getUniqueName();
        return new RevisionApplier(this, uniqueName, isBaseLine);
    }

    /**
     * Prepends rev to the selected revisions, so rev 9 with [4, 5] stores [9, 4, 5]; a null or
     * empty selection is stored unchanged. The ".prop" is requested with syncToRevision at
     * revision -1 before it is loaded. Any exception is logged rather than thrown, and the
     * temporary file is deleted in the finally block.
     */
    protected void setMergedRevisionProp(File localFile, ProjectItem localVersion, ProjectItem remoteVersion, int rev, int[] merged, RevisionInfo pattern) {
        int[] arr = merged;

        if (arr != null && arr.length > 0) {
            // the merged revision goes first, followed by the selected ones
            int[] src = arr;
            arr = new int[src.length + 1];
            arr[0] = rev;
            int cnt = arr.length;
            for (int i = 1; i < cnt; i++) {
                arr[i] = src[i - 1];
            }
        }

        VersionedFileItem destFile = (VersionedFileItem) localVersion;
        VersionedFileItem vpp = (VersionedFileItem) remoteVersion;
        RemoteAddress address = vpp.getKey().getServer();
        String depot = vpp.getBaseName();
        File prop = FileUtils.createTempFile("vptw_Perforce_smr");
        String fileName = vpp.getKey().getName();
        String vppName = vpp.getFileName();
        String destName = destFile.getKey().getUniqueName();

        boolean isBaseLine = pattern.isSelected();

        try {
            File file = context.getExportFile(localFile, vppName, "prop");
            context.getClient().syncToRevision(address, SlashPathUtils.join(fileName, file.getName()), depot, -1, true);

            LeadingSlashStripper prop2 = new LeadingSlashStripper();
            prop2.load(file);
            prop2.putValues(destName, arr);
            setRevisionProp(prop2, destName, address, vpp.getKey().getUniqueName());
            applyMergeResult(vpp, prop2, file, isBaseLine);
        } catch (Exception _ex) {
            Logger.error("error at Perforce set prop merged_rev ");
            Logger.logException(_ex);
        } finally {
            FileUtils.delete(prop, (FileFilter) null);
        }
    }

    /**
     * Stores the client change count plus one under key, so a count of 41 stores 42.
     */
    void setRevisionProp(RangeSettings prop, String key, RemoteAddress address, String localFileName) {
        int cl = context.getClient().getClientChangeCount(address, localFileName) + 1;
        prop.putValue(key, cl);
    }

    /**
     * Updates the client spec with the file and its parent directory before saving. When save
     * reports false, the local file is deleted if it exists.
     */
    void applyMergeResult(VersionedFileItem metafile, LeadingSlashStripper prop, File file, boolean isBaseline) {
        VersionedFileItem vpp = metafile;
        File localFile = file;

        context.getClient().updateClientSpec(vpp.getKey().getServer(), localFile.getAbsolutePath(), vpp.getBaseName(), localFile.getParentFile().getAbsolutePath());
        if (!prop.save(localFile, isBaseline) && localFile.exists()) {
            localFile.delete();
        }
    }
}
