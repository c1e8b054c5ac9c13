/*
 * Updates a working copy to the newest CVS revision of a branch item by downloading the
 * per-revision .mmh and .dif files into a temporary folder. updateProject records the item and
 * starts a CvsUpdateTracker before delegating to BranchUpdater. runUpdate and buildUpdateResult
 * read both of these, so they depend on that call coming first. runUpdate may wait for a pending
 * commit; buildUpdateResult compares versions and exports each missing revision.
 */
package app.cvs;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import app.branch.ProgressHandler;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectVersionInfo;
import app.commit.BranchUpdater;
import app.commit.ItemFactory;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.vcs.model.RemoteItem;
import app.project.Project2;
import app.util.Logger;

public class CvsUpdater extends BranchUpdater {
	/**
	 * Package-visible, along with info, so CvsRefreshListener can mark the item updated.
	 */
	final CvsProvider manager;
	private CvsUpdateTracker updateTask;
	BranchItem info;

	public CvsUpdater(CvsProvider aManager) {
		this.manager = aManager;
	}

	/**
	 * Update the given (branch) using the project descriptor.
	 */
	@Override
	public ProjectUpdateResult updateProject(RemoteItem aBranch, Project2 aProject, String aWorkingCopy, boolean aSaveProject, boolean aLastRevision, boolean aIndexAdvance, ProgressHandler aProgress) throws Exception {
		this.info = (BranchItem) aBranch;
		this.updateTask = new CvsUpdateTracker(manager, info);
		this.updateTask.commit(aProgress);
		return super.updateProject(aBranch, aProject, aWorkingCopy, aSaveProject, aLastRevision, aIndexAdvance, aProgress);
	}

	@Override
	protected boolean isPatchEnabled() {
		return false;
	}

	@Override
	protected ItemFactory getConnection() {
		return new CvsProjectProvider(manager.getClient());
	}

	@Override
	protected ActionListener createWaitListener(ProjectVersionInfo aInfo) {
		return new CvsRefreshListener(this);
	}

	@Override
	protected ProjectUpdateResult runUpdate(ProjectVersionInfo aInfo, String aWorkingCopy, ProgressHandler aProgress) {
		if (aInfo.isCommitAfterUpdate()) {
			// If the tracker reports finished after waiting, the update returns a cancelled result
			// and nothing is exported.
			updateTask.waitForCommit(aWorkingCopy);
			if (this.updateTask.isFinished()) {
				ProjectUpdateResult lInfo = new ProjectUpdateResult();
				lInfo.setCancelled(true);
				return lInfo;
			}
			manager.getDialogCallback().shouldCheckOut(info);
		}
		return buildUpdateResult(aInfo, aProgress);
	}

