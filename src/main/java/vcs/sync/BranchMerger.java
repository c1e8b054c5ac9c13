/*
 * Merges a .vpp project between CVS branches by working out which revisions to merge and staging
 * their patch files in temporary folders, then describing them in an ExportOptions. mergeBranch
 * reads the request from a ModuleEntry and runs branchHelper's locked step. If that step reports
 * finished, mergeBranch returns without merging; otherwise it checks out the working folder and
 * calls mergeVpp. mergeVpp reads the merge-property files of both branches to find the target
 * revision, selects the revisions, exports the base revision and copies each revision's mmh and
 * dif files. branchName is written by mergeBranch and read by getProjectForVersion.
 */
package vcs.sync;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import app.checkin.serial.ExportOptions;
import app.checkin.serial.Identity;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ViewStateBase;
import app.cvs.CvsMergeInfoStore;
import app.cvs.CvsRoot;
import app.cvs.provider.CvsProvider2;
import app.tree5.FileUtils;
import cvs.entry.FileEntry;
import cvs.entry.ModuleEntry;
import app.util.Logger;

public class BranchMerger extends CvsHandlerBase implements RepositoryAccess {

	/**
	 * Supplies the location, directory and name that every export and checkout in this class uses.
	 */
	private final FileEntry entry;

	/**
	 * Built over the same environment and entry; it answers the lock checks and runs the locked
	 * step before each merge.
	 */
	private CvsWorkspace branchHelper;
	/**
	 * Null until the first mergeBranch call, and passed as the branch of the entry copy in
	 * getProjectForVersion.
	 */
	private String branchName;

	public BranchMerger(CvsProvider2 server, FileEntry projectInfo) {
		super(server);
		this.entry = projectInfo;
		this.branchHelper = new CvsWorkspace(environment, this.entry);
	}

	public boolean canLock() {
		return branchHelper.isEnabled();
	}

	public boolean canUnlock() {
		return branchHelper.isReady();
	}

	public void unlockPath(String relativePath, String userName, String msg) {
		branchHelper.removeFile(relativePath, userName, msg);
	}

	public Identity fetchLock(String relativePath, String userName, String msg) {
		return branchHelper.queryStatus(relativePath, userName, msg);
	}


	/**
	 * Builds a copy of entry whose branch is the branch of the last mergeBranch call and looks the
	 * version up through a CvsVersionProvider. The caller's projectName is ignored in favour of
	 * entry's name.
	 */
	public ProjectInfo getProjectForVersion(String relativePath, String projectName, int version, boolean trace) {

		FileEntry lent = new FileEntry(entry.getLocation(), entry.getDirectory(), entry.getName(), branchName, 1);
		return new CvsVersionProvider(environment, lent).getProjectForVersion(relativePath, entry.getName(), version, trace);
	}


	/**
	 * handedBy is ignored and flags is passed where the provider takes a version number; entry's
	 * own branch is used.
	 */
	public ProjectInfo listItems(String basePath, String handedBy, int flags, boolean trace) {
		return new CvsVersionProvider(environment, this.entry).getProjectForVersion(basePath, this.entry.getName(), flags, trace);
	}


	public ExportOptions mergeBranch(ViewStateBase msgInfo) {
		// Throws ClassCastException unless msgInfo is a ModuleEntry.
		ModuleEntry msg = (ModuleEntry) msgInfo;
		String branchPath = msg.getLockPath();
		String srcPath = msg.getLocalPath();
		int fromVer = msg.getFromRevision();
		int toVer = msg.getToRevision();
		CvsRoot root = msg.getRoot();
		String srcName = msg.getPath();
		String branch = msg.getBranchName();
		String mergeTo = msg.getLocalDir();

		branchName = branch;
		boolean isLM = msgInfo.isEnabled();
		CvsRoot serverRoot = this.entry.getLocation();
		String path = this.entry.getDirectory();
		File space = environment.getVppFile(new File(srcPath), this.entry.getName());
		branchHelper.runLocked(branchPath, this.entry.getPath(), this.entry.getName(), srcPath, serverRoot, path, space);
		// When the locked step reports finished, the result has only recursive set and no checkout
		// or merge happens.
		if (branchHelper.isFinished()) {
			ExportOptions lerr = new ExportOptions();
			lerr.setRecursive(true);
			return lerr;
		}

		environment.checkoutToFolder(serverRoot, path, space);
		// Positional mapping: localDir becomes mergeVpp's branch (the target tag), srcPath its
		// mergeTo (the local checkout folder), and the enabled flag selects the logical merge.
		ExportOptions info = mergeVpp(root, srcName, branch, fromVer, mergeTo, toVer, branchPath, srcPath, isLM);
		// Filter text is set only on mergeVpp's error paths, so the file is reloaded after a
		// failed merge; a null result skips the reload.
		if (info != null && info.hasFilterText()) {

			environment.reloadFile(serverRoot, path, space);
		}
		return info;

	}

