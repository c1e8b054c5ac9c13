/*
 * Subversion-backed access to a versioned project: locked updates, history export, lock queries
 * and per-version project lookup. updateLocked checks the project name, URL and .vpp path,
 * optionally takes the project lock, then calls updateFromRepository and resets the project when
 * the result carries an error. updateFromRepository reads log entries from the caller's version
 * onward, compares the newest revision, and exports the original .vpp plus per-revision .mmh and
 * .dif files, the latter through collectExports. Lock queries, the server path and the progress
 * listener all go through the LockManager built in the constructor.
 */
package vcs.sync;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.checkin.serial.Identity;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectVersionInfo;
import app.tree5.FileUtils;
import app.svn.SvnProvider;
import app.svn2.LogEntry;
import app.teamwork.ProgressListener;
import app.util.Logger;

/**
 * Subversion specific implementation of project version access.
 */

public class SvnProject extends RepositoryBase implements VersionedProject
{

    /**
     * SVN model entry whose project URL and .vpp path feed the server calls below.
     */
    final app.svn.model.ProjectInfo project;
    /**
     * Lock manager over the same server and project; isLocked, isUpdatable, getLockStatus,
     * getServerPath and setProgressListener delegate to it.
     */
    private LockManager svnClient;

    public SvnProject(SvnProvider provider, app.svn.model.ProjectInfo project)
    {
        super(provider);
        this.project = project;
        // Built after project is assigned, because the manager receives this.project and would
        // otherwise get null.
        this.svnClient = new LockManager(server, this.project);
    }

    /**
     * Locks the repository and completes the project update 
     * @param info the project version details
     * @param session passed on to the lock handling
     * @return the result of the update
    */

    public ProjectUpdateResult updateLocked(ProjectVersionInfo info, String session)
    {
        String projectName = info.getProjectName();
        String projectTitle = project.getProjectUrl();
        Logger.info("lProjectName " + projectName);
        Logger.info("lProjectURL " + projectTitle);
        // Both values go into the later server calls, so either being null ends the update with an
        // error result before the server is contacted.
        if (projectTitle == null || projectName == null)
        {
            ProjectUpdateResult result = new ProjectUpdateResult();
            result.setErrorMessage("Null project name.");
            return result;
        }
        String entryName = project.getVppPath();
        // The .vpp path must exist on the server before any lock is attempted; otherwise an error
        // result is returned.
        if (!server.urlExists(entryName))
        {
            ProjectUpdateResult result = new ProjectUpdateResult();
            result.setErrorMessage("URL does not exist. ");
            return result;
        }

        // Locking happens only when a commit is to follow the update; otherwise the method goes
        // straight to updateFromRepository.
        if (info.isCommitAfterUpdate())
        {
            svnClient.waitForLock(session, info.getProjectId(), projectName, projectTitle, info.getComment());
            // If the lock manager reports released after waiting, the update is treated as
            // cancelled and no repository work is done.
            if (svnClient.isReleased())
            {
                ProjectUpdateResult result = new ProjectUpdateResult();
                result.setCancelled(true);
                return result;
            }
            // When the lock cannot be started, the current holder decides: a non-blank holder name
            // restarts the whole method from the top, URL check and lock wait included.
            if (!server.startLockMonitor(projectTitle, projectName))
            {
                Identity identity = server.getProjectLock(projectTitle, projectName);
                if (identity != null && identity.getName() != null && !identity.getName().trim().equals(""))
                {
                    Logger.error("SVN update project cannot lock , wait again.");
                    // another user holds the lock, try again
                    return updateLocked(info, session);
                }
                // Lock failure with no named holder gives an error result; the reset below is not
                // reached on this path.
                ProjectUpdateResult result = new ProjectUpdateResult();
                result.setErrorMessage("Lock project fail.");
                return result;
            }
        }

        // Reached after a successful lock or when no commit was requested.
        ProjectUpdateResult result = updateFromRepository(info);

        // Only results carrying an error message trigger the reset; up-to-date results and
        // cancelled ones, which returned earlier, do not.
        if (result.getErrorMessage() != null)
        {
            server.resetProject(projectTitle, projectName);
        }
        return result;
    }

    /**
     * Returns the result from updating change history from the repository - does not
     * release lock (if one is established).
     * @param info project information
     * @return the result of the update
    */

