/*
 * Prepares a merge of one .vpp project URL into another for the ProjectMerger base class.
 * mergeProject waits on a ProjectLockTask for the destination and stops if that task reports
 * finished. Otherwise it resets the destination and passes the URLs and the args values to
 * buildMergeResult. That method works out the last branch revision and the source revisions still
 * unmerged, using the merged_rev text on both URLs and the first log revisions. It exports the
 * base and target copies to a temporary directory and packs the files and revision numbers into
 * one RepoOperation, or returns an error, force or recursive result.
 */
package app.svn2;

import app.branch.ProgressHandler;
import app.commit.ItemFactory;
import app.commit.ProjectMerger;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.vcs.model.CountHolder;
import app.vcs.model.RemoteItem;
import app.vcs.model.RepoOperation;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import app.util.Logger;

public class SvnBranchChecker extends ProjectMerger {

	private final SvnVcs context;
	private SvnHelper svn;

	/**
	 * svn is the client taken from context once here; every export and merged_rev read in
	 * buildMergeResult goes through it.
	 */
	public SvnBranchChecker(SvnVcs context) {
		this.context = context;
		svn = (context.getClient());
	}

	@Override
	protected ItemFactory createComparator() {
		return new SvnProjectLoader(context.getClient());
	}

	@Override
	protected boolean isCompareEnabled() {
		return true;
	}

	/**
	 * Holds the lock task of the most recent mergeProject call; each call replaces it.
	 */
	private ProjectLockTask merger;

	@Override
	protected RepoOperation mergeProject(RemoteItem v1, RemoteItem v2, CountHolder args, ProgressHandler handler) {
		SvnProject destProject = (SvnProject) v2;
		SvnProject sourceProject = (SvnProject) v1;
		merger = new ProjectLockTask(context, destProject);
		String message = args.getMessage();
		String sourceUrl = sourceProject.getLocation().getFullUrl();
		String targetUrl = destProject.getLocation().getFullUrl();

		int mergeToVersion = args.getAdded();
		int smallestVersion = args.getRemoved();
		boolean filterMerged = args.isFlagged();
		merger.waitForCommit(message);
		boolean cancel = merger.isFinished();
		// If the lock task is finished after waitForCommit, the merge is dropped with an empty
		// result marked recursive, and the destination is not reset.
		if (cancel) {
			RepoOperation ret = new RepoOperation();
			ret.setRecursive(true);
			return ret;
		}
		context.resetItem(destProject);
		return buildMergeResult(sourceUrl, targetUrl, mergeToVersion, smallestVersion, filterMerged, handler);
	}

