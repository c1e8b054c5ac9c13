/*
 * Prepares a merge of one .vpp model file from a source repository URL into a target URL, and
 * returns the result as a MergeRequest. It works out which source revisions still need merging and
 * exports the base, target and tip copies into a temp directory. It also exports each revision's
 * .dif file, plus its .mmh file for some patch versions. When the request reports that a merge is
 * needed, checkBranchMerge records the merged revisions in the target's merged_rev property
 * through setMergedRevision, applyServerVersion and storeMergedRevXml. It then attaches a
 * MergeRevisionCallback that repeats the last two steps when invoked. Each call to
 * checkBranchMerge overwrites the mergeSession field.
 */
package app.svn3;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.db.FileUtils;
import app.db.PatchVersion;
import app.db.SlashPathUtils;
import app.db.VppPatcher;
import app.util.Logger;
import app.model8.RevisionInfo;
import app.model8.MergeRequest;
import v.nodes2.EmptyNode;
import v.nodes2.MergedRevisionStore;
import v.nodes2.RevisionNode;
import app.sync2.RevisionCallback;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;

public class BranchMergeChecker {
  final SvnPlugin context;
  private SvnClient svnClient;
  /**
   * Created anew for the target item on each checkBranchMerge call; its isEmpty result ends the
   * check early as a dry run.
   */
  private ElementFileTask mergeSession;

  public BranchMergeChecker(SvnPlugin context) {
    this.context = context;
    this.svnClient = context.getSvnClient();
  }