	/**
	 * Returns null when the path has no folder separator, and an options object carrying filter
	 * text on each error. When every revision is already merged, the options have skipBinary and
	 * recursive set. Otherwise the options carry the base file, the per-revision patch files, the
	 * revision list and the target revision.
	 */
	private ExportOptions mergeVpp(CvsRoot root, String fullPath, String branchName, int fromRevision, String branch, int toRevision, String branchPath, String mergeTo, boolean isLM) {
		ExportOptions output = new ExportOptions();

		String vppNameWithPath = fullPath;
		// Backslashes become slashes so lastIndexOf('/') finds the folder; a bare "proj.vpp" with
		// no folder returns null.
		vppNameWithPath = vppNameWithPath.replaceAll("\\\\", "/");

		int index = vppNameWithPath.lastIndexOf('/');
		if (index == -1) {
			return null;
		}
		if (!(vppNameWithPath.toLowerCase().endsWith(".vpp"))) {

			output.setFilterText("Invaild path, expect vpp file : " + vppNameWithPath);
			return output;
		}
		String relativePath = vppNameWithPath.substring(0, index);
		// Drops the four-character extension, whose check is case-insensitive. For example,
		// "a/b/proj.vpp" gives relativePath "a/b" and moduleName "proj".
		String moduleName = vppNameWithPath.substring(index + 1, vppNameWithPath.length() - 4);
		int lLogicalRev = 0;
		CvsRoot cvsRoot = root;
		String MERGE_BRANCH = branchName;
		String lLastBranchName = branch;
		File lLocalCheckout = new File(mergeTo);
		File lScratchPath = FileUtils.createTempDirectory("vptw_cvs_porp");
		lScratchPath.deleteOnExit();

		File lMergeInfoLoc = new File(lScratchPath, "prop");
		int lLastMergedVersion = 0;
		CvsMergeInfoStore lMergeInfo = null;
		int lLargestMergedRevision = 0;
		lMergeInfoLoc.mkdirs();
		lMergeInfoLoc.deleteOnExit();
		// Checks out the module's .prop file at the target tag. If it exists, its last merged
		// version for the source branch is read and the store is kept for the merged-revision list
		// used in a logical merge.
		environment.checkoutWithTag(cvsRoot, relativePath + "/" + moduleName + "." + MERGE_PROP_SUFFIX, lMergeInfoLoc, lLastBranchName);

		File lRemoteOrigPathFile = new File(lMergeInfoLoc, moduleName + "." + MERGE_PROP_SUFFIX);
		lRemoteOrigPathFile.deleteOnExit();
		if (lRemoteOrigPathFile.exists()) {
			lMergeInfo = new CvsMergeInfoStore();
			lMergeInfo.load(lRemoteOrigPathFile);
			lLastMergedVersion = lMergeInfo.getLastMergedVersion(MERGE_BRANCH);
		}
		FileUtils.deleteRecursively(lMergeInfoLoc, (FileFilter) null);

		// A separate prop2 folder keeps the second checkout of the same file name apart from the
		// first.
		lMergeInfoLoc = new File(lScratchPath, "prop2");
		lMergeInfoLoc.mkdirs();
		lMergeInfoLoc.deleteOnExit();
		environment.checkoutWithTag(cvsRoot, relativePath + "/" + moduleName + "." + MERGE_PROP_SUFFIX, lMergeInfoLoc, MERGE_BRANCH);
		lRemoteOrigPathFile = new File(lMergeInfoLoc, moduleName + "." + MERGE_PROP_SUFFIX);
		lRemoteOrigPathFile.deleteOnExit();

		if (lRemoteOrigPathFile.exists()) {
			CvsMergeInfoStore lBranchMergeInfo = new CvsMergeInfoStore();
			lBranchMergeInfo.load(lRemoteOrigPathFile);
			lLargestMergedRevision = lBranchMergeInfo.getLargestVersion(lLastBranchName);
		}
		FileUtils.deleteRecursively(lMergeInfoLoc, (FileFilter) null);

		// The higher record becomes the revision to merge into. For example, 7 and 5 give 7, and 0
		// and 0 fall back to 1.
		int lMergeToVppVersion = Math.max(lLastMergedVersion, lLargestMergedRevision);
		Logger.info("[branch_checking2] lLastMergedVersion " + lLastMergedVersion);
		Logger.info("[branch_checking2] lLargestMergedRevision " + lLargestMergedRevision);
		int lFirstBranchRev = 1;
		if (lMergeToVppVersion <= 0)
			lMergeToVppVersion = lFirstBranchRev;
		Logger.info("[branch_checking] ${firstBranchRev} " + lFirstBranchRev);
		Logger.info("[branch_checking] ${lastBranchRev}: " + lMergeToVppVersion);
		if (lMergeToVppVersion <= 0) {
			output.setFilterText("Get merge to revision error. " + lMergeToVppVersion);
			return output;
		}

		int lOriginalVersion = fromRevision;
		File lLocalProject = environment.getVppFile(lLocalCheckout, moduleName);
		int lSmallestVersion = 1;
		// With a non-blank target tag, setStatusTag's answer becomes the lower bound of the
		// revisions. With a blank or null tag it can only raise the target revision, and the lower
		// bound stays 1.
		if (lLastBranchName != null && !lLastBranchName.trim().equals("")) {
			lSmallestVersion = environment.setStatusTag(cvsRoot, lLocalProject.getAbsolutePath(), MERGE_BRANCH, lLastBranchName);
		}
		else {
			int lVersionWhenCreateBranch = environment.setStatusTag(cvsRoot, lLocalProject.getAbsolutePath(), lLastBranchName, MERGE_BRANCH);
			Logger.debug("lMergeToVppVersion " + lMergeToVppVersion);
			Logger.debug("lVersionWhenCreateBranch  " + lVersionWhenCreateBranch);
			lMergeToVppVersion = Math.max(lMergeToVppVersion, lVersionWhenCreateBranch);
		}

		// get the smallest version
		lSmallestVersion = Math.max(lSmallestVersion, 1);
		Logger.debug("-------------- lSmallestVersion " + lSmallestVersion);

		int[] lMergeRevisions = null;
		// Logical merge: every revision above the lower bound, up to the branch's tag count, that
		// the prop file does not list as merged. The base is one below the first revision kept.
		// For example, bound 3, count 7 and merged {5} give revisions 4, 6 and 7 with base 3.
		if (isLM) {
			int[] lMergedRevisions = null;
			File lMergeVpp = environment.getVppFile(lLocalCheckout, moduleName);
			int lLocalHighestVersion = environment.getTagCount(cvsRoot, lMergeVpp.getAbsolutePath(), MERGE_BRANCH);
			int startBit = lSmallestVersion + 1;
			if (lMergeInfo != null)
				lMergedRevisions = lMergeInfo.getMergedRevisions(MERGE_BRANCH);
			boolean match;
			ArrayList<Integer> lRevisions = new ArrayList<Integer>();
			for (int i = startBit; i <= lLocalHighestVersion; i++) {
				int rev = i;
				match = false;
				if (lMergedRevisions != null) {
					for (int m : lMergedRevisions) {
						if (m == rev)// find prior merged
						{
							match = true;
							break;
						}
					}
				}
				if (match)
					continue;

				if (lRevisions.isEmpty())
					lOriginalVersion = rev - 1;
				lRevisions.add(new Integer(rev));
			}
			// When everything is already merged, the result is flagged skipBinary and recursive
			// rather than treated as an error.
			if (lRevisions.isEmpty()) {
				output.setSkipBinary(true);
				output.setRecursive(true);
				return output;
			}
			int tagLen = lRevisions.size();
			lMergeRevisions = new int[tagLen];
			for (int i = 0; i < tagLen; i++) {
				lMergeRevisions[i] = lRevisions.get(i).intValue();
			}
		}
		else {
			// Range merge: the base is the larger of the lower bound and fromRevision, and every
			// revision after it up to toRevision is merged. For example, bound 1, from 4 and to 7
			// give base 4 and revisions 5, 6 and 7. A toRevision at or below the base is an error.
			lOriginalVersion = Math.max(lSmallestVersion, fromRevision);
			int len = toRevision - lOriginalVersion;

			if (len <= 0) {
				Logger.error("calc from to err , lOriginalVersion " + lOriginalVersion + " , aToVersion " + toRevision);
				output.setFilterText("Merge versions error.");
				return output;
			}
			lMergeRevisions = new int[len];
			int rev = lOriginalVersion + 1;
			for (int i = 0; i < len; i++, rev++) {
				lMergeRevisions[i] = rev;
			}
		}
		if (lMergeRevisions == null || lMergeRevisions.length < 1) {
			Logger.error("not has version need get " + lMergeRevisions);
			return null;
		}

		File lMmh;
		File lDif;
		ArrayList<File> mmhFiles = new ArrayList();
		ArrayList<File> difFiles = new ArrayList();
		ArrayList<Integer> versions = new ArrayList();
		File lMpDir = FileUtils.createTempDirectory("vptw_cvs_MP");
		try {

			Logger.info("[branch_checking] first mergeRev " + lOriginalVersion);
			int verLength = lMergeRevisions.length;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < verLength; i++) {
				sb.append(lMergeRevisions[i] + ", ");
			}
			Logger.info("[branch_checking] mergeRevs : " + sb);
		}
		catch (Exception ke) {
			Logger.error("");
		}
		Logger.debug("lOriginalVersion " + lOriginalVersion);
		String mergeError = null;
		// The base revision is exported into o_<base>, and its .vpp becomes the result's base
		// file.
		File lOriginalDirectory = new File(lMpDir, "o_" + lOriginalVersion);
		lOriginalDirectory.mkdirs();
		lOriginalDirectory.deleteOnExit();

