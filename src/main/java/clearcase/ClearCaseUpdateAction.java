/*
 * Updates a project by exporting from the view the files between the project's version and the
 * server's latest version. updateProject stores the item in currentItem before delegating to the
 * base updater, whose runUpdate calls performUpdate; performUpdate reads that field, so
 * updateProject must come first. The wait listener passes the same field to the commit handler.
 * Patching is turned off, and the exporter from getConnection writes the project file of one
 * version into a temporary directory.
 */
package clearcase;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.branch.ProgressHandler;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectVersionInfo;
import app.commit.BranchUpdater;
import app.commit.ItemFactory;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.vcs.model.RemoteItem;
import app.project.Project2;
import app.util.Logger;

/**
 * Updates a ClearCase project by exporting the revisions between the
 * project version and the latest server version.
 */
public class ClearCaseUpdateAction extends BranchUpdater {

    final ClearCaseVcs owner;
    /**
     * Set by updateProject and read by performUpdate and ClearCaseUpdateListener; it is shared
     * across calls on the same instance.
     */
    ClearCaseElement currentItem;

    /** Creates a fully initialized update action. */
    public ClearCaseUpdateAction(ClearCaseVcs m) {
        this.owner = m;
    }

    @Override
    public ProjectUpdateResult updateProject(RemoteItem i, Project2 p, String branch,
                                             boolean needOriginalVpp, boolean needMmh, boolean needCdl, ProgressHandler h) throws Exception {
        // Must be assigned before the super call, which leads to performUpdate reading it.
        this.currentItem = (ClearCaseElement)i;
        return super.updateProject(i, p, branch, needOriginalVpp, needMmh, needCdl, h);
    }

    @Override
    protected ItemFactory getConnection() {
        return new ClearCaseExporter(owner);
    }

    @Override
    protected ActionListener createWaitListener(ProjectVersionInfo q) {
        return new ClearCaseUpdateListener(this);
    }

    @Override
    protected boolean isPatchEnabled() {
        return false;
    }

    @Override
    protected ProjectUpdateResult runUpdate(ProjectVersionInfo q, String branchPath, ProgressHandler h) {
        // The branch path is not used; performUpdate works from the stored item.
        return performUpdate(q, h);
    }

