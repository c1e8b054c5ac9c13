/*
 * Brings a local svn project up to the newest repository revision by exporting each newer
 * revision's .mmh and .dif files into temporary folders and returning them for the inherited
 * BranchUpdater flow. updateProject records the project, creates and commits a ProjectLockTask for
 * it, and then delegates to the superclass, which calls runUpdate. runUpdate checks the URL, waits
 * on the lock while the info asks for a commit after update, and calls performUpdate.
 * performUpdate compares revisions from the svn log and calls downloadRevisions. The project and
 * lockTask fields are set only by updateProject, so the later steps rely on it having run first.
 */
package app.svn2;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.branch.ProgressHandler;
import app.checkin.serial.Identity;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectVersionInfo;
import app.commit.BranchUpdater;
import app.commit.ItemFactory;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.util.Logger;
import app.vcs.model.RemoteItem;

public class ProjectUpdater extends BranchUpdater {

    /**
     * Package-visible so RefreshListener2 can reach the commit handler through the updater.
     */
    final SvnVcs context;
    /**
     * Set by updateProject; RefreshListener2 reads it when the action fires to mark this project
     * as updated.
     */
    SvnProject project;
    private ProjectLockTask lockTask;

    public ProjectUpdater(SvnVcs context) {
        this.context = context;
    }

    @Override
	public ProjectUpdateResult updateProject(
            RemoteItem rProject,
            Project2 ioProject,
            String lVersionUrl,
            boolean prompt,
            boolean lUseLastRev,
            boolean lUpdateTabsOnly,
            ProgressHandler handler) throws Exception {

		this.project = (SvnProject) rProject;
        // A new lock task is created for each update and committed with the progress handler
        // before the inherited update starts.
        lockTask = new ProjectLockTask(context, project);
        lockTask.commit(handler);

        return super.updateProject(rProject, ioProject, lVersionUrl, prompt, lUseLastRev, lUpdateTabsOnly, handler);
	}

    @Override
    protected ItemFactory getConnection() {
        return new SvnProjectLoader(context.getClient());
    }

    @Override
    protected ActionListener createWaitListener(ProjectVersionInfo info) {
        return new RefreshListener2(this);
    }

    @Override
    protected boolean isPatchEnabled() {
        return true;
    }

    @Override
	protected ProjectUpdateResult runUpdate(ProjectVersionInfo info, String waitLabel, ProgressHandler handler) {
        String lProjectName = info.getProjectName();
        String lProjectUrl = project.getLocation().getParentUrl();
        String lVersionUrl = project.getLocation().getFullUrl();

        // A missing parent URL or project name ends the update with an error before any svn call.
        if (lProjectUrl == null || lProjectName == null) {
            ProjectUpdateResult result = new ProjectUpdateResult();
            result.setErrorMessage("Null project name.");
            return  result;
        }

        if (!context.isRepositoryPath(lVersionUrl)) {
            ProjectUpdateResult result = new ProjectUpdateResult();
            result.setErrorMessage("URL does not exist. " + lVersionUrl);
            return result;
        }

        // The loop runs only while the info asks for a commit after update; otherwise the update
        // goes ahead at once.
        while (info.isCommitAfterUpdate()) {
            lockTask.waitForCommit(waitLabel);
            // If the lock task has finished after the wait, the update is reported as cancelled.
            if (lockTask.isFinished()) {
                ProjectUpdateResult result = new ProjectUpdateResult();
                result.setCancelled(true);
                return  result;
            }

            boolean retrySVNUpdate = false;
            if (!context.getCommitHandler().shouldCheckOut(project)) {
                Identity lPI = context.getLockOwner(lVersionUrl);
                // When shouldCheckOut is false, an owner with a non-blank name leads to another
                // wait, while no owner or a blank name ends with "Lock project fail.".
                boolean lVPPLocked = lPI != null && lPI.getName() != null && !lPI.getName().trim().equals("");

                if (lVPPLocked) {
                    retrySVNUpdate = true;
                } else {
                    ProjectUpdateResult result = new ProjectUpdateResult();
                    result.setErrorMessage("Lock project fail.");
                    return result;
                }
            }

            if (retrySVNUpdate) {
                Logger.error("SVN update project cannot lock , wait again.");
                // Retries by looping back to wait again, with no limit or delay of its own. This
                // returns only once the lock succeeds, the lock task finishes, or the checkout
                // info clears.
                continue;
            }
            break;
        }

        return performUpdate(info, handler);
    }

