package vcs.sync;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import app.checkin.serial.Identity;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectVersionInfo;
import app.tree5.FileUtils;
import app.perforce.model.RevisionEntry;
import app.teamwork.ProgressListener;
import perforce.PerforceVcs;
import app.util.Logger;
import vcs.perforce.PerforceConnection;

/**
 * Perforce specific implementation of project version access.
 */

public class P4Project extends ProviderBase implements VersionedProject
{

    /**
     * Entry for the single depot file this instance works on; connection, depot path and client
     * path all come from it.
     */
    final RevisionEntry project;
    private ProjectRevisionSource p4Client;

    public P4Project(PerforceVcs vcs, RevisionEntry project)
    {
        super(vcs);
        this.project = project;
        // The revision source shares the inherited server and this entry; the lock queries below
        // delegate to it.
        this.p4Client = new ProjectRevisionSource(server, this.project);
    }

    /**
     * Returns the lock status of the repository.
     * @returns the current lock state
    */

    public boolean isLocked()
    {
        return p4Client.isCacheable();
    }

    /**
     * Returns the lock status of the repository.
     * @returns the current lock state
    */

    public Identity getLockStatus(String tag1, String projectName, String userName, String tag2)
    {
        return p4Client.getRemoteInfo();
    }

    /**
     * Returns whether the repository can be updated.
     * @returns true if the repository can be updated
    */

    public boolean isUpdatable()
    {
        return p4Client.isPersistent();
    }

    /**
     * Returns the server filename for the indicated locked entry.
     * @returns the server filename
    */

    public String getServerPath(String projectName, String projectPath, String userName)
    {
        return p4Client.getFlags();
    }

    /**
     * Sets the current listener for update events.
     * @param listener a reference to the new handler
    */

    public void setProgressListener(ProgressListener listener)
    {
        p4Client.setListener(listener);
    }

    /**
     * Returns a listener for vcs-specific events.
     * @param info the current versioned project details
     * @returns the created listener
    */

    public ActionListener createActionListener(ProjectVersionInfo info)
    {
        return new P4ActionListener(this);
    }

    /**
     * Returns the project information for a specific version.
    */

    public ProjectInfo getProjectForVersion(String serverTarget, String projectName, int version, boolean checkChildren)
    {
        return new PerforceVersionProvider(server, project).getProjectForVersion(serverTarget, projectName, version, checkChildren);
    }

    /**
     * Locks the repository and completes the project update 
     * @param info the project version details
     * @param session passed on to the lock handling
     * @return the result of the update
    */

