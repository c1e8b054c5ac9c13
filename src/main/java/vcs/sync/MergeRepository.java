package vcs.sync;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.checkin.serial.ExportOptions;
import app.checkin.serial.Identity;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ViewStateBase;
import app.tree5.FileUtils;
import app.util.Logger;
import app.svn.SvnProvider;
import app.svn.model.RepositoryChild;
import app.svn2.LogEntry;
import app.svn2.MergeInfoStore;

/**
 * Repository that is used by merge the source branch to destination branch.
 */
public class MergeRepository extends RepositoryBase implements RepositoryAccess {

	/*
	 * _info is the destination branch information.
	 */
	private final app.svn.model.ProjectInfo projectInfo;

	private LockManager lock;

	private SvnVersionProvider branchRepo;
	
	
	String folderPath;
	String fileName;
	

	/**
	 * Constructor.
	 * 
	 * @param aServer Server to use.
	 * @param aDestBranchInfo Branch information.
	 */
	public MergeRepository(SvnProvider aServer, app.svn.model.ProjectInfo aDestBranchInfo) {
		super(aServer);

		projectInfo = aDestBranchInfo;
		lock = new LockManager(server, projectInfo);
	}

	/**
	 * Merge source branch to destination. Returns all the details needed to do the merge.
	 */
	public ExportOptions mergeBranch(ViewStateBase vppPp) {

		RepositoryChild iMergeParent = (RepositoryChild) vppPp;

		// The user field of the child doubles as the project URL and is passed on to the lock wait
		// as the user.
		String aProjectURL = iMergeParent.getUser();

		String branchName = iMergeParent.getBranchName();
		String lCompFileName = iMergeParent.getName();

		int lMergeFrom = iMergeParent.getMergeFrom();
		int lMergeTo = iMergeParent.getMergeTo();
		boolean aIsMergeSelective = iMergeParent.isSelective();

		lock.waitForLock(aProjectURL,
				projectInfo.getPackagePath(), 
				projectInfo.getName(), 
				projectInfo.getProjectUrl(), 
				branchName);

		// The wait ended because the lock was released by a notification. A recursive-only result
		// tells the caller there is nothing to merge.
		if (lock.isReleased()) {

			ExportOptions iExportOptions = new ExportOptions();
			iExportOptions.setRecursive(true);

			return iExportOptions;

		} else {

			String aName = projectInfo.getName();
			String aURL = projectInfo.getProjectUrl();

			// The lock monitor is started before planning. It is reset again if planning fails or
			// reports an error.
			server.startLockMonitor(aURL, aName);
			ExportOptions iRet = buildMergePlan(lCompFileName, lMergeFrom,
					lMergeTo, aIsMergeSelective);

			if (iRet == null || iRet.hasFilterText()) {

				server.resetProject(aURL, aName);
			}
			return iRet;
		}
	}