    public ProjectUpdateResult performUpdate(ProjectVersionInfo info, ProgressHandler handler) {
        ProjectUpdateResult result = new ProjectUpdateResult();

        String lProjectName = info.getProjectName();
        String lProjectUrl = project.getLocation().getParentUrl();
        String lVersionUrl = project.getLocation().getFullUrl();
        int lMyVersion = info.getVersion();               // the version to start looking for changes
        // Log entries are requested starting at the project's known version, so that version
        // itself normally comes back as the first entry.
        LogEntry[] logEntries = context.getLogEntries(lVersionUrl, lMyVersion, -1);
        if (logEntries == null) {
            Logger.error("Update project cannot get log of URL : " + lVersionUrl);
            result.setErrorMessage("Update project cannot get log of URL : " + lVersionUrl);
            return result;
        }
        // An empty log returns the fresh result without setting an error.
        if (logEntries.length < 1) {
            Logger.error("no LogEntry : " + lVersionUrl);
            return result;
        }
        // last log entry available in the repository
        int lLastRepositoryVersion = logEntries[logEntries.length - 1].getIndex();
        Logger.info("a " + lMyVersion);
        Logger.info("b " + lLastRepositoryVersion);

        // The last log entry is taken as the newest, so the log must be in ascending order;
        // entries 10, 11 and 12 give 12. Equal revisions mean up to date, and a lower server
        // revision is an error.
        if (lLastRepositoryVersion == lMyVersion) {
            Logger.debug("same version , no need update , lLastVersion " + lLastRepositoryVersion);
            result.setVppRevision(lMyVersion);
            result.setUpToDate(true);
            return result;

        } else if (lLastRepositoryVersion < lMyVersion) {
            String lErrorMsg = "Wrong Version : Server version " + lLastRepositoryVersion + " < project version " +
                    lMyVersion + ".";
            Logger.error(lErrorMsg);
            result.setErrorMessage(lErrorMsg);
            return result;

        } else {

            String lErrorMsg = null;

            // ok so we need all the changes from last known version

            File[] lProjectFiles = null;
            File[] lMMHFiles = null;
            File[] lDiffFiles = null;
            int[] lVersions = null;

            //export vpp and updates to temp branch
            File lTempBranch = FileUtils.createTempDirectory("tw_svn");
            lTempBranch.deleteOnExit();

            if (handler != null) {
                handler.setIndeterminate(false);
                // Progress runs on a 0 to 100 scale: 15 after the optional original export, 20
                // before the revision download and 95 after it.
                handler.setMaximum(100);
                handler.setMessage(LanguageManager.getInstance().translate("Checkout revision : ") + lMyVersion);
            }
            //step1 download the vpp of the current version if flag set
            File lProjectFile = null;
            // The project file at the current revision is exported only when the info asks for it,
            // and a missing file after export is the only error that stops the update here.
            if (info.isNeedOriginalVpp() ) {
                File lProjectDir = new File(lTempBranch, lMyVersion + "");
                lProjectDir.mkdirs();
                lProjectDir.deleteOnExit();

                lProjectFile = new File(lProjectDir, lProjectName + ".vpp");
                lProjectFile.deleteOnExit();
                context.getClient().matchesAt(lProjectFile.getAbsolutePath(), lVersionUrl, lMyVersion);
                if (!lProjectFile.exists()) {
                    lErrorMsg = "Cannot export " + lProjectUrl + " v " + lMyVersion;
                    Logger.error("lErrorMsg " + lErrorMsg);
                }
            }
            if (handler != null) {
                handler.setValue(15);
            }

            if (lErrorMsg == null) {
                //download from current + 1 to latest
                List lReplayFiles = new ArrayList();
                List lSourceMMHFiles = new ArrayList();
                List lSourceDiffFiles = new ArrayList();
                List lRevisions = new ArrayList();
                if (handler != null) {
                    handler.setValue(20);
                    handler.setFraction(.75);
                }
                // downloadRevisions fills the four lists in place; its return value is not used.
                downloadRevisions(context.getClient(), logEntries, lMyVersion, lProjectName, lProjectUrl, lReplayFiles, lSourceMMHFiles, lSourceDiffFiles, lRevisions, handler);
                if (handler != null) {
                    handler.finishStep();
                    handler.setValue(95);
                }

                // lProjectFiles stays null when no replay files were collected.
                if (lReplayFiles.size() > 0) {
                    lProjectFiles = (File[]) lReplayFiles.toArray(new File[lReplayFiles.size()]);
                }
                lMMHFiles = (File[]) lSourceMMHFiles.toArray(new File[lSourceMMHFiles.size()]);
                lDiffFiles = (File[]) lSourceDiffFiles.toArray(
                        new File[lSourceDiffFiles.size()]);

                //drop diff files that were not exported
                File lChunk = null;
                int lSize = lDiffFiles.length;
                // A .dif file that failed to export becomes a null slot rather than being removed,
                // so lDiffFiles stays index-aligned with lMMHFiles and lVersions.
                for (int i = 0; i < lSize; i++) {
                    lChunk = lDiffFiles[i];
                    if (lChunk != null && !lChunk.exists()) {
                        lDiffFiles[i] = null;
                    }
                }

                lSize = lRevisions.size();
                lVersions = new int[lSize];
                for (int i = 0; i < lSize; i++) {
                    lVersions[i] = ((Integer) lRevisions.get(i)).intValue();
                }
            }
            if (handler != null) {
                handler.close();
            }

            // On error the whole temporary branch is deleted before returning.
            if (lErrorMsg != null) {
                FileUtils.deleteRecursively(lTempBranch, (FileFilter) null);
                result.setErrorMessage(lErrorMsg);
                return result;
            }

            result.setChildren(lProjectFiles);
            result.setStaged(lMMHFiles);
            result.setOriginalProjectFile(lProjectFile);
            result.setDifFiles(lDiffFiles);
            result.setVersions(lVersions);
            result.setProjectId(info.getProjectId());
            result.setProjectName(lProjectName);

            // Both revisions are set to the newest repository revision, even if some revisions
            // failed to export.
            result.setVppRevision(lLastRepositoryVersion);
            result.setProjectRevision(lLastRepositoryVersion);


            return result;
        }
    }