    public ProjectUpdateResult updateFromRepository(ProjectVersionInfo info)
    {
        ProjectUpdateResult result = new ProjectUpdateResult();
        String projectName = info.getProjectName();
        String projectTitle = project.getProjectUrl();
        int currentVersion = info.getVersion();
        // Entries are read from the caller's version onward; the newest revision is taken from the
        // last entry.
        LogEntry[] logs = server.listEntriesAt(projectTitle, currentVersion);
        // A null list means the log could not be read, reported as an error.
        if (logs == null)
        {
            Logger.error("Update project cannot get log of URL : " + projectTitle);
            result.setErrorMessage("Update project cannot get log of URL : " + projectTitle);
            return result;
        }
        // An empty list returns the fresh result with no error, no up-to-date flag and no staged
        // files.
        if (logs.length < 1)
        {
            Logger.error("no LogEntry : " + projectTitle);
            return result;
        }
        // Example: current version 12 and entries at revisions 12, 13 and 15 give newVersion 15,
        // so revisions 13 and 15 are exported.
        int newVersion = logs[logs.length - 1].getRevision();
        Logger.info("a " + currentVersion);
        Logger.info("b " + newVersion);
        // Equal revisions mean nothing to export; the result is marked up to date at the current
        // version.
        if (newVersion == currentVersion)
        {
            Logger.debug("same version , no need update , lLastVersion " + newVersion);
            result.setVppRevision(currentVersion);
            result.setUpToDate(true);
            return result;
        }
        else if (newVersion < currentVersion)
        {
            // A server revision older than the project's own is an error, not a downgrade.
            String error = "Wrong Version : Server version " + newVersion + " < project version " + currentVersion + ".";
            Logger.error(error);
            result.setErrorMessage(error);
            return result;
        }
        String error = null;
        File[] children = null;
        File[] staged = null;
        File[] difFiles = null;
        int[] versions = null;
        File tempdir = FileUtils.createTempDirectory("tw_svn");
        // Registered before its children, so deleteOnExit removes it after them, since the JVM
        // deletes registrations in reverse order.
        tempdir.deleteOnExit();
        File f = null;
        // The original .vpp is exported only on request, into a subfolder named after the current
        // version; otherwise f stays null in the result.
        if (info.isNeedOriginalVpp())
        {
            File dest = new File(tempdir, "" + currentVersion);
            dest.mkdirs();
            dest.deleteOnExit();
            f = new File(dest, projectName + ".vpp");
            f.deleteOnExit();
            server.exportVpp(f.getAbsolutePath(), projectTitle, projectName, currentVersion);
            // Export success is judged by the file existing, not by any return value.
            if (!f.exists())
            {
                error = "Cannot export " + projectTitle + " v " + currentVersion;
                Logger.error("lErrorMsg " + error);
            }
        }
        // A failed original export skips all history collection.
        if (error == null)
        {
            ArrayList filelist = new ArrayList();
            ArrayList mmhList = new ArrayList();
            ArrayList difList = new ArrayList();
            ArrayList versionList = new ArrayList();
            // Failed revisions are skipped rather than aborting, so versions can have gaps: with
            // entries 13, 14 and 15 and 14 failing, versions becomes [13, 15].
            collectExports(server, logs, currentVersion, projectName, projectTitle, filelist, mmhList, difList, versionList);
            // children stays null unless the list has entries.
            if (filelist.size() > 0)
            {
                children = (File[])filelist.toArray(new File[filelist.size()]);
            }
            staged = (File[])mmhList.toArray(new File[mmhList.size()]);
            difFiles = (File[])difList.toArray(new File[difList.size()]);
            // Missing diffs become null so the arrays stay index-aligned with staged and versions;
            // a null entry means that revision has no diff.
            for (int i = 0, n = difFiles.length; i < n; i++)
            {
                if (difFiles[i] != null && !difFiles[i].exists())
                {
                    difFiles[i] = null;
                }
            }
            int l = versionList.size();
            versions = new int[l];
            for (int i = 0; i < l; i++)
            {
                versions[i] = ((Integer)versionList.get(i)).intValue();
            }
        }
        // The only error that can reach here is the original export; its temp directory is removed
        // before reporting.
        if (error != null)
        {
            FileUtils.deleteRecursively(tempdir, (FileFilter) null);
            result.setErrorMessage(error);
            return result;
        }
        result.setChildren(children);
        result.setStaged(staged);
        result.setOriginalProjectFile(f);
        result.setDifFiles(difFiles);
        result.setVersions(versions);
        result.setProjectId(info.getProjectId());
        result.setProjectName(projectName);
        // Both the .vpp revision and the project revision are set to the newest log revision.
        result.setVppRevision(newVersion);
        result.setProjectRevision(newVersion);
        return result;
    }

