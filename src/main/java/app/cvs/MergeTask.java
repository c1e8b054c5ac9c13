/*
 * Prepares a merge from one CVS branch item into another. mergeProject stops early with an empty
 * recursive operation when the target branch is missing; otherwise it starts the commit wait and
 * hands the counts to computeMergeResult. That method reads the source module's merge-info .prop
 * file at both tags to find the target revision and works out which source revisions still need
 * merging. It checks out the source base file, each revision's .mmh and .dif snapshot and the
 * target .vpp into temporary directories, and returns them all in one RepoOperation. Failures come
 * back as an operation carrying an error message, not as exceptions.
 */
package app.cvs;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import app.branch.ProgressHandler;
import app.util.Logger;
import app.commit.ItemFactory;
import app.commit.ProjectMerger;

public class MergeTask extends ProjectMerger {
    private final CvsProvider context;
    private BranchChecker branchChecker;

    public MergeTask(CvsProvider context) {
        this.context = context;
    }

    @Override
    protected ItemFactory createComparator() {
        return new CvsProjectProvider(this.context.getClient());
    }

    @Override
    protected boolean isCompareEnabled() {
        // Comparison is always disabled for CVS merges.
        return false;
    }

    @Override
    protected app.vcs.model.RepoOperation mergeProject(
            app.vcs.model.RemoteItem fromItem, app.vcs.model.RemoteItem toItem, app.vcs.model.CountHolder counts,
            ProgressHandler progress) {
        BranchItem toBranch = (BranchItem) toItem;
        app.vcs.model.CountHolder countsCopy = counts;
        String message = countsCopy.getMessage();
        int added = countsCopy.getAdded();
        int removed = countsCopy.getRemoved();
        boolean flagged = countsCopy.isFlagged();
        // The checker built here for the target branch is kept in a field, but only its
        // missing-branch test is used in this class.
        this.branchChecker = new BranchChecker(this.context, toBranch);
        this.branchChecker.setMessage(message);
        // When the target branch is missing, an empty recursive operation is returned at once and
        // no commit wait is started for it.
        if (this.branchChecker.isBranchMissing()) {
            app.vcs.model.RepoOperation result = new app.vcs.model.RepoOperation();
            result.setRecursive(true);
            return result;
        }
        // The commit wait on the target branch starts only once it is known to exist, before any checkout
        // starts.
        this.context.getDialogCallback().shouldCheckOut(toBranch);
        // The added count is passed as the source start version and the removed count as the end
        // version. The flagged setting picks the mode that chooses revisions from the merge
        // history instead of from that range.
        return computeMergeResult(fromItem, added, toItem, removed, message, flagged, progress);
    }