	private ExportOptions buildMergePlan(String aComparePath, int aFrom,
			int aTo, boolean aSelective) {

		// Result structure
		ExportOptions iRet = new ExportOptions();

		// Convert path to {url, path}
		aComparePath = aComparePath.replaceAll("\\\\", "/"); //$NON-NLS-1$ //$NON-NLS-2$
		// A path with no '/' has no package part, so this returns null with no error text.
		int aPathEnd = aComparePath.lastIndexOf('/');

		if (aPathEnd == -1) {
			return null;
		}

		if (!aComparePath.toLowerCase().endsWith(".vpp")) { //$NON-NLS-1$

			iRet.setFilterText("Invaild path, expect vpp file : " + aComparePath); //$NON-NLS-1$
			return iRet;
		}
		
		

		if(aComparePath.equals(projectInfo.getVppPath())) {
			iRet.setFilterText("Same url: " + aComparePath); 
			return iRet;
		}
			
		// split source branch file path into package path and project name.
		String lPkgPath = aComparePath.substring(0, aPathEnd);
		// This drops the trailing ".vpp" (4 characters), so "pkg/Foo.vpp" gives the name "Foo".
		String lSrvPath = aComparePath.substring(aPathEnd + 1,
				aComparePath.length() - 4);

		this.folderPath=lPkgPath;
		this.fileName=lSrvPath;
		
		/*
		 * Get our linear integration version.
		 */
		int lLastMergedVersion = 0;

		// merge history of the destination branch, stored in the merged_rev property
		String lDstMergedInfo = server.getMergeInfo(projectInfo
				.getVppPath(), "merged_rev");

		if (lDstMergedInfo != null && lDstMergedInfo.trim().length() > 0) {

			MergeInfoStore lReader = new MergeInfoStore();
			lReader.runSelfTest(lDstMergedInfo);

			lLastMergedVersion = lReader.getLastMergedRevision(aComparePath);

		}
		
		//get source branch file merged info from source svn property
		int lLargestMergedRevision = 0;
		
		String lSrcMergedInfo = server.getMergeInfo(aComparePath, "merged_rev");
		if (lSrcMergedInfo != null && lSrcMergedInfo.trim().length() > 0) {

			MergeInfoStore lSrcMergeInfoStore = new MergeInfoStore();
			lSrcMergeInfoStore.runSelfTest(lSrcMergedInfo);

			lLargestMergedRevision = lSrcMergeInfoStore.getLargestMergedRevision(projectInfo.getVppPath());
		}
		
		// get history merged version.
		int lMergeToVppVersion=Math.max(lLastMergedVersion, lLargestMergedRevision);
	
		Logger.debug("[branch_checking2] lLastMergedVersion "+lLastMergedVersion);
		Logger.debug("[branch_checking2] lLargestMergedRevision "+lLargestMergedRevision);
		
		// Starting revision taken from the logs of both branch files.
		int lLatestVppVersion = 0;

		LogEntry[] logEntries = server.listEntries(projectInfo
				.getVppPath(), true);

		if (logEntries != null && logEntries.length > 0) {
			// The first log entry is taken as the newest revision.
			lLatestVppVersion = logEntries[0].getRevision();
		}
		
		logEntries = server.listEntries(aComparePath, true);

		if (logEntries != null && logEntries.length > 0) {
			lLatestVppVersion = Math.max(lLatestVppVersion, logEntries[0].getRevision());
		}

		Logger.debug("[branch_checking] ${firstBranchRev} "+lLatestVppVersion);
		
		// When neither side has merge history, the newest logged revision of either file is used
		// instead.
		if(lMergeToVppVersion <=0)
			lMergeToVppVersion = lLatestVppVersion;

		Logger.debug("[branch_checking] ${lastBranchRev}: "+lMergeToVppVersion);
		

		// Check data so far.
		if (lMergeToVppVersion <= 0) { // Error
			iRet.setFilterText("Get merge to revision error. "
					+ lMergeToVppVersion);
			return iRet;
		}

		int lOriginalVersion = aFrom;

		// get the log entries which need to be merge form
		LogEntry[] lVppLogEntries;

		int lSmallestVersion = lLatestVppVersion;

		Logger.info("lSmallestVersion " + lSmallestVersion);

		// Setup basic info we need to merge.
		ArrayList lMergeRevisions = new ArrayList();

		if (aSelective) {

			// In selective mode, the log is read starting from the newest known revision.
			lVppLogEntries = server.listEntriesAtRevision(aComparePath, lSmallestVersion, true);
			
			if (lVppLogEntries != null && lVppLogEntries.length > 0) {

				if (lDstMergedInfo == null) {
					lDstMergedInfo = server.getMergeInfo(projectInfo.getVppPath(), "merged_rev");
				}

				int[] iMergedRevs = null;

				if (lDstMergedInfo != null && !lDstMergedInfo.trim().equals("")) {

					MergeInfoStore lReader = new MergeInfoStore();

					lReader.runSelfTest(lDstMergedInfo);

					iMergedRevs = lReader.getMergedRevisions(aComparePath);

				}

				Logger.info("=------------------------");

				boolean lTakeInitNext = true;

				// Already merged revisions are skipped. The first revision that is not skipped
				// sets the base to the revision just before it.
				for (int z = 0, iSize = lVppLogEntries.length; z < iSize; z++) {

					LogEntry iCurrVer = lVppLogEntries[z];

					// skip revisions that were merged already
					boolean lMaybeMissed = true;
					if (iMergedRevs != null) {

						int iEnd = iMergedRevs.length;

						for (int m = 0; m < iEnd; m++) {

							if (iMergedRevs[m] == iCurrVer.getRevision()) {

								lMaybeMissed = false;
								break;
							}
						}
					}

					if (!lMaybeMissed) {
						continue;
					}

					// store version to merge
					if (lTakeInitNext) {

						lTakeInitNext = false;

						// Get first log entry we are looking at. We also need
						// the previous revision for a correct base file state.
						if (z > 0) {
							lOriginalVersion = lVppLogEntries[z - 1].getRevision();
						} else { // Use the starting version
							lOriginalVersion = lSmallestVersion;
						}
					}

					lMergeRevisions.add(iCurrVer);
				}

				// If every logged revision is already merged, a skip-plus-recursive result means
				// nothing is left to merge.
				if (lMergeRevisions.isEmpty()) {
					iRet.setSkipBinary(true);
					iRet.setRecursive(true);
					return iRet;
				}

				lVppLogEntries = new LogEntry[lMergeRevisions.size()];
				lVppLogEntries = (LogEntry[]) lMergeRevisions.toArray(lVppLogEntries);
			}
		} else {
			// Start from the requested version, but not before the branch start.
			lOriginalVersion = Math.max(lSmallestVersion, aFrom);

			lVppLogEntries = server.listEntriesInRange(aComparePath, lOriginalVersion, aTo);
		}

		// Allow all on no change
		if (lVppLogEntries == null || lVppLogEntries.length < 1) {
			// nothing to merge
			Logger.info("no log , assume all merged");
			iRet.setSkipBinary(true);
			iRet.setRecursive(true);
			return iRet;
		}

		try {

			Logger.debug("[branch_checking] first mergeRev "
					+ lOriginalVersion);

			int iEnd = lVppLogEntries.length;
			StringBuffer logs = new StringBuffer();
			// This is only for the debug log. A failure here is logged and does not stop the
			// merge.
			for (int k = 0; k < iEnd; k++) {
				LogEntry e = lVppLogEntries[k];
				logs.append(e.getRevision() + ", ");
			}
			Logger.debug("[branch_checking] mergeRevs : " + logs);

		} catch (Exception e) {
			Logger.logException(e);
		}

		File[] lProjectFiles = null;

		Logger.info("lOriginalVersion " + lOriginalVersion);

		String errorText = null;

		// Load VPP base/original file.
		File tmp = FileUtils.createTempDirectory("vptw_svn_MP");
		File lVPP = null;
		{
			// Export
			File oFile = new File(tmp, lOriginalVersion + "");
			oFile.mkdirs();
			oFile.deleteOnExit();
			File lVPPFile = new File(oFile, "o_" + lSrvPath + ".vpp"); //$NON-NLS-1$

			lVPPFile.deleteOnExit();
			lVPP = lVPPFile;

			server.exportVpp(lVPPFile.getAbsolutePath(),
        					lPkgPath,
        					lSrvPath,
        					lOriginalVersion);

			if (!lVPPFile.exists()) {
				errorText = "Cannot export " + lPkgPath + "/"
						+ lSrvPath + ".vpp" + " v " + lOriginalVersion;
				Logger.error("lErrorMsg " + errorText);
			}
		}

		File[] lMmhs = null;
		File[] lDiffs = null;
		int[] lEntries = null;

		if (errorText == null) {
			List lProjects = new ArrayList();
			List lMMHs = new ArrayList();
			List lDiffDocs = new ArrayList();
			List lMergeEntries = new ArrayList();

			SvnProject.collectExports(server, lVppLogEntries, lOriginalVersion,
					lSrvPath, lPkgPath, lProjects, lMMHs, lDiffDocs,
					lMergeEntries);

			if (lProjects.size() > 0) {
				lProjectFiles = (File[]) lProjects.toArray(new File[lProjects.size()]);
			}
			
			Logger.debug("[branch_checking] lProjectFiles: " + (lProjectFiles==null ? 0 : lProjectFiles.length));
			
			lMmhs = new File[lMMHs.size()];
			lMmhs = (File[]) lMMHs.toArray(lMmhs);
			lDiffs = new File[lDiffDocs.size()];
			lDiffs = (File[]) lDiffDocs.toArray(lDiffs);

			// Diff files that were not exported are turned into null entries, so the arrays keep
			// the same indexes as the revision list.
			for (int k = 0, iNum = lDiffs.length; k < iNum; k++) {
				if (lDiffs[k] != null && !lDiffs[k].exists()) {
					lDiffs[k] = null;
				}
			}

			lEntries = new int[lMergeEntries.size()];
			for (int k = 0, iNum = lEntries.length; k < iNum; k++) {
				lEntries[k] = ((Integer) lMergeEntries.get(k)).intValue();
			}
		}

		File iUpd = null;


		// The merge-to file is exported only when there is at least one revision to merge.
		if (errorText == null && lEntries != null && lEntries.length > 0) {

			// Export the merge-to version of the vpp file
			iUpd = new File(tmp, "tw_svn_merge_to"); //$NON-NLS-1$
			iUpd.deleteOnExit();
			server.exportVpp(iUpd.getAbsolutePath(),
        					projectInfo.getProjectUrl(),
        					projectInfo.getName(),
        					lMergeToVppVersion);
			
			
			Logger.debug("[branch_checking] _info.getProjectURL() " + projectInfo.getProjectUrl() + " ,  "
					+ "_info.getName() " + projectInfo.getName() + ""
					+ " , lMergeToVppVersion  " + lMergeToVppVersion);

			if (!iUpd.exists()) {

				errorText = "Cannot export : " + projectInfo.getVppPath()
						+ " v " + lMergeToVppVersion;
			}
		}
		
		if (errorText != null) {
			// On any error the whole temp tree is removed, and only the error text is returned.
			FileUtils.deleteRecursively(tmp, (FileFilter) null);
			iRet.setFilterText(errorText);
			return iRet;
		}

		{
			iRet.setInputEncoding(projectInfo.getPackagePath());
			iRet.setOutputEncoding(projectInfo.getName());

			// The base revision number is carried in the batch-size field, and the project path
			// and name in the encoding fields.
			iRet.setBatchSize(lOriginalVersion);
			iRet.setBaseDir(lVPP);
			iRet.setTargetFiles(lProjectFiles);
			iRet.setSourceFiles(lMmhs);
			iRet.setExcludedFiles(lDiffs);
			iRet.setVersionsFrom(lEntries);
			iRet.setLogFile(iUpd);
			iRet.setEndRevision(lMergeToVppVersion);
		}
		return iRet;

	}

