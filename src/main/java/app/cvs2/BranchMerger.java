/*
 * Prepares a merge of one branch's project revisions into another branch. It reads the
 * merge-tracking ".prop" file of both branches, works out which source revisions still need
 * merging, exports the needed project files into a temporary folder tree, and fills a MergeRequest
 * with those files and revision lists. mergeBranch drives the whole sequence and reports failures
 * through the request's error text rather than by throwing. When the request still needs a merge,
 * mergeBranch records the merged revisions through updateMergeProperties. It also attaches a
 * MergePropertyUpdater from createMergeListener, which later reuses setMergedRev and
 * saveMergeProperties on the target's working copy.
 */
package app.cvs2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.db.FileUtils;
import app.model8.MergeRequest;
import app.model8.RevisionInfo;
import app.sync2.RevisionCallback;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import app.i18n.LanguageManager;
import app.util.Logger;
import v.merge.BranchItem;
import v.merge.MergeInfoStore;
import v.merge.VersionSpec;

public class BranchMerger {

    /**
     * Package-private so MergePropertyUpdater can reach the provider through its owner.
     */
    final CvsProvider services;
    /**
     * Replaced on every mergeBranch call, so it only reflects the most recent call.
     */
    private CvsTaskAdapter mergeContext;
    /**
     * Taken once at construction; mergeBranch fetches its own client from the provider instead.
     */
    private CvsClient client;

    public BranchMerger(CvsProvider services) {
        this.services = services;
        this.client = this.services.getClient();
    }

