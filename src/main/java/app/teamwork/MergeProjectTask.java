/*
 * Merges a project branch, either directly on the calling thread or, when the repository can be
 * locked, on a background MergeRunner while a ProgressDialog backed by ForceMergeOption is shown.
 * The worker and the dialog share this object's mergeResult and finished fields: the worker stores
 * what mergeLocally returns and then sets finished, and cancel stores an aborted result.
 * mergeLocally does the real work. It asks the repository for the merge, rebuilds the base model
 * from the version files, applies the latest changes and renumbers the revisions.
 */
package app.teamwork;

import app.branch.ProgressDialog;
import app.checkin.DiagramElementSet;
import app.checkin.ProjectComparator;
import app.checkin.serial.ExportOptions;
import app.checkin.serial.Identity;
import app.checkin.serial.ViewStateBase;
import app.files.ModificationsArchive;
import app.i18n.LanguageManager;
import app.project.VersionInfo;
import app.project.VersionReader;
import app.util.Logger;
import vcs.sync.RepositoryAccess;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

public class MergeProjectTask
{
    /**
     * Written by the worker thread or by the dialog's cancel, and read after the dialog closes.
     * The fields are volatile so that writes from one thread are seen by the other.
     */
    volatile ExportOptions mergeResult ;
    volatile boolean finished ;

    public ExportOptions mergeProject(RepositoryAccess projectOps, ViewStateBase request)
    {
        final ViewStateBase lParams = request;
        String lSrcVpp = lParams.getCaption();
        String lUserName = lParams.getUserName();
        Component caller = lParams.getComponent();

        // merge directly when the repository cannot be locked
        if (!projectOps.canLock())
        {
            return mergeLocally(projectOps, lParams);
        }

        // Reset before the thread starts, so a result left from an earlier call cannot end the new
        // wait at once.
        mergeResult = null;
        finished = false;

        VersionInfo lSrcVersion = VersionReader.read(new File(lSrcVpp));
        // May be null; both the message and the lock flag below treat null as no other committer.
        Identity lLockedInfo = projectOps.fetchLock(lSrcVersion.getProjectName(), lSrcVersion.getBranchName(), lSrcVpp);

        // run the merge in a background thread
        (new Thread(new MergeRunner(this, projectOps, lParams))).start();
        LanguageManager langMgr = LanguageManager.getInstance();
        String lName = langMgr.translate("Merge Project");
        String lMessage = langMgr.translate("Preparing to merge, please wait...");
        // The default message is replaced only when the lock names someone other than this user.
        // The duration, taken from the lock's id value, is added only when positive; a lock by
        // another user with id 0 gives the message without the " for ..." part.
        if (lLockedInfo != null)
        {
            long lDuration = lLockedInfo.getId();
            String lWho = lLockedInfo.getName();
            String lDurationPart = "";
            if (lDuration > 0)
            {
                lDurationPart = langMgr.translate(" for ") +
                    ProjectCommitter.formatDuration(lDuration);
            }
            if (!(lWho == null || lWho.trim().equals("") || lWho.equals(lUserName)))
            {
                lMessage = lWho + langMgr.translate(" is committing the same project") +
                    lDurationPart + langMgr.translate(", please wait until it finishes.");
            }
        }

        // The dialog treats the project as held by someone else only when the lock has a non-blank
        // name that differs from the user name both trimmed and as is. A lock name of "bob "
        // against user "bob" counts as not locked.
        boolean isLocked = lLockedInfo != null && lLockedInfo.getName() != null &&
            !lLockedInfo.getName().trim().equals("") &&
            !lLockedInfo.getName().trim().equals(lUserName) &&
            !lLockedInfo.getName().equals(lUserName);

        ProgressDialog pd = new ProgressDialog(new ForceMergeOption(
            this, projectOps, lSrcVersion.getProjectName(),
            lSrcVersion.getBranchName(), lSrcVpp, isLocked));
        pd.setTitle(lName);
        pd.setMessage(lMessage);
        pd.show(caller);

        // Returns whatever mergeResult holds once show returns: the worker's result, the cancel's
        // aborted result, or null if neither has been written yet.
        return mergeResult;
    }

    public ExportOptions mergeLocally(RepositoryAccess projectOps, ViewStateBase lParams)
    {
        ExportOptions lResult = projectOps.mergeBranch(lParams);

        if (lResult == null)
        {
            Logger.warn("MergeProjectResult null");
            return lResult;
        }

        // A recursive result, such as the one cancel creates, is passed back without building any
        // model.
        if (lResult.isRecursive())
        {
            return lResult;
        }

        ProjectCommitter.prepareRepository(projectOps, lResult.createView());

        // build original version of model
        File lOriginalVpp = lResult.getBaseDir();
        File[] lVpps = lResult.getTargetFiles();
        File[] lMmhs = lResult.getSourceFiles();

        Logger.debug("[branch_checking] lVpps: " + (lVpps == null ? 0 : lVpps.length));
        Logger.debug("[branch_checking] lMmhs: " + (lMmhs == null ? 0 : lMmhs.length));

        Object lWarnings = null;

        // build the original version
        ProjectComparator lComp = new ProjectComparator();
        lComp.setStrict(true);
        // Builds the model as of the base directory from the target and source file lists. A null
        // return skips applying changes, but the null is still stored on the result below.
        DiagramElementSet lOriginalModels = ProjectCommitter.buildModel(lOriginalVpp, lVpps, lMmhs, lComp, false, lResult.createView());
        Logger.debug("[branch_checking] lOriginalVpp : " + lOriginalVpp);

        if (lOriginalModels != null)
        {
            // apply the changes to the original version
            File lLatestVpp = lVpps[lVpps.length - 1];
            File lLatestMmh = lResult.getLogFile();
            lComp = new ProjectComparator();
            lComp.setStrict(true);

            ModificationsArchive modReader = null;
            try
            {
                // If the archive cannot be opened, the error is only logged and applyChanges
                // receives a null reader.
                modReader = new ModificationsArchive(lMmhs[lMmhs.length - 1]);
            }
            catch (ZipException e1)
            {
                Logger.info(e1);
            }
            catch (IOException e1)
            {
                Logger.info(e1);
            }

            try
            {
                lComp.applyChanges(lOriginalModels, lLatestMmh, lLatestVpp, modReader);
            }
            finally
            {
                if (modReader != null)
                {
                    modReader.close();
                }
            }
        }

        lResult.setProject(lOriginalModels);

        int[] lVersionsFrom = lResult.getVersionsFrom();
        if (lVersionsFrom != null && lVersionsFrom.length > 0)
        {
            // Prepends the batch size to the version list: versions {5, 7} with batch size 3
            // become {3, 5, 7}.
            int[] lNewVersions = new int[lVersionsFrom.length + 1];
            lNewVersions[0] = lResult.getBatchSize();
            for (int i = 1, len = lNewVersions.length; i < len; i++)
            {
                lNewVersions[i] = lVersionsFrom[i - 1];
            }
            lResult.setRevisionNumbers(lNewVersions);
        }
        return lResult;
    }
}