    private app.vcs.model.RepoOperation computeMergeResult(app.vcs.model.RemoteItem fromItem, int fFromVersion,
                                             app.vcs.model.RemoteItem toItem, int fToVersion, String mergeMessage, boolean chooseVersions,
                                             ProgressHandler progress) {
        BranchItem toBranch = (BranchItem) toItem;
        ModuleLocation toInfo = toBranch.getInfo();
        BranchItem fromBranch = (BranchItem) fromItem;
        ModuleLocation fromInfo = fromBranch.getInfo();
        app.vcs.model.RepoOperation result = new app.vcs.model.RepoOperation();
        String fromDir = fromInfo.getDirectory();
        String fromName = fromBranch.getDisplayName();
        CvsRoot root = fromInfo.getRepository();
        String fromTag = fromBranch.getSubtitle();
        String toTag = toBranch.getSubtitle();
        String toLocalPath = toBranch.getLocalPath();
        int unused = 0;
        File toLocalFile = new File(toLocalPath);
        CvsClient client = this.context.getClient();
        // All .prop copies go under this one temporary root, which is marked for deletion on exit
        // as a fallback to the explicit deletes below.
        File propRoot = app.tree5.FileUtils.createTempDirectory("vptw_cvs_porp");
        propRoot.deleteOnExit();
        int fromMerged = 0;
        CvsMergeInfoStore fromStore = null;
        File propDir = new File(propRoot, "prop");
        propDir.mkdirs();
        propDir.deleteOnExit();
        // The first read takes the source module's .prop file as stored at the target tag. It
        // gives the last source revision already merged into the target, or 0 when the file is
        // absent. The loaded store is kept for the revision-selection step.
        this.context.update(root, fromDir + "/" + fromName + "." + "prop", propDir, toTag);
        File propFile = new File(propDir, fromName + "." + "prop");
        propFile.deleteOnExit();
        if (propFile.exists()) {
            fromStore = new CvsMergeInfoStore();
            fromStore.load(propFile);
            fromMerged = fromStore.getMergedVersion(fromTag);
        }
        app.tree5.FileUtils.deleteRecursively(propDir, (FileFilter) null);
        int largestMerged = 0;
        File propDir2 = new File(propRoot, "prop2");
        propDir2.mkdirs();
        propDir2.deleteOnExit();
        // The second read takes the same .prop file at the source tag and gives the largest target
        // revision recorded there, or 0 when the file is absent.
        this.context.update(root, fromDir + "/" + fromName + "." + "prop", propDir2, fromTag);
        File propFile2 = new File(propDir2, fromName + "." + "prop");
        propFile2.deleteOnExit();
        if (propFile2.exists()) {
            CvsMergeInfoStore store2 = new CvsMergeInfoStore();
            store2.load(propFile2);
            largestMerged = store2.getLargestRevision(toTag);
        }
        app.tree5.FileUtils.deleteRecursively(propDir2, (FileFilter) null);
        // The target revision to check out is the larger of the two readings, raised to 1 when
        // both are 0. For example, readings 4 and 7 give 7.
        int maxRev = Math.max(fromMerged, largestMerged);
        Logger.debug("[branch_checking2] lLastMergedVersion " + fromMerged);
        Logger.debug("[branch_checking2] lLargestMergedRevision " + largestMerged);
        int firstBranchRev = 1;
        if (maxRev <= 0) {
            maxRev = firstBranchRev;
        }
        Logger.debug("[branch_checking] ${firstBranchRev} " + firstBranchRev);
        Logger.debug("[branch_checking] ${lastBranchRev}: " + maxRev);
        if (maxRev <= 0) {
            result.setErrorMessage("Get merge to revision error. " + maxRev);
            return result;
        }
        int originalVersion = fFromVersion;
        File vppBase = this.context.getVppFile(toLocalFile, fromName);
        int sinceVersion = 1;
        // With a blank target tag, the count since branch creation can raise the target revision
        // further. Otherwise that count sets the lowest source revision, which the next line keeps
        // at 1 or more.
        if (toTag == null || toTag.trim().equals("")) {
            int createVersion = this.context.getRevisionsSince(root, vppBase.getAbsolutePath(), toTag, fromTag);
            Logger.info("lMergeToVppVersion " + maxRev);
            Logger.info("lVersionWhenCreateBranch  " + createVersion);
            maxRev = Math.max(maxRev, createVersion);
        } else {
            sinceVersion = this.context.getRevisionsSince(root, vppBase.getAbsolutePath(), fromTag, toTag);
        }
        int smallestVersion = Math.max(sinceVersion, 1);
        Logger.info("-------------- lSmallestVersion " + smallestVersion);
        Object placeholder = null;
        int[] mergeRevs;
        // Automatic mode walks source revisions from one past the lowest revision up to the last
        // revision of the source tag. It skips any revision already listed as merged in the first
        // .prop store. For example, lowest 3, last 7 and merged {4, 5} leave 6 and 7 pending, and
        // the base revision becomes 5, one before the first pending revision.
        if (chooseVersions) {
            int[] fromRevs = null;
            File branchDir = this.context.getVppFile(toLocalFile, fromName);
            int lastVersion = this.context.findRevisionIndex(root, branchDir.getAbsolutePath(), fromTag);
            int startVersion = 1 + smallestVersion;
            if (fromStore != null) {
                fromRevs = fromStore.getMergedRevisions(fromTag);
            }
            ArrayList pending = new ArrayList();
            int count = 0;
            for (int version = startVersion; version <= lastVersion; version++) {
                l1: {
                    if (fromRevs != null) {
                        int length = fromRevs.length;
                        int found = 0;
                        for (int j = 0; j < length; j++) {
                            if (fromRevs[j] == version) {
                                found = 1;
                                break;
                            }
                        }
                        if (found != 0) {
                            break l1;
                        }
                    }
                    if (pending.isEmpty()) {
                        originalVersion = version - 1;
                    }
                    pending.add(new Integer(version));
                }
                count++;
            }
            // Having nothing left to merge is not an error: the operation comes back forced and
            // recursive with no revisions.
            if (pending.isEmpty()) {
                result.setForce(true);
                result.setRecursive(true);
                return result;
            }
            int size = pending.size();
            mergeRevs = new int[size];
            for (int version = 0; version < size; version++) {
                mergeRevs[version] = ((Integer) pending.get(version)).intValue();
            }
        } else {
            // Range mode starts from the larger of the lowest revision and the given start version
            // and takes every revision after it up to the end version. For example, lowest 2,
            // start 3 and end 6 give revisions 4, 5 and 6. An end at or below the start is
            // reported as an error.
            originalVersion = Math.max(smallestVersion, fFromVersion);
            int diff = fToVersion - originalVersion;
            if (diff <= 0) {
                Logger.error("calc from to err , lOriginalVersion " + originalVersion + " , aToVersion " + fToVersion);
                result.setErrorMessage("Merge versions error.");
                return result;
            }
            mergeRevs = new int[diff];
            int next = originalVersion + 1;
            for (int version = 0; version < diff; version++) {
                mergeRevs[version] = next;
                next++;
            }
        }
        if (mergeRevs == null || mergeRevs.length < 1) {
            Logger.error("not has version need get " + mergeRevs);
            return null;
        }
        // Merge files go in a separate temporary directory. On failure it is deleted at once; on
        // success it is only marked for deletion on exit, because the returned operation points
        // into it.
        File mergeTemp = app.tree5.FileUtils.createTempDirectory("vptw_cvs_MP");
        try {
            Logger.debug("[branch_checking] first mergeRev " + originalVersion);
            int length = mergeRevs.length;
            StringBuffer buffer = new StringBuffer();
            for (int idx = 0; idx < length; idx++) {
                buffer.append(mergeRevs[idx] + ", ");
            }
            Logger.debug("[branch_checking] mergeRevs : " + buffer);
        } catch (Exception e) {
            Logger.error("");
        }
        Logger.info("lOriginalVersion " + originalVersion);
        if (progress != null) {
            // Progress first runs on a scale of 100 for the base checkout. It is then re-scaled to
            // the number of revisions for the loop and reset to 90 before the target checkout.
            progress.setTotal(100);
            progress.setProgress(10);
            progress.setMessage(app.i18n.LanguageManager.getInstance().translate("Checkout revision: " + originalVersion));
        }
        Object placeholder2 = null;
        // The source module is checked out at the base revision, one before the first revision to
        // merge, and its .vpp becomes the operation's base file. A failed checkout returns an
        // error right away.
        File originalDir = new File(mergeTemp, "o_" + originalVersion);
        originalDir.mkdirs();
        originalDir.deleteOnExit();
        String fullPath = fromInfo.getFullPath();
        if (!this.context.checkoutRevision(root, fullPath, originalDir, fromTag, originalVersion)) {
            String exportError = "Export fail : " + fullPath;
            Logger.error(exportError);
            result.setErrorMessage(exportError);
            app.tree5.FileUtils.deleteRecursively(mergeTemp, (FileFilter) null);
            return result;
        }
        File vppFile = new File(originalDir, fromName + ".vpp");
        if (progress != null) {
            progress.setProgress(20);
            progress.setFraction(0.7D);
        }
        ArrayList mmhFiles = new ArrayList();
        ArrayList difFiles = new ArrayList();
        ArrayList versionNums = new ArrayList();
        String checkoutError = null;
        File baseDir = new File(mergeTemp, "base");
        baseDir.deleteOnExit();
        int baseCheckedOut = 0;
        File baseMmh = new File(baseDir, fromName + ".mmh");
        File baseDif = new File(baseDir, fromName + ".dif");
        baseMmh.deleteOnExit();
        baseDif.deleteOnExit();
        int length = mergeRevs.length;
        if (progress != null) {
            progress.setTotal(length);
        }
        // Only the first revision does a full checkout of the source directory into the shared
        // base directory. Each later revision runs client.commitFiles on the same base .mmh and
        // .dif files with that revision number. A failed first checkout stops the loop and is
        // reported after it.
        for (int idx = 0; idx < length; idx++) {
            int version = mergeRevs[idx];
            if (progress != null) {
                progress.setMessage(app.i18n.LanguageManager.getInstance().translate("Checkout revision: " + version));
                progress.setProgress(idx);
            }
            if (baseCheckedOut != 0) {
                client.commitFiles(root, new File[]{baseMmh, baseDif}, fromTag, version);
            } else {
                if (!client.checkoutVersion(root, fromDir, baseDir, fromTag, version)) {
                    checkoutError = "Cannot checkout : " + root.toCvsString() + "," + fromDir;
                    break;
                }
                baseCheckedOut = 1;
            }
            File versionDir = new File(mergeTemp, version + "");
            versionDir.mkdirs();
            versionDir.deleteOnExit();
            File versionMmh = new File(versionDir, fromName + ".mmh");
            File versionDif = new File(versionDir, fromName + ".dif");
            versionMmh.deleteOnExit();
            versionDif.deleteOnExit();
            // The base files are reused, so each revision's current .mmh and .dif are copied into
            // a directory named after its revision number. The paths are listed even when a copy
            // is missing, which keeps the three lists aligned by index.
            if (baseMmh.exists()) {
                app.tree5.FileUtils.copyFile(baseMmh, versionMmh);
            }
            if (baseDif.exists()) {
                app.tree5.FileUtils.copyFile(baseDif, versionDif);
            }
            mmhFiles.add(versionMmh);
            difFiles.add(versionDif);
            versionNums.add(new Integer(version));
        }
        if (checkoutError != null) {
            Logger.error(checkoutError);
            result.setErrorMessage(checkoutError);
            app.tree5.FileUtils.deleteRecursively(mergeTemp, (FileFilter) null);
            return result;
        }
        if (versionNums.isEmpty()) {
            result.setForce(true);
            result.setRecursive(true);
            return result;
        }
        File[] mmhArray = (File[]) mmhFiles.toArray(new File[mmhFiles.size()]);
        File[] difArray = (File[]) difFiles.toArray(new File[difFiles.size()]);
        int difLength = difArray.length;
        // Missing .dif files become null entries instead of being removed, so targets stay
        // index-aligned with sources and revisions. The .mmh entries are not checked.
        for (int idx = 0; idx < difLength; idx++) {
            if (difArray[idx] != null && !difArray[idx].exists()) {
                difArray[idx] = null;
            }
        }
        int size = versionNums.size();
        int[] versionArray = new int[size];
        for (int idx = 0; idx < size; idx++) {
            versionArray[idx] = ((Integer) versionNums.get(idx)).intValue();
        }
        if (progress != null) {
            progress.resetProgress();
            progress.setProgress(90);
            progress.setMessage(app.i18n.LanguageManager.getInstance().translate("Checkout revision: " + maxRev));
        }
        File mergeToOutput = null;
        if (versionArray != null && versionArray.length > 0) {
            File mergeToDir = new File(mergeTemp, "tw_cvs_merge_to");
            mergeToDir.deleteOnExit();
            // The target module is checked out at the computed target revision. If its .vpp does
            // not appear, an error message is set, but the operation is still filled in and
            // returned.
            this.context.checkoutRevision(toInfo.getRepository(), toInfo.getFullPath(), mergeToDir, toTag, maxRev);
            Logger.debug("[branch_checking] _info.getRelativePath() " + toInfo.getFullPath() + " , lMergeToVppVersion  " + maxRev);
            mergeToOutput = new File(mergeToDir, toBranch.getDisplayName() + ".vpp");
            mergeToOutput.deleteOnExit();
            if (!mergeToOutput.exists()) {
                result.setErrorMessage("Cannot export : " + toInfo.getFullPath() + " v " + maxRev);
            }
        }
        app.tree5.FileUtils.deleteOnExitRecursively(mergeTemp);
        // The base revision travels as the flags value, and the target revision is stored as both
        // limit and depth.
        result.setFlags(originalVersion);
        result.setBaseFile(vppFile);
        result.setSources(mmhArray);
        result.setTargets(difArray);
        result.setRevisions(versionArray);
        result.setOutput(mergeToOutput);
        result.setLimit(maxRev);
        result.setDepth(maxRev);
        if (progress != null) {
            progress.finish();
        }
        return result;
    }
}