    /**
     * rev selects the mode: when it is selected, unmerged revisions are found automatically;
     * otherwise the range (getStart, getEnd] is used. Early exits return the request marked as a
     * dry run or carrying an error; the null return below is reached only if no merge versions
     * were produced.
     */
    public MergeRequest mergeBranch(RevisionInfo rev, ProjectItem aFromBranch, ProjectItem aToBranch, ProgressHandle aProgress) {
        this.mergeContext = new CvsTaskAdapter(this.services, (BranchItem) aToBranch);
        this.mergeContext.setProgress(aProgress);
        boolean isSelected = rev.isSelected();
        this.mergeContext.setConfig(this.services.getContext().getSettings().getConfig().getValue());
        MergeRequest result = new MergeRequest();
        // A no-op context stops the method before the target branch is locked or any repository
        // access happens.
        if (mergeContext.isNoOp()) {
            result.setDryRun(true);
            return result;
        }
        this.services.getProjectLock().lock(aToBranch);
        BranchItem toBranchItem = (BranchItem) aToBranch;
        VersionSpec toBranchInfo = toBranchItem.getSpec();
        BranchItem fromBranchItem = (BranchItem) aFromBranch;
        VersionSpec fromBranchInfo = fromBranchItem.getSpec();
        String relativeFolder = fromBranchInfo.getBranchName();
        String title = fromBranchItem.getProjectName();
        CvsRoot lRepository = fromBranchInfo.getRepository();
        String fromBranchname = fromBranchItem.getCategory();
        String toBranchName = toBranchItem.getCategory();
        String toBranchPath = toBranchItem.getLocalPath();
        int saveVersion = 0;
        File localFile = new File(toBranchPath);

        CvsClient command = this.services.getClient();

        // Parent folder for both ".prop" lookups; each lookup uses its own subfolder, which is
        // deleted after it is read.
        File tempFolder1 = FileUtils.createTempFile("vptw_cvs_porp");
        tempFolder1.deleteOnExit();
        int toBranchrevesion = 0;
        MergeInfoStore mergeInfo = null;

        File tempFolderProperty1 = new File(tempFolder1, "prop");
        tempFolderProperty1.mkdirs();
        tempFolderProperty1.deleteOnExit();
        // Fetches the target branch's ".prop" file under the target's tag. It only exists
        // afterwards if the fetch succeeded, and mergeInfo stays null otherwise. That null also
        // disables the already-merged filtering below.
        this.services.addFileWithTag(lRepository, relativeFolder + "/" + title + "." + "prop", tempFolderProperty1, toBranchName);
        File ltempPropFile = new File(tempFolderProperty1, title + "." + "prop");
        ltempPropFile.deleteOnExit();
        if (ltempPropFile.exists()) {
            mergeInfo = new MergeInfoStore();
            mergeInfo.load(ltempPropFile);
            toBranchrevesion = mergeInfo.getLatestRevision(fromBranchname);
        }
        FileUtils.delete(tempFolderProperty1, (FileFilter) null);

        int fromBranchrevesion = 0;
        File tempFolder2 = new File(tempFolder1, "prop2");
        tempFolder2.mkdirs();
        tempFolder2.deleteOnExit();
        // Same lookup on the source branch, but here the revision recorded for the target's name
        // is read.
        this.services.addFileWithTag(lRepository, relativeFolder + "/" + title + "." + "prop", tempFolder2, fromBranchname);
        File ltempPropFile2 = new File(tempFolder2, title + "." + "prop");
        ltempPropFile2.deleteOnExit();
        if (ltempPropFile2.exists()) {
            MergeInfoStore mergeInfo2 = new MergeInfoStore();
            mergeInfo2.load(ltempPropFile2);
            fromBranchrevesion = mergeInfo2.getRevision(toBranchName);
        }
        FileUtils.delete(tempFolder2, (FileFilter) null);
        // The newer of the two recorded revisions wins, for example 3 and 5 give 5. When neither
        // file gave a positive value, the revision falls back to 1.
        int lLatestLogVersion = Math.max(toBranchrevesion, fromBranchrevesion);
        if (lLatestLogVersion <= 0) {
            lLatestLogVersion = 1;
        }
        Logger.debug("[branch_checking] ${firstBranchRev} " + 1);
        Logger.debug("[branch_checking] ${lastBranchRev}: " + lLatestLogVersion);
        if (lLatestLogVersion <= 0) {
            result.setError("Get merge to revision error. " + lLatestLogVersion);
            return result;
        }
        int lFromVersion = rev.getStart();
        File vppFile = this.services.getVppFile(localFile, title);
        int afirstRevisions = 1;
        int mergeFromRevision;

        // With a blank target name, the revision position is searched from target to source and
        // may raise the last revision. Otherwise the search runs the other way and sets the
        // first-revision floor, while mergeFromRevision stays 1.
        if (toBranchName == null || toBranchName.trim().equals("")) {
            mergeFromRevision = this.services.findRevisionPosition(lRepository, vppFile.getAbsolutePath(), toBranchName, fromBranchname);
            lLatestLogVersion = Math.max(lLatestLogVersion, mergeFromRevision);
        } else {
            afirstRevisions = this.services.findRevisionPosition(lRepository, vppFile.getAbsolutePath(), fromBranchname, toBranchName);
            mergeFromRevision = 1;
        }
        // Keeps the floor at least 1, so the candidate scan below never starts before revision 2.
        afirstRevisions = Math.max(afirstRevisions, 1);
        int[] mergeVersions = null;
        // Scans revisions afirstRevisions+1 through the source branch's matching count, skipping
        // those already listed as merged. lFromVersion becomes the revision just before the first
        // kept one. Example: floor 2, end 6, merged {3,4} gives versions 5,6 and lFromVersion 4.
        if (isSelected) {
            int[] mRevisions = null;
            File vppMReference = this.services.getVppFile(localFile, title);
            int end = this.services.countMatching(lRepository, vppMReference.getAbsolutePath(), fromBranchname);
            int begin = 1 + afirstRevisions;
            if (mergeInfo != null) {
                mRevisions = mergeInfo.getMergedRevisions(fromBranchname);
            }
            List<Integer> mergeToRevisions = new ArrayList<Integer>();
            for (int revisionNumber = begin, index = 0; revisionNumber <= end; ++index, ++revisionNumber) {
                boolean hasMerged = false;
                if (mRevisions != null) {
                    for (int i : mRevisions) {
                        if (i == revisionNumber) {
                            hasMerged = true;
                            break;
                        }
                    }
                }
                if (hasMerged) {
                    continue;
                }
                if (mergeToRevisions.isEmpty()) {
                    lFromVersion = revisionNumber - 1;
                }
                mergeToRevisions.add(revisionNumber);
            }
            // Everything in range was already merged, so the request is returned as a verbose dry
            // run.
            if (mergeToRevisions.isEmpty()) {
                result.setVerbose(true);
                result.setDryRun(true);
                return result;
            }
            mergeVersions = new int[mergeToRevisions.size()];
            for (int i = 0; i < mergeVersions.length; ++i) {
                mergeVersions[i] = mergeToRevisions.get(i);
            }
        } else {
            // Range mode merges the revisions after lFromVersion up to and including the end.
            // Example: start 3, end 6, floor 1 gives 4,5,6. An end at or below the start is
            // reported as an error.
            lFromVersion = Math.max(afirstRevisions, rev.getStart());
            int lEndVersion = rev.getEnd();
            int aSize = lEndVersion - lFromVersion;
            if (aSize <= 0) {
                Logger.error("calc from to err , lOriginalVersion "
                        + lFromVersion + " , aToVersion " + rev.getEnd());
                result.setError("Merge versions error.");
                return result;
            }
            mergeVersions = new int[aSize];
            int lfirstV = lFromVersion + 1;
            for (int i = 0; i < mergeVersions.length; ++i) {
                mergeVersions[i] = lfirstV;
                ++lfirstV;
            }
        }
        if (mergeVersions == null || mergeVersions.length < 1) {
            Logger.error("not has version need get " + mergeVersions);
            return null;
        }
        // Root of every per-merge folder below; it is handed to the request so the caller can find
        // the exported files.
        File mergeSwap = FileUtils.createTempFile("vptw_cvs_MP");
        result.setTempDir(mergeSwap);
        // Debug listing only; any failure while building it is swallowed.
        try {
            Logger.debug("[branch_checking] first mergeRev " + lFromVersion);
            int length = mergeVersions.length;
            StringBuffer buff = new StringBuffer();
            for (int i = 0; i < length; ++i) {
                buff.append(mergeVersions[i] + ", ");
            }
            Logger.debug("[branch_checking] mergeRevs : " + buff);
        } catch (Exception e) {
            Logger.error("");
        }
        if (aProgress != null) {
            aProgress.setMaximum(100);
            aProgress.setValue(10);
            aProgress.setMessage(LanguageManager.getInstance().translate("Checkout revision: " + lFromVersion));
        }

        int lastMergeversion = lLatestLogVersion;
        File file1 = null;
        File file2 = null;
        File file3 = null;

        // Three exports follow: the target at lastMergeversion into "o_", the source at
        // lFromVersion into "b_", and the source at the last merge version into "t_". They become
        // the backup, log and output files. The first failing export ends the method with an
        // error.
        File localDir = new File(mergeSwap, "o_" + lastMergeversion);
        localDir.mkdirs();
        localDir.deleteOnExit();
        String vppPath = fromBranchInfo.getKey();
        boolean result1 = this.services.checkoutTo(lRepository, vppPath, localDir, toBranchName, lastMergeversion);
        if (!result1) {
            String error = "Export fail : " + vppPath;
            Logger.error(error);
            result.setError(error);
            return result;
        }
        File localVppFile = new File(localDir, title + ".vpp");
        File localDir2 = new File(mergeSwap, "b_" + lFromVersion);
        localDir2.mkdirs();
        localDir2.deleteOnExit();
        String vppPath2 = fromBranchInfo.getKey();
        boolean result2 = this.services.checkoutTo(lRepository, vppPath2, localDir2, fromBranchname, lFromVersion);
        if (!result2) {
            String error = "Export fail : " + vppPath2;
            Logger.error(error);
            result.setError(error);
            return result;
        }
        File logFile = new File(localDir2, title + ".vpp");
        File localDir3 = new File(mergeSwap, "t_" + lastMergeversion);
        localDir3.mkdirs();
        localDir3.deleteOnExit();
        String vppPath3 = fromBranchInfo.getKey();
        boolean result3 = this.services.checkoutTo(lRepository, vppPath3, localDir3, fromBranchname, mergeVersions[mergeVersions.length - 1]);
        if (!result3) {
            String error = "Export fail : " + vppPath3;
            Logger.error(error);
            result.setError(error);
            return result;
        }
        File mergeToExport = new File(localDir3, title + ".vpp");
        if (aProgress != null) {
            aProgress.setValue(20);
            aProgress.setSubTaskWeight(0.7);
        }

        List<File> difs = new ArrayList<File>();
        List<File> baseDifs = new ArrayList<File>();
        List<Integer> baseDifRev = new ArrayList<Integer>();
        String lErrorMessage = null;

        // "base" acts as a rolling working copy. The first iteration checks out the whole folder
        // at the revision, and later ones only update the ".dif" and ".mmh" files. lButtonEnable
        // turns true after the first checkout succeeds.
        File localDir4 = new File(mergeSwap, "base");
        localDir4.deleteOnExit();
        boolean lButtonEnable = false;
        File lBaseDif = new File(localDir4, title + ".dif");
        lBaseDif.deleteOnExit();
        File lAMergeToVppSwap = new File(localDir4, title + ".mmh");
        lAMergeToVppSwap.deleteOnExit();
        int totalMerge = mergeVersions.length;
        if (aProgress != null) {
            aProgress.setMaximum(totalMerge);
        }
        for (int i = 0; i < totalMerge; ++i) {
            int mergeVersion = mergeVersions[i];
            if (aProgress != null) {
                aProgress.setMessage(LanguageManager.getInstance().translate("Checkout revision: " + mergeVersion));
                aProgress.setValue(i);
            }
            // Update results are not checked; only the initial checkout can abort the loop.
            if (lButtonEnable) {
                command.updateFiles(lRepository, new File[]{lBaseDif, lAMergeToVppSwap}, fromBranchname, mergeVersion);
            } else if (!command.checkoutRevisionAt(lRepository, relativeFolder, localDir4, fromBranchname, mergeVersion)) {
                lErrorMessage = "Cannot checkout : " + lRepository.getMethod() + "," + relativeFolder;
                break;
            }
            lButtonEnable = true;

            // Each revision gets a folder named by its number holding snapshot copies of the
            // ".dif" and ".mmh" files. The paths are listed even when nothing was copied, so all
            // three lists stay index-aligned with mergeVersions.
            File localDir5 = new File(mergeSwap, mergeVersion + "");
            localDir5.mkdirs();
            localDir5.deleteOnExit();
            File localDif = new File(localDir5, title + ".dif");
            File localMmh = new File(localDir5, title + ".mmh");
            localDif.deleteOnExit();
            localMmh.deleteOnExit();
            if (lBaseDif.exists()) {
                FileUtils.copyFile(lBaseDif, localDif);
            }
            if (lAMergeToVppSwap.exists()) {
                FileUtils.copyFile(lAMergeToVppSwap, localMmh);
            }
            difs.add(localDif);
            baseDifs.add(localMmh);
            baseDifRev.add(mergeVersion);
        }

        if (lErrorMessage != null) {
            Logger.error(lErrorMessage);
            result.setError(lErrorMessage);
            return result;
        }
        // Empty only when no iteration completed, which the error check above already covers for a
        // failed first checkout.
        if (baseDifRev.isEmpty()) {
            result.setVerbose(true);
            result.setDryRun(true);
            return result;
        }
        // Missing ".dif" snapshots become null entries, keeping positions aligned with mVersions.
        // Missing ".mmh" paths are left in baseDifs as they are.
        for (int i = 0; i < difs.size(); ++i) {
            if (difs.get(i) != null && !difs.get(i).exists()) {
                difs.set(i, null);
            }
        }
        int[] mVersions = new int[baseDifRev.size()];
        for (int i = 0; i < mVersions.length; ++i) {
            mVersions[i] = baseDifRev.get(i);
        }
        if (aProgress != null) {
            aProgress.removeSubTask();
            aProgress.setValue(90);
            aProgress.setMessage(LanguageManager.getInstance().translate("Checkout revision: " + lLatestLogVersion));
        }

        file3 = null;
        // Exports the target branch at the latest logged revision. A missing ".vpp" only sets an
        // error: the request is still completed and returned below.
        if (mVersions.length > 0) {
            File mergeSaveDir = new File(mergeSwap, "tw_cvs_merge_to");
            mergeSaveDir.deleteOnExit();
            this.services.checkoutTo(toBranchInfo.getRepository(), toBranchInfo.getKey(), mergeSaveDir, toBranchName, lLatestLogVersion);
            Logger.debug("[branch_checking] _info.getRelativePath() " + toBranchInfo.getKey() + " , lMergeToVppVersion  " + lLatestLogVersion);
            File localDif = new File(mergeSaveDir, toBranchItem.getProjectName() + ".vpp");
            localDif.deleteOnExit();
            if (!localDif.exists()) {
                result.setError("Cannot export : " + toBranchInfo.getKey() + " v " + lLatestLogVersion);
            }
        }
        // Holds revisions mergeFromRevision+1 through lastMergeversion, for example from 1 and
        // last 5 gives 2,3,4,5. The length cannot be negative, because the last revision is at
        // least mergeFromRevision in both branches of the earlier position search. It is empty
        // when the two are equal.
        int[] logVers = new int[lastMergeversion - mergeFromRevision];
        for (int revNumber = 1, i = 0; i < logVers.length; ++i) {
            logVers[i] = revNumber + mergeFromRevision;
            ++revNumber;
        }

        result.setCompleted(true);
        result.setRevision(lastMergeversion);
        result.setBatchSize(lastMergeversion);
        result.setBackupDir(localVppFile);
        result.setLogFile(logFile);
        result.setSelectedIndices(mVersions);
        result.setOutputFile(mergeToExport);
        result.setOrderIndices(logVers);
        result.setSourceFiles(difs);
        result.setTargetFiles(baseDifs);
        if (aProgress != null) {
            aProgress.complete();
        }
        // Merge properties and the callback are set up only for requests that really need merging,
        // not for dry runs or verbose results.
        if (result.needsMerge() && !result.isVerbose() && !result.isDryRun()) {
            this.updateMergeProperties(new File(aToBranch.getLocalPath()), aFromBranch, aToBranch, lastMergeversion, mVersions, rev);
            result.setMergeOptions(this.createMergeListener(new File(aToBranch.getLocalPath()), aFromBranch, aToBranch, rev.isSelected()));
        }
        return result;
    }

