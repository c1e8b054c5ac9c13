/*
 * Prepares an update of a local project from CVS by downloading, for each revision newer than the
 * local one, that revision's diff file and optional mmh file into a temporary folder. These files
 * are returned in a CleanupTask for a later patching step. update may first configure the CVS
 * session and track the branch, then validates the tag and may export the project file as tagged
 * at the local revision to a given location. Only after comparing the server's latest revision
 * index with the branch's revision, and stopping early when it is equal or lower, does it download
 * anything.
 */
package app.cvs2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.util.Logger;
import app.model8.CleanupTask;
import v.merge.BranchItem;
import v.merge.VersionSpec;
import app.db.FileUtils;
import app.db.PatchVersion;
import app.db.SlashPathUtils;
import app.db.VppPatcher;
import teamwork.ui.ProgressHandle;

public class ProjectUpdater {

    private final CvsProvider context;

    /**
     * Replaced on each update call; carries that run's progress handle and configuration.
     */
    private CvsTaskAdapter session;

    public ProjectUpdater(CvsProvider theContext) {
        this.context = theContext;
    }

    /**
     * Results are reported only through the returned task: the overwrite flag on cancel, error
     * text on failure, up-to-date with no files when nothing is newer, and index and file arrays
     * on success.
     */
    public CleanupTask update(BranchItem branch, boolean projectExists,
            File exportNonDeleted, boolean setupCvs, ProgressHandle handle) {

        // prepare return entities
        this.session = new CvsTaskAdapter(context, branch);
        session.setProgressHandle(handle);
        CleanupTask cleanup = new CleanupTask();

        VersionSpec spec = branch.getSpec();
        String name = branch.getName();
        CvsRoot serverRoot = spec.getRepository();
        String branchPath = spec.getBranchName();
        String vppPath = spec.getKey();
        String tag = branch.getCategory();

        // Setup runs first, so a cancel during configuration returns before tag validation or any
        // export.
        if (setupCvs) {
            session.setConfig(context.getContext().getSettings().getConfig()
                    .getValue());
            if (session.isCancelled()) {
                cleanup.setOverwrite(true);
                return cleanup; // CANCELLED
            }
            this.context.getStateTracker().track(branch);
        }

        File project = context.getVppFile(new File(branch.getLocalPath()),
                name);

        // verify that the tag is valid
        if (tag != null && !tag.trim().equals("")) {
            String s = context.validateBranch(serverRoot, vppPath, tag);
            if (s != null && !s.trim().equals("")) {
                cleanup.setError(s);
                return cleanup;
            }
        }

        // current version of the local project
        int nProjectVersion = branch.getRevision();

        // use temp folder to perform operations
        File tempFolder = FileUtils.createTempFile("tw_cvs_orig");

        CvsClient client = context.getClient();

        // export copy of file if specified
        if (projectExists && exportNonDeleted != null) {
            // Exports the project file as tagged at the local revision, e.g. tag dev and revision
            // 4 give vptw_branch_dev_version_4, then copies it to exportNonDeleted.
            if (!client.exportModule(serverRoot, new String[] { vppPath },
                    tempFolder, VersionTags.tagFor(tag, nProjectVersion))) {
                String sError = "Export fail : " + branchPath;
                Logger.error(sError);
                FileUtils.delete(tempFolder, (FileFilter) null);
                cleanup.setError(sError);
                return cleanup; // ERROR
            }
            FileUtils.copyFile(new File(tempFolder, name + ".vpp"), exportNonDeleted);
        }
        FileUtils.delete(tempFolder, (FileFilter) null);

        // end execution if version up to date
        int nLastVersion = context.findRevisionIndex(serverRoot,
                project.getAbsolutePath(), tag);
        cleanup.setCount(nLastVersion);

        // Equal revisions end the update with no downloads; the recursive flag is set only on this
        // path.
        if (nLastVersion == nProjectVersion) {
            Logger.error("same version , no need update , lLastVersion " + nLastVersion);
            cleanup.setRecursive(true);
            cleanup.setUpToDate(true);
            return cleanup;
        }

        // ERROR!!!
        if (nLastVersion < nProjectVersion) {
            String sError = "Wrong Version : Server version " + nLastVersion
                    + " < project version " + nProjectVersion + ".";
            // show as error
            Logger.error(sError);
            cleanup.setError(sError);
            return cleanup;
        }

        // create temporary folder for update files
        tempFolder = FileUtils.createTempFile("tw_cvs");
        cleanup.setTempFile(tempFolder);

        // download the update files for each newer revision
        int revisionRange = nLastVersion - nProjectVersion;
        int[] revisionIndices = new int[revisionRange];
        List<File> difFiles = new ArrayList<File>(revisionRange);
        List<File> mmhFiles = new ArrayList<File>(revisionRange);

        for (int n = nProjectVersion + 1; n <= nLastVersion; n++) {

            int nVer = n;
            revisionIndices[n - (nProjectVersion + 1)] = nVer;

            // release version tag
            String sId = VersionTags.tagFor(tag, nVer);

            // check out diff file for selected version
            String name1 = SlashPathUtils.join(branchPath, name);
            File diff = new File(tempFolder, name + "_" + nVer + ".dif");
            File diff2 = new File(tempFolder, name + ".dif");

            boolean bSval = false;
            int retries = 0;
            // The diff export is retried up to three times until its header reads as one of the
            // two accepted patch versions; any other reading after the third try aborts the whole
            // update with an error.
            while (!bSval && retries < 3) {
                client.exportModule(serverRoot, new String[] { name1 + ".dif" },
                        tempFolder, sId);
                PatchVersion dif_ver = VppPatcher.readPatchVersion(diff2);
                bSval = (dif_ver == PatchVersion.VERSION_10_RIGHT || dif_ver == PatchVersion.VERSION_9);

                retries++;
            }

            if (!bSval) {
                String sError = "Dif file MD5 checksum failed, revision " + nVer;
                cleanup.setError(sError);
                return cleanup;
            }

            // rename files before the next export so they are not overwritten
            diff2.renameTo(diff);
            difFiles.add(diff);

            File mmh = new File(tempFolder, name + "_" + nVer + ".mmh");
            File mmh2 = new File(tempFolder, name + ".mmh");
            client.exportModule(serverRoot, new String[] { name1 + ".mmh" },
                    tempFolder, sId);

            // The mmh file is optional per revision; a null entry keeps the target array aligned
            // by position with the diff and index arrays.
            if (mmh2.exists()) {
                // rename files before the next export so they are not overwritten
                mmh2.renameTo(mmh);
                mmhFiles.add(mmh);
            } else {
                mmhFiles.add(null);
            }

        }

        // Success also sets up-to-date, so only the arrays tell it apart from the equal-version
        // return.
        cleanup.setUpToDate(true);
        cleanup.setIndices(revisionIndices);
        cleanup.setSourceFiles(difFiles.toArray(new File[difFiles.size()]));
        cleanup.setTargetFiles(mmhFiles.toArray(new File[mmhFiles.size()]));

        return cleanup; // SUCCESS

    }
    
}