    /**
     * Update the remote project and return a summary of the update.
     * 
     * @param patch the project and revision to be updated
     * @param progress a progress handler that displays an operation's progress, may be null
     * @return a summary of the update
     */
    public ProjectUpdateResult performUpdate(ProjectVersionInfo patch, ProgressHandler progress) {
        ProjectUpdateResult result = new ProjectUpdateResult();
        ClearCaseElement file = currentItem;
        CleartoolRunner connection = owner.getViewSettings();

        int lProjectVersion = patch.getVersion();

        int lLastVersion = connection.getLatestVersion(file);

        Logger.trace("a " + lProjectVersion);
        Logger.trace("b " + lLastVersion);

        // Equal versions return an up-to-date result; a server version below the project version
        // is an error. Only a newer server version reaches the export steps below.
        if(lLastVersion == lProjectVersion) {
            Logger.debug("same version , no need update , lLastVersion " + lLastVersion);
            result.setVppRevision(lProjectVersion);
            result.setProjectRevision(lProjectVersion);
            result.setUpToDate(true);
            return result;
        } else if(lLastVersion < lProjectVersion) {
            String m = "Wrong Version : Server version " + lLastVersion + " < project version " + lProjectVersion + ".";
            Logger.warn(m);
            result.setErrorMessage(m);
            return result;
        }

        File vppFile = null;
        File[] stagedFiles = null;
        File[] diffFiles = null;
        int[] revisions = null;
        String message = null;

        File tDir = FileUtils.createTempDirectory("vptwcc");
        File vDir;

        if(progress != null) {
            progress.setIndeterminate(false);
            progress.setMaximum(100);
            progress.setMessage(LanguageManager.getInstance().translate("Checkout revision : " + lProjectVersion));
        }

        // The original project file is exported only when requested, into a folder named after the
        // project version. When it comes back null, the result's error message is used, falling
        // back to a fixed text.
        if(patch.isNeedOriginalVpp()) {
            vDir = new File(tDir, "" + lProjectVersion);
            vDir.mkdirs();
            ExportResult exportVpp = owner.exportRevision(file, null, vDir, "vpp", lProjectVersion);
            vppFile = exportVpp.getFile();
            if(vppFile == null) {
                message = result.getErrorMessage();
                if(message == null)
                    message = "Export failied, reverion : " + lProjectVersion;
            }
        }

        // The maximum becomes the number of later revisions, and the loop sets the value to each
        // revision's offset. Example: project 3 and latest 6 export 4, 5 and 6 with values 1, 2
        // and 3 of maximum 3.
        if(progress != null) {
            progress.setValue(10);
            progress.setScale(0.9);
            progress.setMaximum(lLastVersion - lProjectVersion);
        }

        if(message == null) {
            List<File> lstaged = new ArrayList<>();
            List<File> ldiff = new ArrayList<>();
            List<Integer> lrev = new ArrayList<>();
            ExportResult tmpResult;

            // Each revision gets its own folder under the temporary directory. The loop stops at
            // the first export error or missing file, leaving message set.
            int ver = lProjectVersion + 1;
            while(ver <= lLastVersion) {
                final int cver = ver;

                if(progress != null) {
                    progress.setMessage(LanguageManager.getInstance().translate("Checkout revision : " + cver));
                    progress.setValue(ver - lProjectVersion);
                }

                vDir = new File(tDir, "" + cver);
                vDir.mkdirs();
                File diffFile = null;
                tmpResult = owner.exportRevision(file, null, vDir, "mmh", cver);
                message = tmpResult.getError();
                if(message != null)
                    break;

                File stagedFile = tmpResult.getFile();

                tmpResult = owner.exportRevision(file, null, vDir, "dif", cver);
                message = tmpResult.getError();
                if(message != null)
                    break;

                diffFile = tmpResult.getFile();

                // Both the mmh and the dif file must be returned for a revision to count.
                if(stagedFile == null || diffFile == null) {
                    message = "Export failied, reverion : " + cver;
                    break;
                }

                lstaged.add(stagedFile);
                ldiff.add(diffFile);
                lrev.add(cver);

                ver++;
            }

            if(message == null) {
                stagedFiles = lstaged.toArray(new File[lstaged.size()]);

                diffFiles = ldiff.toArray(new File[ldiff.size()]);
                int count = diffFiles.length;
                // A dif file that was returned but does not exist on disk is replaced by null. The
                // staged, dif and revision arrays stay the same length and order.
                for(int i = 0; i < count; i++) {
                    if(diffFiles[i] != null && !diffFiles[i].exists())
                        diffFiles[i] = null;
                }

                count = lrev.size();
                revisions = new int[count];
                for(int i = 0; i < count; i++) {
                    revisions[i] = lrev.get(i).intValue();
                }
            }
        }

        // On failure the whole temporary directory is deleted at once. On success it is kept until
        // the JVM exits, because the result refers to its files.
        if(message != null) {
            FileUtils.deleteRecursively(tDir, (FileFilter) null);
            Logger.error("ClearCaseUpdateAction error: " + message);
            result.setErrorMessage(message);
            return result;
        }

        FileUtils.deleteOnExitRecursively(tDir);
        result.setOriginalProjectFile(vppFile);
        result.setStaged(stagedFiles);
        result.setDifFiles(diffFiles);
        result.setVersions(revisions);
        result.setProjectId(patch.getProjectId());
        result.setProjectName(file.getDisplayName());
        // Both revisions are reported as the server's latest version.
        result.setVppRevision(lLastVersion);
        result.setProjectRevision(lLastVersion);

        return result;
    }
}