  /**
   * Returns null only when the normalised source URL has no slash. Every other outcome is a
   * MergeRequest carrying an error, a dry-run flag meaning nothing to merge, or the exported files
   * and revision lists. Both items are cast to RevisionNode, so other ProjectItem kinds throw
   * ClassCastException.
   */
  public MergeRequest checkBranchMerge(RevisionInfo revisionInfo, ProjectItem sourceItem, ProjectItem targetItem, ProgressHandle progress) {
    mergeSession = new ElementFileTask(context, (RevisionNode) targetItem);
    mergeSession.setProgress(progress);
    String sourceUrl = ((RevisionNode) sourceItem).getInfo().getUrl();
    String targetUrl = ((RevisionNode) targetItem).getInfo().getUrl();
    int rangeStart = revisionInfo.getStart();
    int rangeEnd = revisionInfo.getEnd();
    boolean isSelectedRange = revisionInfo.isSelected();
    mergeSession.setOptions(context.getPluginHost().getSettings().getConfig().getOptions());
    MergeRequest result = new MergeRequest();
    // An empty session means there is nothing to check, so the request returns as a dry run before
    // any repository access or commit validation.
    if (mergeSession.isEmpty()) {
      result.setDryRun(true);
      return result;
    }
    context.getProjectState().validateCommit(targetItem);
    // Backslashes become forward slashes so that lastIndexOf('/') finds the file name even in
    // Windows-style paths.
    sourceUrl = sourceUrl.replaceAll("\\\\", "/");
    int pos = sourceUrl.lastIndexOf('/');
    if (pos == -1) {
      return null;
    }
    if (!sourceUrl.toLowerCase().endsWith(".vpp")) {
      String errMsg = "Invaild path, expect vpp file : " + sourceUrl;
      result.setError(errMsg);
      return result;
    }
    if (sourceUrl.equals(targetUrl)) {
      String errMsg = "Same url: " + sourceUrl;
      result.setError(errMsg);
      return result;
    }
    // For a source URL ending in models/Design.vpp, directory ends in models and baseName is
    // Design; the 4 stripped characters are the .vpp extension checked above.
    String directory = sourceUrl.substring(0, pos);
    String baseName = sourceUrl.substring(pos + 1, sourceUrl.length() - 4);
    int lTimestamp = 0;
    // lTimestamp takes what the target's merged_rev store returns for this source URL, and stays 0
    // when the property is missing or blank.
    String mergedRevs = svnClient.getProperty(targetUrl, "merged_rev");
    if (mergedRevs != null && mergedRevs.trim().length() > 0) {
      MergedRevisionStore store = new MergedRevisionStore();
      store.load(mergedRevs);
      lTimestamp = store.getMergedRevision(sourceUrl);
    }
    int lTimestamp_sourceUrl = 0;
    // This is the same lookup in reverse: it reads the source's own property, keyed by the target
    // URL. lTimestamp_max then takes the larger of the two values.
    String sourceMergedRevs = svnClient.getProperty(sourceUrl, "merged_rev");
    if (sourceMergedRevs != null && sourceMergedRevs.trim().length() > 0) {
      MergedRevisionStore store = new MergedRevisionStore();
      store.load(sourceMergedRevs);
      lTimestamp_sourceUrl = store.getLastMerged(targetUrl);
    }
    int lTimestamp_max = Math.max(lTimestamp, lTimestamp_sourceUrl);
    int lTimestamp_default = 0;
    // The default is the larger of the first history entries' revisions for target and source; for
    // example, 120 and 135 give 135. It also serves as imergeto, the base after which source
    // history is read.
    EmptyNode[] targetHistory = context.getEntries(targetUrl, true);
    if (targetHistory != null && targetHistory.length > 0) {
      lTimestamp_default = targetHistory[0].getRevision();
    }
    EmptyNode[] sourceHistory = context.getEntries(sourceUrl, true);
    if (sourceHistory != null && sourceHistory.length > 0) {
      lTimestamp_default = Math.max(lTimestamp_default, sourceHistory[0].getRevision());
    }
    // With no recorded merge the default is used instead; if that is also 0 because neither URL
    // has history, the check fails with an error.
    if (lTimestamp_max <= 0) lTimestamp_max = lTimestamp_default;
    if (lTimestamp_max <= 0) {
      String errMsg = "Get merge to revision error. " + lTimestamp_max;
      result.setError(errMsg);
      return result;
    }
    int imergefrom = rangeStart;
    int imergeto = lTimestamp_default;
    EmptyNode[] history;
    // Selected-range mode reads the source history after imergeto and skips any revision already
    // listed in the target's merged_rev for this source URL.
    if (isSelectedRange) {
      history = context.getHistory(sourceUrl, imergeto + 1, true);
      if (history != null && history.length > 0) {
        // The property is fetched again only if the first lookup returned null; a blank value
        // leaves toBeMergeds null, so no entry is skipped.
        if (mergedRevs == null) mergedRevs = svnClient.getProperty(targetUrl, "merged_rev");
        int[] toBeMergeds = null;
        if (mergedRevs != null && !mergedRevs.trim().equals("")) {
          MergedRevisionStore mergedRevisionStore = new MergedRevisionStore();
          mergedRevisionStore.load(mergedRevs);
          toBeMergeds = mergedRevisionStore.getMergedRevisions(sourceUrl);
        }
        Logger.log("=------------------------");
        ArrayList<EmptyNode> mergeHistoryList = new ArrayList<EmptyNode>();
        for (int i = 0, z = history.length; i < z; i++) {
          EmptyNode revisionEntry = history[i];
          if (toBeMergeds != null) {
            boolean mergedAlready = false;
            for (int toBeMerged : toBeMergeds) {
              if (toBeMerged == revisionEntry.getRevision()) {
                mergedAlready = true;
                break;
              }
            }
            if (mergedAlready) continue;
          }
          // imergefrom becomes the revision just before the first unmerged entry, or
          // lTimestamp_default when the very first entry is unmerged. For example, history 136,
          // 137, 138 with 136 already merged gives imergefrom 136.
          if (mergeHistoryList.isEmpty()) {
            imergefrom = ((i > 0) ? history[i - 1].getRevision() : lTimestamp_default);
          }
          mergeHistoryList.add(revisionEntry);
        }
        // If every revision was already merged the request is a verbose dry run; a null or empty
        // history instead falls through to the check below.
        if (mergeHistoryList.isEmpty()) {
          result.setVerbose(true);
          result.setDryRun(true);
          return result;
        } else {
          history = mergeHistoryList.toArray(new EmptyNode[mergeHistoryList.size()]);
        }
      }
    } else {
      // Range mode starts at the later of the default revision and the requested start; for
      // example, default 135 and range 100..150 read logs 135..150.
      imergefrom = Math.max(lTimestamp_default, rangeStart);
      int merge_to = rangeEnd;
      history = context.getLogs(sourceUrl, imergefrom, merge_to);
    }
    // This applies to both modes: no revisions left to merge means a verbose dry run.
    if (history == null || history.length < 1) {
      Logger.log("no log , assume all merged");
      result.setVerbose(true);
      result.setDryRun(true);
      return result;
    }

    // Debug logging only; any exception here is logged and does not stop the check.
    try {
      int firstMergedRev = imergefrom;
      Logger.debug("[branch_checking] first mergeRev " + firstMergedRev);
      StringBuffer sb = new StringBuffer();
      for (int i = 0, z = history.length; i < z; i++) {
        EmptyNode revisionEntry = history[i];
        sb.append(revisionEntry.getRevision() + ", ");
      }
      Logger.debug("[branch_checking] mergeRevs : " + sb);
    } catch (Exception e) {
      Logger.log(e);
    }

    File tempDir = FileUtils.createTempFile("vptw_svn_MP");
    result.setTempDir(tempDir);

    int lVER_commit = lTimestamp_max;

    String errorMsg = null;
    File File_O_working = null;
    File File_W_working = null;
    File file_T = null;
    // The three snapshots share a subdirectory named after the commit revision: o_ is the target
    // at lVER_commit, b_ is the source at imergefrom, and t_ is the source at the last history
    // revision.
    File localDir = new File(tempDir, "" + lVER_commit);
    localDir.mkdirs();
    localDir.deleteOnExit();
    File File_O = new File(localDir, "o_" + baseName + ".vpp");
    File_O.deleteOnExit();
    svnClient.exportRevision(File_O.getAbsolutePath(), targetUrl, lVER_commit);
    File File_W = new File(localDir, "b_" + baseName + ".vpp");
    File_W.deleteOnExit();
    svnClient.exportRevision(File_W.getAbsolutePath(), sourceUrl, imergefrom);
    file_T = new File(localDir, "t_" + baseName + ".vpp");
    file_T.deleteOnExit();
    svnClient.exportRevision(file_T.getAbsolutePath(), sourceUrl, history[history.length - 1].getRevision());

    // A failed snapshot export only sets errorMsg. The dif downloads and the target log still run,
    // and the error is reported further down.
    if (!File_O.exists() || !File_W.exists() || !file_T.exists()) {
      errorMsg = "Cannot export " + directory + "/" + baseName + ".vpp" + " v " + lVER_commit;
      Logger.error("lErrorMsg " + errorMsg);
    }

    String sourceRepository = directory;
    File_O_working = File_O;
    File_W_working = File_W;

    int[] mergedVersions = new int[history.length];
    List<File> difFiles = new ArrayList<File>();
    List<File> mmhFiles = new ArrayList<File>();
    // mergedVersions, difFiles and mmhFiles are filled index by index in history order, so entry k
    // of each belongs to the same revision.
    for (int k = 0; k < history.length; k++) {
      EmptyNode revisionEntry = history[k];
      int count = revisionEntry.getRevision();
      mergedVersions[k] = count;
      File untracked = new File(tempDir, baseName + "_" + count + ".dif");
      File untrackedMmh = new File(tempDir, baseName + "_" + count + ".mmh");
      boolean isValid = false;
      boolean todo = false;
      // Retry the export up to three times until the dif file passes its checksum
      for (int attempts = 0; !isValid && attempts < 3; attempts++) {
        String repositoryUrl = SlashPathUtils.join(sourceRepository, baseName + ".dif");
        svnClient.exportRevision(untracked.getAbsolutePath(), repositoryUrl, count);
        PatchVersion patchVersion = VppPatcher.readPatchVersion(untracked);
        // VERSION_9 also needs the .mmh at that revision, VERSION_10_RIGHT needs only the .dif,
        // and any other result triggers another export attempt.
        switch (patchVersion) {
          case VERSION_9:
            isValid = true;
            todo = true;
            break;
          case VERSION_10_RIGHT:
            isValid = true;
            todo = false;
            break;
          default:
            break;
        }
      }
      // After three failed attempts the whole temp dir is removed and the request carries the
      // error.
      if (!isValid) {
        FileUtils.delete(tempDir, (FileFilter) null);
        errorMsg = "Dif file MD5 checksum failed, revision " + count;
        result.setError(errorMsg);
        return result;
      }
      difFiles.add(untracked);
      // A null entry keeps mmhFiles aligned with difFiles for revisions that have no .mmh.
      if (todo) {
        String mmhUrl = SlashPathUtils.join(sourceRepository, baseName + ".mmh");
        svnClient.exportRevision(untrackedMmh.getAbsolutePath(), mmhUrl, count);
        mmhFiles.add(untrackedMmh);
      } else {
        mmhFiles.add(null);
      }
    }

    // Target revisions up to the commit revision
    EmptyNode[] targetHisotry = context.getLogs(targetUrl, imergeto + 1, lVER_commit);
    // indexs holds the target's revisions after imergeto up to lVER_commit, in the order getLogs
    // returns them.
    int[] indexs = new int[targetHisotry.length];
    for (int k = 0; k < targetHisotry.length; k++) {
      EmptyNode countEntry = targetHisotry[k];
      indexs[k] = countEntry.getRevision();
    }

    // The temp dir is deleted on this error path and on a failed dif check.
    if (errorMsg != null) {
      FileUtils.delete(tempDir, (FileFilter) null);
      result.setError(errorMsg);
      return result;
    }
    // On success, o_ becomes the backup dir, b_ the log file and t_ the output file, alongside the
    // source revision and target revision arrays.
    result.setReady(true);
    result.setRevision(lVER_commit);
    result.setBatchSize(lVER_commit);
    result.setBackupDir(File_O_working);
    result.setLogFile(File_W_working);
    result.setSelectedIndices(mergedVersions);
    result.setOutputFile(file_T);
    result.setOrderIndices(indexs);
    result.setSourceFiles(difFiles);
    result.setTargetFiles(mmhFiles);

    if (progress != null) {
      progress.complete();
    }

    // merged_rev is written only when a merge is needed and the request is neither verbose nor a
    // dry run; the callback lets the property be refreshed again later.
    if (result.isMergeNeeded() && !result.isVerbose() && !result.isDryRun()) {
      setMergedRevision(new File(targetItem.getLocalPath()), sourceItem, targetItem, lVER_commit, mergedVersions, revisionInfo);
      RevisionCallback async = createCallback(new File(targetItem.getLocalPath()), sourceItem, targetItem, revisionInfo.isSelected());
      result.setMergeOptions(async);
    }

    return result;
  }