	public ProjectUpdateResult buildUpdateResult(ProjectVersionInfo aInfo, ProgressHandler aProgress) {
		ProjectUpdateResult lUpdateResult = new ProjectUpdateResult();
		String lProjectName = aInfo.getProjectName();
		ModuleLocation lLocation = info.getInfo();
	  	CvsRoot lRoot = lLocation.getRepository();
	  	String lRp = lLocation.getDirectory();
		String lModuleName = lLocation.getFullPath();
		String lBranchName = info.getSubtitle();
		File lVpp = manager.getVppFile(new File(aInfo.getComment()), lProjectName);//get local vpp
		// check branch
		if (lBranchName != null && !lBranchName.trim().equals("")) {
			String lError = manager.checkBranchExists(lRoot, lModuleName, lBranchName);
			if (lError!= null && !lError.trim().equals("")) {
				lUpdateResult.setErrorMessage(lError);
				return lUpdateResult;
			}
		}
		int lVersion = aInfo.getVersion();//version in local project
		int lLastVersion = manager.getLatestIndex(lRoot, lVpp.getAbsolutePath(), lBranchName);
		Logger.info("lVersion " + lVersion);
		// Equal versions mean up to date; a server version below the local one is reported as an
		// error rather than downgraded.
		if (lLastVersion == lVersion) {
			Logger.debug("same version , no need update , lLastVersion " + lLastVersion);
			lUpdateResult.setVppRevision(lVersion);
			lUpdateResult.setProjectRevision(lVersion);
			lUpdateResult.setUpToDate(true);
			return lUpdateResult;
		} else if (lLastVersion < lVersion) {
			String lError = "Wrong Version : Server version " + lLastVersion + " < project version " + lVersion + ".";
			Logger.error(lError);
			lUpdateResult.setErrorMessage(lError);
			return lUpdateResult;
		}
		// export original file
		File lOriginal = null;
		// download difs files
		File lMmh = null;
		File lDif = null;
		String lErrorMessage = null;
		// On every error path below this folder is deleted recursively; on success the staged
		// files inside it are returned.
		File lTmp = FileUtils.createTempDirectory("tw_cvs");
		lTmp.deleteOnExit();
		CvsClient lClient = manager.getClient();
		if (aProgress != null) {
			aProgress.setIndeterminate(false);
			aProgress.setMaximum(100);
			aProgress.setMessage(LanguageManager.getInstance().translate(
					"Checkout revision : " + lVersion));
		}
		// The project file at the local revision is exported only on request, into a subfolder
		// named after that revision; a failed export ends the update.
		if (aInfo.isNeedOriginalVpp()) {
			lMmh = new File(lTmp, "" + lVersion);
			lMmh.mkdirs();
	      	lMmh.deleteOnExit();
	      	String lTag = CvsTagNames.buildTag(lBranchName, lVersion);
	      	boolean lMMhDownloadResult = lClient.exportFiles(lRoot, new String []{lModuleName}, lMmh, lTag);
			if (!lMMhDownloadResult) {
      			lErrorMessage = "Export fail : " + lRp;
      			Logger.error(lErrorMessage);
      			FileUtils.deleteRecursively(lTmp, (FileFilter)null);
      			lUpdateResult.setErrorMessage(lErrorMessage);
      			return lUpdateResult;
      		}
			lOriginal = new File(lMmh, lProjectName + ".vpp");
		}
		// The bar's range becomes the number of revisions to fetch, so each loop step below
		// advances it by one.
		if (aProgress != null) {
			aProgress.setValue(10);
			aProgress.setProgress(.9);
			aProgress.setMaximum(lLastVersion - lVersion);
		}

		ArrayList lStagedList = new ArrayList();
		ArrayList lDifList = new ArrayList();
		ArrayList lVersionList = new ArrayList();
		// Example: local 3 and server 5 fetch revisions 4 and 5 into tmp/4 and tmp/5, each holding
		// <name>.mmh and, when present, <name>.dif.
		for (int i = lVersion + 1; i <= lLastVersion; i++) {
			if (aProgress != null) {
				aProgress.setMessage(LanguageManager.getInstance().translate(
				"Checkout revision : " + i));
				aProgress.setValue(i - lVersion);
			}
			int lRevision = i;
			lMmh = new File(lTmp, "" + lRevision);
			lMmh.mkdirs();
			lMmh.deleteOnExit();
			String lTag = CvsTagNames.buildTag(lBranchName, lRevision);
			String lDirPath = PathUtils.join(lRp, lProjectName);
			String lMmhPath = lDirPath + ".mmh";
			String lDifPath = lDirPath + ".dif";
			// Export results are not checked; success is judged by whether the .mmh file appeared.
			lClient.exportFiles(lRoot, new String[] {lMmhPath}, lMmh, lTag);
			lClient.exportFiles(lRoot, new String[] {lDifPath}, lMmh, lTag);
			lMmh = new File(lMmh, lProjectName + ".mmh");
			lDif = new File(lMmh.getParentFile(), lProjectName + ".dif");
			lMmh.deleteOnExit();
			lDif.deleteOnExit();
			boolean lMMhDownloadResult = lMmh.exists();
			if (lMMhDownloadResult) {
				lStagedList.add(lMmh);
				lDifList.add(lDif);
				lVersionList.add(new Integer(lRevision));
			} else {
				// The first missing .mmh stops the loop, so later revisions are not tried and the
				// whole download is discarded below.
				lErrorMessage = "cannot export " + lRp + " v " + lRevision;
				Logger.error("lErrorMsg " + lErrorMessage);
				Logger.error("lMmh " + lMmh + " " + lMmh.exists());
				break;
			}
		}
		if (aProgress != null) {
			aProgress.hide();
		}
		if (lErrorMessage != null) {
			FileUtils.deleteRecursively(lTmp, (FileFilter)null);
			lUpdateResult.setErrorMessage(lErrorMessage);
			return lUpdateResult;
		}
		File[] lStaged = (File[]) lStagedList.toArray(new File[lStagedList.size()]);
		File[] lDifArr = (File[]) lDifList.toArray(new File[lDifList.size()]);
		// A missing .dif becomes a null slot rather than being dropped, keeping the dif array
		// index-aligned with the staged .mmh files and the versions.
		for (int i = 0, n = lDifArr.length; i < n; i++) {
			if (lDifArr[i] != null && !lDifArr[i].exists()) {
				lDifArr[i] = null;
			}
		}
		// Unboxes the recorded revision numbers into the parallel int array.
		int lSize = lVersionList.size();
		int [] lVersions = new int[lSize];
		for (int i = 0; i < lSize; i++) {
			lVersions[i] = ((Integer)lVersionList.get(i)).intValue();
		}

		lUpdateResult.setStaged(lStaged);
		lUpdateResult.setOriginalProjectFile(lOriginal);
		lUpdateResult.setDifFiles(lDifArr);
		lUpdateResult.setVersions(lVersions);
		lUpdateResult.setProjectId(aInfo.getProjectId());
		lUpdateResult.setProjectName(lProjectName);
		// Both revisions are set to the server's latest, which is the last one downloaded.
		lUpdateResult.setVppRevision(lLastVersion);
		lUpdateResult.setProjectRevision(lLastVersion);
		if (aProgress != null) {
			aProgress.complete();
		}
		return lUpdateResult;
	}
}