    public ProjectUpdateResult updateLocked(ProjectVersionInfo info, String session)
    {
        PerforceConnection connection = project.getServer();
        String entryName = project.getDepotPath();
        String serverPath = info.getProjectName();
        String userName = project.getClientPath();
        if (info.isCommitAfterUpdate())
        {
            // The comment in info is the local folder, and the project name names the .vpp file
            // inside it.
            File f = server.getVppFile(new File(info.getComment()), serverPath);
            // The file is moved before the lock step starts, so the lock handling sees it at the
            // client path.
            server.moveFileTo(connection, f.getAbsolutePath(), project.getClientPath(), f.getParentFile().getAbsolutePath());
            p4Client.initialize(session, info.getProjectId(), connection, entryName, serverPath, userName, info.getComment());
            // A finished source after initialize means the wait ended without a lock, and a
            // cancelled result is returned.
            if (p4Client.isFinished())
            {
                ProjectUpdateResult result = new ProjectUpdateResult();
                result.setCancelled(true);
                return result;
            }
            // If sync cannot start, the file info decides between retrying and failing.
            if (!server.startSync(connection, entryName, serverPath, userName))
            {
                Identity identity = server.getFileInfo(connection, entryName, serverPath, userName);
                // A non-blank holder name means another user has the lock, so the whole method
                // runs again; every retry repeats the move and initialize steps above.
                if (identity != null && identity.getName() != null && !identity.getName().trim().equals(""))
                {
                    Logger.error("SVN update project cannot lock , wait again.");
                    // another user holds the lock, try again
                    return updateLocked(info, session);
                }
                // No holder but still no lock is reported as a plain failure.
                ProjectUpdateResult result = new ProjectUpdateResult();
                result.setErrorMessage("Lock project fail.");
                return result;
            }
        }
        ProjectUpdateResult result = updateFromRepository(info);
        // On error the file is synced again and listeners are notified; the lock is not released
        // here.
        if (result.getErrorMessage() != null)
        {
            server.syncAndNotify(connection, entryName, serverPath, userName);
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
        String location = info.getComment();
        RevisionEntry entry = project;
        int currentVersion = info.getVersion();
        // The server revision comes from integrating the entry into the local folder named by the
        // comment.
        int newVersion = server.integrateEntry(entry, location);
        if (newVersion == currentVersion)
        {
            Logger.debug("same version , no need update , lLastVersion " + newVersion);
            result.setVppRevision(currentVersion);
            result.setUpToDate(true);
            return result;
        }
        else if (newVersion < currentVersion)
        {
            String error = "Wrong Version : Server version " + newVersion + " < project version " + currentVersion + ".";
            Logger.error(error);
            result.setErrorMessage(error);
            return result;
        }
        String projectName = info.getProjectName();
        PerforceConnection conn = entry.getServer();
        String dir = entry.getDepotPath();
        File originalFile = null;
        File[] staged = null;
        File[] difFiles = null;
        int[] versions = null;
        String error = null;
        // One-element array used as an out parameter; the export calls may leave a server message
        // in slot 0.
        String[] details = new String[]
        {
            null
        };
        File tempdir = FileUtils.createTempDirectory("tw_p4");
        tempdir.deleteOnExit();
        if (info.isNeedOriginalVpp())
        {
            File dest = new File(tempdir, "" + currentVersion);
            dest.mkdirs();
            dest.deleteOnExit();
            // On failure this deletes the temp directory and returns.
            if (!server.exportFileRev(conn, dir, projectName, dest, currentVersion, details))
            {
                FileUtils.deleteRecursively(tempdir, (FileFilter) null);
                error = "Export fail : " + dir;
                Logger.error(error);
                result.setErrorMessage(error);
                return result;
            }
            originalFile = new File(dest, projectName + ".vpp");
        }
        ArrayList mmhList = new ArrayList();
        ArrayList difList = new ArrayList();
        ArrayList versionList = new ArrayList();
        // Every revision after the current one is exported in order; e.g. current 2 and server 4
        // give revisions 3 and 4.
        for (int version = currentVersion + 1; version <= newVersion; version++)
        {
            File dest = new File(tempdir, "" + version);
            dest.mkdirs();
            dest.deleteOnExit();
            server.exportMmhFile(conn, dir, projectName, dest, version, details);
            server.exportDifFile(conn, dir, projectName, dest, version, details);
            File mmh = new File(dest, projectName + ".mmh");
            File dif = new File(dest, projectName + ".dif");
            mmh.deleteOnExit();
            // Only a missing .mmh aborts, and the server message is appended to the error when one
            // was stored.
            if (!mmh.exists())
            {
                error = "cannot export " + dir + " v " + version;
                if (details[0] != null)
                {
                    error = error + "\n" + details[0];
                }
                Logger.error("lErrorMsg " + error);
                Logger.error("lMmh " + mmh + " " + mmh.exists());
                break;
            }
            else
            {
                mmhList.add(mmh);
                difList.add(dif);
                versionList.add(new Integer(version));
            }
        }
        // Any failure drops all exported revisions so the result never holds a partial range.
        if (error != null)
        {
            FileUtils.deleteRecursively(tempdir, (FileFilter) null);
            result.setErrorMessage(error);
            return result;
        }
        staged = (File[])mmhList.toArray(new File[mmhList.size()]);
        difFiles = (File[])difList.toArray(new File[difList.size()]);
        // A .dif that was not produced becomes null so its index still lines up with staged and
        // versions.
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
        FileUtils.deleteOnExitRecursively(tempdir);
        result.setStaged(staged);
        result.setOriginalProjectFile(originalFile);
        result.setDifFiles(difFiles);
        result.setVersions(versions);
        result.setProjectId(info.getProjectId());
        result.setProjectName(projectName);
        // The new revision is only reported after every revision up to it was staged.
        result.setVppRevision(newVersion);
        return result;
    }
}