		// On export failure the whole scratch folder is removed at once before the error result is
		// returned.
		if (!environment.exportVersion(cvsRoot, relativePath, moduleName, lOriginalDirectory, MERGE_BRANCH, lOriginalVersion)) {
			mergeError = "Export fail : " + relativePath;
			Logger.error(mergeError);
			output.setFilterText(mergeError);
			FileUtils.deleteRecursively(lMpDir, (FileFilter) null);
			return output;
		}

		File lOriginalFile = new File(lOriginalDirectory, moduleName + ".vpp");
		boolean checkoutedVpp = false;
		File baseDir = new File(lMpDir, "base");
		baseDir.deleteOnExit();
		int verLength = lMergeRevisions.length;
		File lLastRevisionMmh = new File(baseDir, moduleName + "." + MMH);
		File lLastRevisionDif = new File(baseDir, moduleName + "." + DIF);
		lLastRevisionMmh.deleteOnExit();
		lLastRevisionDif.deleteOnExit();
		int i = 0;
		int rev = 0;
		// The first pass checks out the module folder at the first revision; later passes call
		// addFiles for the mmh and dif pair at each following revision. After each pass the
		// current pair is copied into a folder named after the revision. A failed first checkout
		// stops the loop with an error.
		while (i < verLength) {
			rev = lMergeRevisions[i];
			if (checkoutedVpp) {
				environment.addFiles(cvsRoot, new File[] {lLastRevisionMmh, lLastRevisionDif}, MERGE_BRANCH, rev);
			}
			else {
				if (!environment.checkoutFileRevDate(cvsRoot, relativePath, baseDir, MERGE_BRANCH, rev)) {
					mergeError = "Cannot checkout : " + cvsRoot.toCvsString() + "," + relativePath;
					break;
				}

				checkoutedVpp = true;
			}

			File myPatch = new File(lMpDir, "" + rev);
			myPatch.mkdirs();
			myPatch.deleteOnExit();
			lMmh = new File(myPatch, moduleName + "." + MMH);
			lDif = new File(myPatch, moduleName + "." + DIF);
			lMmh.deleteOnExit();
			lDif.deleteOnExit();
			// A missing source file leaves no copy, but its path is still recorded; missing dif
			// paths are nulled below.
			if (lLastRevisionMmh.exists()) FileUtils.copyFile(lLastRevisionMmh, lMmh);
			if (lLastRevisionDif.exists()) FileUtils.copyFile(lLastRevisionDif, lDif);
			mmhFiles.add(lMmh);
			difFiles.add(lDif);
			versions.add(new Integer(rev));
			i++;
		}