	/**
	 * Get the current lock.
	 * 
	 * @param projectUrl Project URL.
	 * @param projectName Name of project.
	 * @param user User name.
	 * 
	 * @return Lock info. or null if none.
	 */
	public Identity fetchLock(String projectUrl, String projectName, String user) {

		return lock.getLock(projectUrl, projectName, user);
	}

	/**
	 * Check if locking is supported.
	 * 
	 * @return True for supported.
	 */
	public boolean canLock() {
		return lock.isLockSupported();
	}

	/**
	 * Check if unlocking is supported.
	 * 
	 * @return True for supported.
	 */
	public boolean canUnlock() {
		return lock.isUnlockSupported();
	}

	/**
	 * Drop any lock.
	 * 
	 * @param projectUrl Project URL.
	 * @param projectName Name of project.
	 * @param user User name.
	 */
	public void unlockPath(String projectUrl, String projectName, String user) {
		// Despite the name, this forcibly unlocks and cleans the destination branch. The arguments
		// are not used.
		lock.lock(projectUrl, projectName, user);
	}

	/**
	 * Get the VPP info from the server.
	 * 
	 * @param packagePath Path of project in VCS.
	 * @param projectName Name of project.
	 * @param version Version to retrieve.
	 * @param fileInfo True if for file-info view.
	 * 
	 * @return Exported project.
	 */
	public ProjectInfo getProjectForVersion(
			String packagePath, String projectName, int version,
			boolean fileInfo) {

		if (branchRepo == null) {
			// The bridge is created on first use. It reads folderPath and fileName, which are only
			// set once buildMergePlan has run.
			branchRepo = new MergeBridge(this, server, projectInfo);
		}

		return branchRepo.getProjectForVersion(packagePath,
				projectName, version, fileInfo);
	}

	public ProjectInfo listItems(String projectUrl, String projectName, int version,
			boolean fileInfo) {
		// A new provider is built on every call, and this call is not routed through the bridge.
		return new SvnVersionProvider(server, projectInfo).getProjectForVersion(
				projectUrl, projectName, version, fileInfo);
	}
}