  /**
   * Overridable hook; the default ignores localPath and targetItem and passes isSelectedRevision
   * on as the callback's keepLocal flag.
   */
  protected RevisionCallback createCallback(File localPath, ProjectItem sourceItem, ProjectItem targetItem, boolean isSelectedRevision) {
    return new MergeRevisionCallback(this, sourceItem, isSelectedRevision);
  }

  /**
   * Reads the target's merged_rev from its repository URL, marks revs as merged for the source
   * URL, adds the server revision mark, and writes the XML onto the local working file. Any
   * exception is logged and swallowed, so a failed property update does not change the returned
   * request.
   */
  protected void setMergedRevision(File localFile, ProjectItem sourceItem, ProjectItem targetItem, int lVER_commit, int[] revs, RevisionInfo revisionInfo) {
    if (revs != null && revs.length > 0) {
      int[] mergedRevs = new int[revs.length + 1];
      mergedRevs[0] = lVER_commit;
      for (int i = 1, z = mergedRevs.length; i < z; i++) {
        mergedRevs[i] = revs[i - 1];
      }
    }

    try {
      RevisionNode targetItem_ = (RevisionNode) targetItem;
      String sourceUrl = ((RevisionNode) sourceItem).getInfo().getUrl();
      String destUrl = targetItem_.getInfo().getUrl();

      SvnClient svnClient = context.getSvnClient();
      String mergedRevs_ = svnClient.getProperty(destUrl, "merged_rev");
      MergedRevisionStore store = new MergedRevisionStore();
      store.load(mergedRevs_);

      store.setMerged(sourceUrl, revs);
      applyServerVersion(store, targetItem_, sourceUrl);

      boolean isSelectedRevision = revisionInfo.isSelected();
      storeMergedRevXml(store, localFile, targetItem_, isSelectedRevision);
    } catch (Exception e) {
      Logger.error("error at svn set prop merged_rev ");
      Logger.log(e);
    }
  }

  /**
   * Marks the repository's XML revision plus one as merged for sourceUrl; for example, server
   * revision 200 stores 201. A revision of 0 or less is logged and nothing is stored.
   */
  final void applyServerVersion(MergedRevisionStore store, RevisionNode targetItem_, String sourceUrl) {
    int foundVersion = context.getXmlRevision(targetItem_.getInfo().getRepository());
    if (foundVersion <= 0) {
      Logger.error("get Server Version Wrong , assume " + targetItem_.getFlags() + " + 1 ");
      return;
    }
    store.setMerged(sourceUrl, foundVersion + 1);
  }

  /**
   * The property is set on the working-copy file rather than the URL, so per Subversion it reaches
   * the repository only with a later commit.
   */
  void storeMergedRevXml(MergedRevisionStore store, File localPath, RevisionNode targetItem_, boolean isSelectedRevision) {
    String newMergedRevs = store.buildXml(isSelectedRevision);
    Logger.debug("[branch_checking] svn store merged revision xml : " + newMergedRevs);
    String localPath_ = context.getWorkingFile(localPath, targetItem_.getName17()).getAbsolutePath();
    SvnClient svnClient = context.getSvnClient();
    svnClient.setProperty(localPath_, "merged_rev", newMergedRevs);
  }

}
