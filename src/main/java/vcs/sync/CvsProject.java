package vcs.sync;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import app.checkin.serial.Identity;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectVersionInfo;
import app.cvs.CvsRoot;
import app.cvs.provider.CvsProvider2;
import app.tree5.FileUtils;
import app.teamwork.ProgressListener;
import cvs.entry.FileEntry;
import app.util.Logger;

/**
 * CVS specific implementation of project version access.
 */

public class CvsProject extends CvsHandlerBase implements VersionedProject
{

    final FileEntry project;
    private CvsWorkspace cvsClient;

    public CvsProject(CvsProvider2 provider, FileEntry project)
    {
        super(provider);
        this.project = project;
        // The workspace shares the inherited environment and this entry; all lock queries below
        // delegate to it.
        this.cvsClient = new CvsWorkspace(environment, this.project);
    }

    /**
     * Locks the repository and completes the project update 
     * @param info the project version details
     * @param session passed on to the lock handling
     * @return the result of the update
    */

    public ProjectUpdateResult updateLocked(ProjectVersionInfo info, String session)
    {
        CvsRoot cvs = project.getLocation();
        String path = project.getDirectory();
        File workingFile = environment.getVppFile(new File(info.getComment()), project.getFileName());

        if (info.isCommitAfterUpdate())
        {
            // Blocks in the lock handling until it returns; the comment in info is also used as
            // the local folder for the .vpp file.
            cvsClient.runLocked(session, info.getProjectId(), info.getProjectName(), info.getComment(), cvs, path, workingFile);
            // A finished workspace after runLocked means the wait ended without a lock, so a
            // cancelled result is returned and nothing is checked out.
            if (cvsClient.isFinished())
            {
                // cancelled
                ProjectUpdateResult result = new ProjectUpdateResult();
                result.setCancelled(true);
                return result;
            }
            // The working copy is refreshed only after the lock is held, so the history read next
            // starts from the locked state.
            environment.checkoutToFolder(cvs, path, workingFile);
        }
        ProjectUpdateResult result = updateFromRepository(info);
        // On any error the local file is reloaded from the repository; the lock is not released
        // here.
        if (result.getErrorMessage() != null)
        {
            environment.reloadFile(cvs, path, workingFile);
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
        File project = environment.getVppFile(new File(info.getComment()), this.project.getFileName());
        CvsRoot root = this.project.getLocation();
        String branch = this.project.getBranch();
        // A blank or whitespace-only branch is treated as no branch and skips the branch check.
        if (branch != null && !branch.trim().equals(""))
        {
            // The repository path is built as directory/fileName.vpp, e.g. "proj" and "model" give
            // "proj/model.vpp".
            String error = environment.findBranchError(root, this.project.getDirectory() + "/" + this.project.getFileName() + ".vpp", branch);
            if (error != null && !error.trim().equals(""))
            {
                result.setErrorMessage(error);
                return result;
            }
        }
        // The version in info is the revision the local copy was built from; the server revision
        // is compared against it.
        int currentVersion = info.getVersion();
        int newVersion = environment.getRevisionNumber(root, project.getAbsolutePath(), branch);
        Logger.info("lVersion " + currentVersion);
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
        String name = info.getProjectName();
        String dir = this.project.getDirectory();
        File originalFile = null;
        File[] staged = null;
        File[] difFiles = null;
        int[] versions = null;
        String error = null;
        // Every export for this call goes into one temp directory, one subfolder per revision
        // number.
        File tempdir = FileUtils.createTempDirectory("tw_cvs");
        tempdir.deleteOnExit();
        // The base .vpp at the current revision is exported only when requested; otherwise the
        // original file stays null in the result.
        if (info.isNeedOriginalVpp())
        {
            File dest = new File(tempdir, "" + currentVersion);
            dest.mkdirs();
            dest.deleteOnExit();
            if (!environment.exportProjectRevision(root, dir, name, dest, branch, currentVersion))
            {
                error = "Export fail : " + dir;
                Logger.error(error);
                result.setErrorMessage(error);
                // This early return removes the temp directory before reporting the error.
                FileUtils.deleteRecursively(tempdir, (FileFilter) null);
                return result;
            }
            originalFile = new File(dest, name + ".vpp");
        }
        ArrayList mmhList = new ArrayList();
        ArrayList difList = new ArrayList();
        ArrayList versionList = new ArrayList();
        // Walks every revision after the local one, e.g. current 3 and server 6 give revisions 4,
        // 5 and 6.
        for (int version = currentVersion + 1; version <= newVersion; version++)
        {
            File dest = new File(tempdir, "" + version);
            dest.mkdirs();
            dest.deleteOnExit();
            environment.exportMmhRevision(root, dir, name, dest, branch, version);
            environment.exportDifRevision(root, dir, name, dest, branch, version);
            File mmh = new File(dest, name + ".mmh");
            File dif = new File(dest, name + ".dif");
            mmh.deleteOnExit();
            dif.deleteOnExit();
            // Only a missing .mmh stops the loop; a missing .dif is tolerated and becomes a null
            // entry further down.
            if (!mmh.exists())
            {
                error = "cannot export " + dir + " v " + version;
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
        // A single failed revision discards the whole batch, so callers never see a partial
        // revision range.
        if (error != null)
        {
            FileUtils.deleteRecursively(tempdir, (FileFilter) null);
            result.setErrorMessage(error);
            return result;
        }
        staged = (File[])mmhList.toArray(new File[mmhList.size()]);
        difFiles = (File[])difList.toArray(new File[difList.size()]);
        // The three arrays stay index-aligned: entry i of staged, difFiles and versions all belong
        // to the same revision.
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
        result.setStaged(staged);
        result.setOriginalProjectFile(originalFile);
        result.setDifFiles(difFiles);
        result.setVersions(versions);
        result.setProjectId(info.getProjectId());
        result.setProjectName(name);
        // The reported revision is the server revision, which only holds because the loop above
        // covered every revision up to it.
        result.setVppRevision(newVersion);
        return result;
    }

    /**
     * Returns a listener for vcs-specific events.
     * @param info the current versioned project details
     * @returns the created listener
    */

    public ActionListener createActionListener(ProjectVersionInfo info)
    {
        return new CvsActionListener(this);
    }

    /**
     * Returns the project information for a specific version.
    */

    public ProjectInfo getProjectForVersion(String name, String location, int version, boolean checkChildren)
    {
        return new CvsVersionProvider(environment, project).getProjectForVersion(name, location, version, checkChildren);
    }

    /**
     * Returns the lock status of the repository.
     * @returns the current lock state
    */

    public Identity getLockStatus(String projectName, String projectPath, String userName, String tag2)
    {
        return cvsClient.queryStatus(projectName, projectPath, userName);
    }

    /**
     * Returns the lock status of the repository.
     * @returns the current lock state
    */

    public boolean isLocked()
    {
        return cvsClient.isEnabled();
    }

    /**
     * Returns whether the repository can be updated.
     * @returns true if the repository can be updated
    */

    public boolean isUpdatable()
    {
        return cvsClient.isReady();
    }

    /**
     * Returns the server filename for the indicated locked entry.
     * @returns the server filename
    */

    public String getServerPath(String projectName, String projectPath, String userName)
    {
        return cvsClient.removeFile(projectName, projectPath, userName);
    }

    /**
     * Sets the current listener for update events.
     * @param listener a reference to the new handler
    */

    public void setProgressListener(ProgressListener listener)
    {
        cvsClient.setListener(listener);
    }
}