		if (mergeError != null) {
			Logger.error(mergeError);
			output.setFilterText(mergeError);
			FileUtils.deleteRecursively(lMpDir, (FileFilter) null);
			return output;
		}
		int size = versions.isEmpty() ? 0 : versions.size();
		if (size < 1) {

			output.setSkipBinary(true);
			output.setRecursive(true);
			return output;
		}
		File[] sourceFiles = mmhFiles.toArray(new File[mmhFiles.size()]);
		File[] excluded = difFiles.toArray(new File[difFiles.size()]);
		int len = excluded.length;
		// Missing dif files become null entries rather than being removed, so excluded stays
		// aligned index by index with sourceFiles and versionFrom.
		for (i = 0; i < len; i++) {
			File f = excluded[i];
			if (f != null && !f.exists()) {
				excluded[i] = null;
			}
		}
		int[] versionFrom = new int[size];
		for (i = 0; i < size; i++) {
			versionFrom[i] = versions.get(i).intValue();
		}
		File lLocalVpp = null;
		if (versionFrom != null && versionFrom.length > 0) {

			// Exports the target branch at the target revision as the file the merge writes into.
			// If its .vpp is missing, error text is set but the rest of the result is still filled
			// in.
			lLocalVpp = new File(lMpDir, "tw_cvs_merge_to");
			lLocalVpp.deleteOnExit();
			environment.exportVersion(this.entry.getLocation(), this.entry.getDirectory(), this.entry.getName(), lLocalVpp, lLastBranchName, lMergeToVppVersion);

			Logger.info("[branch_checking] _info.getRelativePath() " + this.entry.getDirectory() + " ,  _info.getName() " + this.entry.getName() + " , lMergeToVppVersion  " + lMergeToVppVersion);
			lLocalVpp = new File(lLocalVpp, this.entry.getName() + ".vpp");
			lLocalVpp.deleteOnExit();
			if (!lLocalVpp.exists()) {
				mergeError = "Cannot export : " + this.entry.getDirectory() + " v " + lMergeToVppVersion;
				output.setFilterText(mergeError);
			}
		}
		// Deletion waits until JVM exit because the returned result points at files inside lMpDir.
		FileUtils.deleteOnExitRecursively(lMpDir);
		output.setInputEncoding(this.entry.getPath());
		output.setOutputEncoding(this.entry.getName());
		// The base revision travels in batchSize, the project path and name in the two encoding
		// fields, and the target revision in endRevision.
		output.setBatchSize(lOriginalVersion);
		output.setBaseDir(lOriginalFile);
		output.setSourceFiles(sourceFiles);
		output.setExcludedFiles(excluded);
		output.setVersionsFrom(versionFrom);
		output.setLogFile(lLocalVpp);
		output.setEndRevision(lMergeToVppVersion);
		return output;
	}

	/**
	 * Suffixes of the per-revision patch pair and of the merge-property file.
	 */
	static final String DIF = "dif";
	static final String MMH = "mmh";
	static final String MERGE_PROP_SUFFIX = "prop";



}
