/*
 * Brings a local Perforce project up to the server's latest revision. The public updateProject
 * stores the entry and a ProjectLocker, runs the lock commit, and then defers to the base updater.
 * The base updater calls back into runUpdate, which may lock the file and wait for another
 * committer before the export. The versioned updateProject exports one .mmh file, and a .dif file
 * where present, for each newer revision into a temp directory. It returns them as index-aligned
 * arrays. Because the fields are set in the first call, they must be set before runUpdate or
 * UpdateListener use them.
 */
package vcs.perforce;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.branch.ProgressHandler;
import app.checkin.serial.Identity;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectVersionInfo;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.vcs.model.RemoteItem;
import app.commit.BranchUpdater;
import app.commit.ItemFactory;
import app.util.Logger;
import app.project.Project2;

public class ProjectUpdater extends BranchUpdater {
	
	final PerforceProvider context;

	/**
	 * Set by the public updateProject. It is read by runUpdate and by UpdateListener, which share
	 * this package.
	 */
	PerforceFile project;
	
	private ProjectLocker locker;
	public ProjectUpdater(PerforceProvider context) {
		this.context = context;
	}
	
	@Override
	public ProjectUpdateResult updateProject(RemoteItem entry, Project2 project, String localPath, boolean autoLock,
			boolean needOriginalVpp, boolean forceUpdate, ProgressHandler progress) throws Exception {
		this.project = (PerforceFile)entry;
		locker = new ProjectLocker(context, this.project);
		locker.commit(progress);
		return super.updateProject(entry, project, localPath, autoLock, needOriginalVpp, forceUpdate, progress);
	}

	@Override
	protected ItemFactory getConnection() {
		return new PerforceFetcher(context);
	}

	@Override
	protected ActionListener createWaitListener(ProjectVersionInfo versionInfo) {
		return new UpdateListener(this);
	}

	@Override
	protected boolean isPatchEnabled() {
		return false;
	}

	@Override
	protected ProjectUpdateResult runUpdate(ProjectVersionInfo versionInfo, String path, ProgressHandler worker) {
		PerforceLocation location = project.getLocation();
		
		PerforceConnection connection = location.getConnection();
		String dir = location.getDirectory();
		String fileName = versionInfo.getProjectName();
		String clientName = project.getClientName();
		// The loop runs only when a commit follows the update. Otherwise control goes straight to
		// the export.
		while (versionInfo.isCommitAfterUpdate()) {
			File projectFile = context.getVppFile(new File(versionInfo.getComment()), fileName);
			P4Adapter helper = context.getP4Helper();
			helper.lockFile(connection, projectFile.getAbsolutePath(), clientName, projectFile.getParentFile().getAbsolutePath());
			locker.waitForCommit(path);
			// A finished locker means the wait was abandoned, so the update is reported as
			// cancelled rather than failed.
			if (locker.isFinished()) {
				ProjectUpdateResult result = new ProjectUpdateResult();
				result.setCancelled(true);
				return result;
			}
			if (!context.getCommitHandler().shouldCheckOut(project)) {
				Identity id = context.getFileRevision(connection,  dir, fileName, clientName);
				// No holder name means the lock could not be obtained at all, so the update stops
				// with an error instead of retrying.
				if (id == null || id.getName() == null || id.getName().trim().equals("")) {
					ProjectUpdateResult result = new ProjectUpdateResult();
					result.setErrorMessage("Lock project fail.");
					return result;
				} else {
					// someone else still holds the lock, so try again
					Logger.error("SVN update project cannot lock , wait again.");
					// Retries by looping back to lock and wait again, so each wait for another
					// holder reuses the same stack frame.
					continue;
				}
			}
			break;
		}
		return updateProject(versionInfo, worker);
	}