	private RepoOperation buildMergeResult(String aSourceUrl, String aTargetUrl,
			int aMergeToVersion, int aSmallestVersion, boolean aFilterMerged, ProgressHandler handler) {
		RepoOperation ret = new RepoOperation();
		// Backslashes become slashes so lastIndexOf('/') finds the file name with either
		// separator; the target URL is not normalized, so the equality check below compares it as
		// given.
		String url = aSourceUrl.replaceAll("\\\\", "/");
		String aFromURL = url;

		int lLastSlash = aFromURL.lastIndexOf('/');
		// A source without any slash yields null rather than a RepoOperation carrying an error.
		if (lLastSlash == -1) {
			return null;
		}
		if (!aFromURL.toLowerCase().endsWith(".vpp")) {
			ret.setError("Invaild path, expect vpp file : " + aFromURL);
			return ret;
		}
		if (aFromURL.equals(aTargetUrl)) {
			ret.setError("Same url: " + aFromURL);
			return ret;
		}
		// For source repo/a/Proj.vpp, dir is repo/a and name is Proj; the four characters cut off
		// are the .vpp suffix checked above.
		String dir = aFromURL.substring(0, lLastSlash);
		String name = aFromURL.substring(lLastSlash + 1, aFromURL.length() - 4);

		int lMergeToVppVersion = aMergeToVersion;
		int lSmallestVersion = aSmallestVersion;

		int lLastMergedVersion = 0;

		// The target's merged_rev text, parsed by MergeInfoStore, gives the revision last merged
		// from this source. The source's own text gives the last revision it records for the
		// target. The larger of the two becomes the branch revision, so 40 and 55 give 55.
		String destLog = svn.wrapText(aTargetUrl, "merged_rev");
		if ((destLog != null) && (destLog.trim().length() > 0)) {
			MergeInfoStore store = new MergeInfoStore();
			store.runSelfTest(destLog);
			lLastMergedVersion = store.getFlag(aFromURL);
		}

		int lLargestMergedRevision = 0;
		String sourceLog = svn.wrapText(aFromURL, "merged_rev");
		if ((sourceLog != null) && (sourceLog.trim().length() > 0)) {
			MergeInfoStore store = new MergeInfoStore();
			store.runSelfTest(sourceLog);
			lLargestMergedRevision = store.getLastRevision(aTargetUrl);
		}
		int lLastBranchRev = Math.max(lLastMergedVersion, lLargestMergedRevision);

		Logger.debug("[branch_checking2] lLastMergedVersion " + lLastMergedVersion);
		Logger.debug("[branch_checking2] lLargestMergedRevision " + lLargestMergedRevision);

		// The larger of the first log revisions of target and source, so 12 and 30 give 30; it
		// stands in for the branch revision when neither merged_rev text gives one.
		int lFirstBranchRev = 0;

		LogEntry[] l1 = context.getLogEntries(aTargetUrl, true);
		if (l1 != null && l1.length > 0) {
			lFirstBranchRev = l1[0].getRevision();
		}
		LogEntry[] l2 = context.getLogEntries(aFromURL,
				true);
		if ((l2 != null) && (l2.length > 0)) {
			lFirstBranchRev = Math.max(lFirstBranchRev, l2[0].getRevision());
		}

		Logger.debug("[branch_checking] ${firstBranchRev} " + lFirstBranchRev);

		if (lLastBranchRev <= 0) {
			lLastBranchRev = lFirstBranchRev;
		}

		Logger.debug("[branch_checking] ${lastBranchRev}: " + lLastBranchRev);
		// Reached when both merged_rev lookups and both logs gave nothing above zero, so there is
		// no revision to export the target at.
		if (lLastBranchRev <= 0){
			ret.setError("Get merge to revision error. " + lLastBranchRev);
			return ret;
		}
		int lOriginalVersion = lMergeToVppVersion;
		// The smallest version from args is replaced here by the first branch revision; only the
		// unfiltered path below still uses the passed value.
		lSmallestVersion = lFirstBranchRev;
		Logger.info("lSmallestVersion " + lSmallestVersion);

		LogEntry[] mergeRevs;
		// Filtering mode lists source revisions from the first branch revision on and drops each
		// one whose number is in the target's merged revision list.
		if (aFilterMerged) {
			mergeRevs = context.getLogEntriesFrom(
					aFromURL, lSmallestVersion, true);

			if ((mergeRevs != null) && (mergeRevs.length > 0)) {
				if (destLog == null) {
					destLog = svn.wrapText(aTargetUrl, "merged_rev");
				}
				int[] lMergedRevisions = null;
				if ((destLog != null) && (!destLog.trim().equals(""))) {
					MergeInfoStore store = new MergeInfoStore();
					store.runSelfTest(destLog);
					lMergedRevisions = store.getRevisions(aFromURL);
				}
				Logger.info("=------------------------");

				List<LogEntry> filtered = new ArrayList<LogEntry>();
				for (int i = 0, n1 = mergeRevs.length; i < n1; i++) {
					LogEntry cur = mergeRevs[i];
					boolean merged = false;

					if (lMergedRevisions != null) {
						for (int j = 0, n2 = lMergedRevisions.length; j < n2; j++) {
							int x = lMergedRevisions[j];
							if (x == cur.getRevision()) {
								merged = true;
								break;
							}
						}
						if (merged) {
							continue;
						}
					}
					// The base version is the log entry just before the first unmerged one, or the
					// first branch revision if the first entry is unmerged. With entries 10, 12,
					// 15 and 10 merged, 12 is the first kept and the base becomes 10.
					if (filtered.isEmpty()) {
						if (i > 0) {
							lOriginalVersion = mergeRevs[i - 1].getRevision();
						} else {
							lOriginalVersion = lFirstBranchRev;
						}
					}
					filtered.add(cur);
				}
				// Every listed revision is already merged, so the result carries force and
				// recursive and no files.
				if (filtered.isEmpty()) {
					ret.setForce(true);
					ret.setRecursive(true);
					return ret;
				}
				mergeRevs = filtered.toArray(new LogEntry[filtered.size()]);
			}
		} else {
			// Without filtering, the base is the later of the first branch revision and the
			// requested merge-to version, so 5 and 8 give 8.
			lOriginalVersion = Math.max(lSmallestVersion, lMergeToVppVersion);
			mergeRevs = context.getLogEntries(aFromURL,
					lOriginalVersion, aSmallestVersion);
		}
		// A missing or empty revision list is treated as nothing left to merge, the same outcome
		// as when all revisions are filtered out.
		if ((mergeRevs == null) || (mergeRevs.length < 1)) {
			Logger.info("no log , assume all merged");
			ret.setForce(true);
			ret.setRecursive(true);
			return ret;
		}
		// Only builds a debug list of the revisions; a failure here is logged and does not stop
		// the merge.
		try {
			Logger.debug("[branch_checking] first mergeRev " + lOriginalVersion);
			int l = mergeRevs.length;
			StringBuffer revs = new StringBuffer();
			for (int i = 0; i < l; i++) {
				LogEntry tmp = mergeRevs[i];
				revs.append(tmp.getRevision() + ", ");
			}
			Logger.debug("[branch_checking] mergeRevs : " + revs);
		} catch (Exception ex) {
			Logger.printException(ex);
		}

		File[] lProjectFiles;

		Logger.info("lOriginalVersion " + lOriginalVersion);

		File lTempDir = FileUtils.createTempDirectory("vptw_svn_MP");

		if (handler != null) {
			handler.setMaximum(100);
			handler.setProgress(10);
			handler.setMessage("Checkout revision : " + lOriginalVersion);
		}
		lProjectFiles = null;
		String problem = null;

		// The base copy goes into a subfolder named after the base revision. deleteOnExit runs in
		// reverse order of registration, so the file is removed before its folder.
		File copy = new File(lTempDir, "" + lOriginalVersion);
		copy.mkdirs();
		copy.deleteOnExit();
		File f = new File(copy, "o_" + name + ".vpp");
		f.deleteOnExit();
		svn.matchesAt(f.getAbsolutePath(), aFromURL, lOriginalVersion);
		// Whether the export worked is judged only by whether the file exists afterwards.
		if (!f.exists()) {
			problem = new StringBuilder().append("Cannot export ").append(dir).append("/").append(name).append(".vpp").append(" v ").append(lOriginalVersion).toString();
			Logger.error("lErrorMsg " + problem);
		}
		File[] sources = null;
		File[] targets = null;
		int[] revs = null;
		if (problem == null) {
			List<File> lLibFiles = new ArrayList<File>();
			List<File> lPrevLibFiles = new ArrayList<File>();
			List<File> lCurLibFiles = new ArrayList<File>();
			List<Integer> revList = new ArrayList<Integer>();

			if (handler != null) {
				handler.setProgress(20);
				handler.setFraction(0.7D);
			}

			// downloadRevisions fills the four lists from the merge revisions; lPrevLibFiles,
			// lCurLibFiles and revList are read back as parallel arrays.
			ProjectUpdater.downloadRevisions(svn, mergeRevs, lOriginalVersion, name, dir, lLibFiles, lPrevLibFiles, lCurLibFiles, revList, handler);

			if (lLibFiles.size() > 0) {
				lProjectFiles = lLibFiles.toArray(new File[lLibFiles.size()]);
			}
			Logger.debug("[branch_checking] lProjectFiles: " + (lProjectFiles == null ? 0 : lProjectFiles.length));
			sources = lPrevLibFiles.toArray(new File[lPrevLibFiles.size()]);
			targets = lCurLibFiles.toArray(new File[lCurLibFiles.size()]);
			// A target that does not exist on disk is set to null in place rather than removed, so
			// positions still line up with sources and revs.
			for (int j = 0, ll = targets.length; j < ll; j++) {
				if (targets[j] != null) {
					if (!targets[j].exists()) {
						targets[j] = null;
					}
				}
			}
			int n = revList.size();
			revs = new int[n];
			for (int k = 0; k < n; k++) {
				revs[k] = revList.get(k).intValue();
			}
		}
		File lMergeToVpp = null;
		if (handler != null) {
			handler.nextStep();
			handler.setProgress(90);
			handler.setMessage(LanguageManager.getInstance().translate("Checkout revision: ") + lLastBranchRev);
		}
		// The target is exported at the branch revision only when there is no problem and at least
		// one revision was downloaded; otherwise the output stays null.
		if ((problem == null) && (revs != null) && (revs.length > 0)) {
			lMergeToVpp = new File(lTempDir, "tw_svn_merge_to");
			lMergeToVpp.deleteOnExit();

			svn.matchesAt(lMergeToVpp.getAbsolutePath(), aTargetUrl, lLastBranchRev);
			Logger.debug("[branch_checking] aToURL" + aTargetUrl + " , lMergeToVppVersion  " + lLastBranchRev);
			if (!lMergeToVpp.exists()) {
				problem = "Cannot export : " + aTargetUrl + " v " + lLastBranchRev;
			}
		}
		// Any export failure removes the whole temporary directory, including the base copy,
		// before the error is returned.
		if (problem != null) {
			FileUtils.deleteRecursively(lTempDir, (FileFilter) null);
			ret.setError(problem);
			return ret;
		}
		// The base revision goes into flags, and the branch revision goes into both limit and
		// depth.
		ret.setFlags(lOriginalVersion);
		ret.setBaseFile(f);
		ret.setExtras(lProjectFiles);
		ret.setSources(sources);
		ret.setTargets(targets);
		ret.setRevisions(revs);
		ret.setOutput(lMergeToVpp);
		ret.setLimit(lLastBranchRev);
		ret.setDepth(lLastBranchRev);
		if (handler != null) {
			handler.finish();
		}

		return ret;
	}

}