    /**
     * Walks the log entries, exporting .mmh and .dif files for each revision above currentVersion
     * into its own temp directory, and appends to the three lists in step so their indices match.
     * A revision whose .mmh is missing is logged and skipped, and its .dif is not added even if
     * present. Always returns null.
     */
    static String collectExports(SvnProvider server, LogEntry[] logs, int currentVersion, String projectName, String projectTitle,
            List files, List mmhList, List difList, List versionList)
    {
        if (logs == null)
        {
            Logger.error("LogEntry null");
            return null;
        }
        // Local aliases of the parameters; they refer to the same lists, so additions reach the
        // caller.
        LogEntry[] logs2 = logs;
        int currentVersion2 = currentVersion;
        String projectName2 = projectName;
        String projectTitle2 = projectTitle;
        List mmhList2 = mmhList;
        List difList2 = difList;
        List versionList2 = versionList;

        // A separate temp directory from updateFromRepository's, so the error cleanup there does
        // not remove these files; they go only through deleteOnExit.
        File tempdir = FileUtils.createTempDirectory("tw_upef");
        tempdir.deleteOnExit();
        for (int i = 0; i < logs2.length; i++)
        {
            int version = logs2[i].getRevision();
            // Entries at or below currentVersion are already held by the caller and are skipped.
            if (version > currentVersion2)
            {
                File dest = new File(tempdir, "" + version);
                dest.mkdirs();
                dest.deleteOnExit();
                File mmh = new File(dest, projectName2 + ".mmh");
                File dif = new File(dest, projectName2 + ".dif");
                // Both exports are attempted, but only the .mmh file's existence decides whether
                // the revision is kept.
                server.exportMmh(mmh.getAbsolutePath(), projectTitle2, projectName2, version);
                server.exportDif(dif.getAbsolutePath(), projectTitle2, projectName2, version);
                mmh.deleteOnExit();
                dif.deleteOnExit();
                if (!mmh.exists())
                {
                    Logger.error("cannot export " + projectTitle2 + " v " + version);
                }
                else
                {
                    mmhList2.add(mmh);
                    difList2.add(dif);
                    versionList2.add(new Integer(version));
                }
            }
        }
        return null;
    }

    /**
     * Returns a listener for vcs-specific events.
     * @param info the current versioned project details
     * @returns the created listener
    */

    public ActionListener createActionListener(ProjectVersionInfo info)
    {
        return new SvnActionListener(this);
    }

    /**
     * Returns the project information for a specific version.
    */

    public ProjectInfo getProjectForVersion(String name, String location, int version, boolean checkChildren)
    {
        // A new version provider is built for each call over the same server and project.
        return new SvnVersionProvider(server, project).getProjectForVersion(name, location, version, checkChildren);
    }

    /**
     * Returns the lock status of the repository.
     * @returns the current lock state
    */

    public Identity getLockStatus(String projectName, String projectPath, String userName, String extra)
    {
        // A blank extra argument first unlocks, so the returned lock reflects the state after that
        // unlock.
        if (extra == null || extra.trim().equals(""))
        {
            svnClient.unlock(projectName, projectPath, userName);
        }
        // Queries the lock manager for the holder of the given project lock.
        return svnClient.getLock(projectName, projectPath, userName);
    }

    /**
     * Returns the lock status of the repository.
     * @returns the current lock state
    */

    public boolean isLocked()
    {
        return svnClient.isLockSupported();
    }

    /**
     * Returns whether the repository can be updated.
     * @returns true if the repository can be updated
    */

    public boolean isUpdatable()
    {
        return svnClient.isUnlockSupported();
    }

    /**
     * Returns the server filename for the indicated locked entry.
     * @returns the server filename
    */

    public String getServerPath(String projectName, String projectPath, String userName)
    {
        // Delegates to the lock manager's lock call and returns its string.
        return svnClient.lock(projectName, projectPath, userName);
    }

    /**
     * Sets the current listener for update events.
     * @param listener a reference to the new handler
    */

    public void setProgressListener(ProgressListener listener)
    {
        svnClient.setListener(listener);
    }
}