	public ProjectUpdateResult updateProject(ProjectVersionInfo versionInfo, ProgressHandler progress) {
		ProjectUpdateResult result = new ProjectUpdateResult();
		
		String comment = versionInfo.getComment();
		PerforceFile file = project;
		int version = versionInfo.getVersion();
		// The value returned is treated as the server's latest revision and compared with the
		// local version.
		int lastRevision = context.submitFiles(file, comment);
		if (lastRevision == version) {
			Logger.debug("same version , no need update , lLastVersion " + lastRevision);
			result.setVppRevision(version);
			result.setUpToDate(true);
			return result;
		}
		// A server revision below the local one is an error. An equal one is already up to date,
		// with nothing exported.
		if (lastRevision < version) {
			String error = "Wrong Version : Server version " + lastRevision + " < project version "
					+ version + ".";
			Logger.error(error);
			result.setErrorMessage(error);
			return result;
		}
		String fileName = versionInfo.getProjectName();

		PerforceLocation location = file.getLocation();
		
		PerforceConnection connection = location.getConnection();
		String dir = location.getDirectory();
		
		File originalProjectFile = null;

		File[] files = null;
		File[] dif = null;
		int[] versions = null;
		String errorMessage = null;
		// A one-element array, so the export calls can hand back a server message.
		String[] message = {null};
		File dest = FileUtils.createTempDirectory("tw_p4");
		dest.deleteOnExit();
		if(progress != null){
			progress.setIndeterminate(false);
			progress.setMaximum(100);
			progress.setMessage(LanguageManager.getInstance().translate(
					"Checkout revision : " + version));
		}
		
		// The original .vpp is exported under a folder named after the local version. This folder
		// never clashes with the later revision folders, which start at version+1.
		if (versionVppNeeded(versionInfo)) {
			File exportDir = new File(dest, "" + version);
			exportDir.mkdirs();
			exportDir.deleteOnExit();
			if (!context.exportVpp(connection, dir, fileName, exportDir, version,
					message)) {
				String error = "Export fail : " + dir;
				Logger.error(error);
				FileUtils.deleteRecursively(dest, (FileFilter) null);
				result.setErrorMessage(error);
				return result;
			}
			originalProjectFile = new File(exportDir, fileName + ".vpp");
		}
		if(progress != null){
			progress.setValue(10);
			progress.setFraction(0.9);
			// For example, local version 3 and server revision 6 give a maximum of 3 steps, one
			// per revision 4, 5 and 6.
			progress.setMaximum(lastRevision - version);
		}
		
		// one .mmh (and optional .dif) per revision after the local one
		List<File> mmhs = new ArrayList<File>();
		List<File> difs = new ArrayList<File>();
		List<Integer> versionsList = new ArrayList<Integer>();
		// For local version 3 and server revision 6, this exports revisions 4, 5 and 6, each into
		// its own numbered folder under the temp directory.
		for (int i = version + 1; i <= lastRevision; i++) {
			int versionForName = i;
			if(progress != null){
				progress.setMessage(LanguageManager.getInstance().translate(
						"Checkout revision : " + versionForName));
				progress.setValue(versionForName - version);
			}
			File dir_i = new File(dest, "" + versionForName);
			dir_i.mkdirs();
			dir_i.deleteOnExit();
			context.exportMmh(connection, dir, fileName, dir_i, versionForName, message);
			context.exportDif(connection, dir, fileName, dir_i, versionForName, message);
			File mmh = new File(dir_i, fileName + ".mmh");
			File difFile = new File(dir_i, fileName + ".dif");
			mmh.deleteOnExit();
			// Only the .mmh file is required. The first revision without one ends the loop, and
			// the whole temp directory is discarded below.
			if (mmh.exists()) {
				mmhs.add(mmh);
				difs.add(difFile);
				versionsList.add(new Integer(versionForName));
			} else {
				errorMessage = "cannot export " + dir + " v " + versionForName;
				if (message[0] != null) {
					errorMessage += "\n" + message[0];
				}
				Logger.error("lErrorMsg " + errorMessage);
				Logger.error("lMmh " + mmh + " " + mmh.exists());
				break;
			}
		}

		if (errorMessage != null) {
			FileUtils.deleteRecursively(dest, (FileFilter) null);
			result.setErrorMessage(errorMessage);
			return result;
		}

		files = mmhs.toArray(new File[mmhs.size()]);
		dif = difs.toArray(new File[difs.size()]);
		// Missing .dif files become null entries, so index i still lines up with files[i] and
		// versions[i].
		for (int i = 0; i < dif.length; i++) {
			if (dif[i] == null || !dif[i].exists()) {
				dif[i] = null;
			}
		}
		versions = new int[versionsList.size()];
		for (int i = 0; i < versions.length; i++) {
			versions[i] = versionsList.get(i).intValue();
		}
		result.setStaged(files);
		result.setOriginalProjectFile(originalProjectFile);
		result.setDifFiles(dif);
		result.setVersions(versions);
		result.setProjectId(versionInfo.getProjectId());
		result.setProjectName(fileName);
		// Both revisions are reported as the server's latest, which the exported range now
		// reaches.
		result.setVppRevision(lastRevision);
		result.setProjectRevision(lastRevision);
		
		if(progress != null){
			progress.complete();
			progress.close();
		}
		return result;
	}
	
	private boolean versionVppNeeded(ProjectVersionInfo versionInfo) {
		return versionInfo.isNeedOriginalVpp();
	}
}