    /**
     * Exports the .mmh and .dif files of every revision newer than lExistingRevision
     * into a temporary directory.
     *
     * @param logEntries
     * @param lExistingRevision int
     * @param lProjectName String
     * @param lProjectUrl  String
     * @param lReplayFiles List
     * @param lSourceMMHFiles List, receives the exported .mmh files
     * @param lSourceDiffFiles List, receives the .dif files
     * @param lRevisionList List, receives the revision numbers
     * @return always null
     */
    static String downloadRevisions(SvnHelper client, LogEntry[] logEntries,
                                    int lExistingRevision, String lProjectName,
                                    String lProjectUrl, List lReplayFiles,
                                    List lSourceMMHFiles, List lSourceDiffFiles,
                                    List lRevisionList, ProgressHandler handler) {

        // A null log returns at once and leaves the lists untouched.
        if (logEntries == null) {
            Logger.error("LogEntry null");
            return null;
        }

        LogEntry[] logs = logEntries;
        int lExistingVersion = lExistingRevision;
        String lName = lProjectName;
        String lUrl = lProjectUrl;
        List lNewFiles = lSourceMMHFiles;
        List lDiffFiles = lSourceDiffFiles;
        List lVersions = lRevisionList;

        // This temporary directory holds one subfolder per revision: revision 12 writes
        // 12/<name>.mmh and 12/<name>.dif.
        File lSrcBranch = FileUtils.createTempDirectory("tw_upef");
        lSrcBranch.deleteOnExit();
		String lFile = null;
		int lSize = logs.length;
		// The maximum is the number of log entries, and the value is the entry index, so skipped
		// older entries still advance the progress.
		if (handler != null)
			handler.setMaximum(lSize);
		for (int i = 0; i < lSize; i++) {
			LogEntry lEntry = logs[i];
			// Only revisions above the existing one are exported; with an existing revision of 10
			// and a log of 10, 11 and 12, only 11 and 12 are exported.
			int lRevision = lEntry.getIndex();
			// only descendant versions
			if (lRevision > lExistingVersion) {
				if (handler != null) {
					handler.setMessage(LanguageManager.getInstance().translate("Checkout revision : ") + lRevision);
					handler.setValue(i);
				}

				File mmhDir = new File(lSrcBranch, lRevision + "");
				mmhDir.mkdirs();
				mmhDir.deleteOnExit();

				File mmhFile = new File(mmhDir, lName + ".mmh");
				// The .dif file shares the revision folder with the .mmh file, which was already
				// created just above.
				File difDir = new File(lSrcBranch, lRevision + "");
				File difFile = new File(difDir, lName + ".dif");

				client.matchesAt(mmhFile.getAbsolutePath(), PathUtils.join(lUrl, lName + ".mmh"), lRevision);
				client.matchesAt(difFile.getAbsolutePath(), PathUtils.join(lUrl, lName + ".dif"), lRevision);
				mmhFile.deleteOnExit();
				difFile.deleteOnExit();

				// A revision is recorded only when its .mmh file was exported; its .dif file is
				// added even if missing, and performUpdate later nulls such entries.
				if (!mmhFile.exists()) {
					Logger.error("cannot export " + lUrl + " v " + lRevision);
				} else {
					lDiffFiles.add(difFile);
					lNewFiles.add(mmhFile);
					lVersions.add(new Integer(lRevision));
				}
			}
		}
		return lFile;
	}

}