    /**
     * The listener carries the source and target category names plus the selection flag; it keeps
     * no file path.
     */
    protected RevisionCallback createMergeListener(File aWorkingDir, ProjectItem aFromBranch, ProjectItem aToBranch, boolean isSelected) {
        BranchItem fromBranch = (BranchItem) aFromBranch;
        BranchItem toBranch = (BranchItem) aToBranch;
        String origVersionTitle = fromBranch.getCategory();
        String mergeVersionTitle = toBranch.getCategory();
        return new MergePropertyUpdater(this, origVersionTitle, mergeVersionTitle, isSelected);
    }

    /**
     * Replaces the working copy's ".prop" file with the target branch's repository copy when one
     * can be fetched. It records mergedRev as the source branch's merged revisions, updates the
     * source revision through setMergedRev, and saves. Failures are logged only, and the temporary
     * folder is always removed.
     */
    protected void updateMergeProperties(File aWorkingDir, ProjectItem aFromBranch, ProjectItem aToBranch, int newRev, int[] mergedRev, RevisionInfo rev) {
        int[] allMergedRevisions = mergedRev;
        if (allMergedRevisions != null && allMergedRevisions.length > 0) {
            allMergedRevisions = new int[mergedRev.length + 1];
            allMergedRevisions[0] = newRev;
            for (int i = 1; i < allMergedRevisions.length; ++i) {
                allMergedRevisions[i] = mergedRev[i - 1];
            }
        }
        BranchItem fromBranch = (BranchItem) aFromBranch;
        BranchItem toBranch = (BranchItem) aToBranch;
        VersionSpec lInfo = toBranch.getSpec();
        CvsRoot lRepository = lInfo.getRepository();
        String relativeFolder = lInfo.getBranchName();
        String title = toBranch.getProjectName();
        String fromBranchname = fromBranch.getCategory();
        String toBranchName = toBranch.getCategory();
        boolean lSelectedMerge = rev.isSelected();
        File m_tempFolderProperty = FileUtils.createTempFile("vptw_cvs_smr");
        try {
            CvsClient com = this.services.getClient();
            File propFile = this.services.getFileWithSuffix(aWorkingDir, title, "prop");
            // The local file is reset first. If no repository copy arrives, the reset local file
            // is what gets loaded.
            com.resetFile(propFile);
            this.services.addFileWithTag(lRepository, relativeFolder + "/" + title + "." + "prop", m_tempFolderProperty, toBranch.getCategory());
            File ltempPropFile = new File(m_tempFolderProperty, title + "." + "prop");
            if (ltempPropFile.exists()) {
                FileUtils.copyFile(ltempPropFile, propFile);
            }
            MergeInfoStore mergeInfo = new MergeInfoStore();
            mergeInfo.load(propFile);
            mergeInfo.setMergedRevisions(fromBranchname, mergedRev);
            this.setMergedRev(mergeInfo, toBranch, this.services.getVppFile(aWorkingDir, toBranch.getProjectName()).getAbsolutePath(), fromBranchname, toBranchName);
            this.saveMergeProperties(mergeInfo, propFile, lSelectedMerge);
        } catch (Exception e) {
            Logger.error("error at cvs set prop merged_rev ");
            Logger.error(e);
        } finally {
            FileUtils.delete(m_tempFolderProperty, (FileFilter) null);
        }
    }

    /**
     * Stores the target's log index plus one under the source branch's name, for example an index
     * of 4 is saved as 5.
     */
    final void setMergedRev(MergeInfoStore aInfo, BranchItem aItem, String aAFilePath, String FromBranchLogVersion, String toBranchLogVersion) {
        int lLastMergedVersion = this.services.findLogIndex(aItem.getSpec().getRepository(), aAFilePath, toBranchLogVersion);
        lLastMergedVersion = 1 + lLastMergedVersion;
        aInfo.setRevision(FromBranchLogVersion, lLastMergedVersion);
    }

    /**
     * When saving reports failure, any existing ".prop" file is deleted rather than kept.
     */
    final void saveMergeProperties(MergeInfoStore aInfo, File aProjFile, boolean aSelectedMerge) {
        File propFile = aProjFile;
        boolean saved = aInfo.save(propFile, aSelectedMerge);
        if (!saved && propFile.exists()) {
            propFile.delete();
        }
    }

}
