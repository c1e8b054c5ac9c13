/*
 * Commits a project to a ClearCase view by copying its .vpp, .mmh and .dif parts, and optionally
 * .gc and .prop, into the view and checking them in together. The inherited flow calls the hooks
 * below: local files are resolved in fresh temporary directories, and the next version comes from
 * the server. uploadFiles backs up the prop file, sets a branch config spec, runs the
 * newer-version check, fetches and overwrites the fixed parts, handles .gc and .prop when needed,
 * and checks everything in. A failed .gc or .prop step undoes the checkouts collected so far.
 */
package clearcase;

import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.commit.CommitCheckTask;
import app.commit.Counters;
import app.commit.ProjectCommitter2;
import app.commit.TeamworkSettings;
import app.filetree2.RevertSettings;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.util.Logger;
import app.vcs.model.RemoteItem;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Upload project files to ClearCase view.
 */
public class ServerSubmitHandler extends ProjectCommitter2 {

    private final ClearCaseVcs context;

    public ServerSubmitHandler(ClearCaseVcs context) {
        this.context = context;
    }

    @Override
    protected File getLocalProjectFile(RemoteItem remote) {
        // Each call makes a new temporary directory and resolves the item's .dif copy inside it.
        File temp = FileUtils.createTempDirectory("vptwcc");
        return context.buildLocalPath(remote, temp, "dif",
                -1);
    }

    @Override
    protected InputStream openServerStream(RemoteItem remote, String[] props) {
        File temp = FileUtils.createTempDirectory("vptwcc");
        File localFile = context.buildLocalPath(
                remote, temp, "vpp", -1);
        // Returns null when the .vpp copy is missing. An opened stream is handed to the caller,
        // which must close it.
        if (localFile != null && localFile.exists()) {
            try {
                return new FileInputStream(localFile);
            } catch (FileNotFoundException e) {
                Logger.error(e);
            }
        }
        return null;
    }

    @Override
    protected int getNextVersion(RemoteItem remote, final String path) {
        final ClearCaseElement cce = (ClearCaseElement) remote;
        return context.getViewSettings().fetchServerVersion(cce);
    }

    @Override
    protected int resolveCommitVersion(RemoteItem remote, ProjectUpdateResult updateResult, int nextVersion) {
        // With an update result, the version is its vpp revision plus one, so 4 gives 5. Without
        // one, it is the next version plus one.
        return updateResult != null ? updateResult.getVppRevision() + 1 : nextVersion + 1;
    }

    @Override
    protected boolean needsRecommit(final int commitCount, final Counters counters) {
        // True on every twentieth count, including 0, 20 and 40.
        return commitCount % 20 == 0;
    }

    @Override
    protected CommitUpdateResult uploadFiles(final File serverFile, final File localFile,
                                             final File vppFile, RemoteItem remote,
                                             TeamworkSettings comment, int newVersion,
                                             File difFile, File gcFile, boolean force,
                                             CommitCheckTask task, RevertSettings revertSettings) {

        Logger.debug(" --- send files to server ---  ");

        ClearCaseElement cce = (ClearCaseElement) remote;
        String path = cce.getLocalPath(); //File path!
        File curFile = new File(path);
        String p1 = cce.getElementPath(); //server path
        final String parent = PathUtils.parentPath(p1);
        // All parts share the .vpp path minus its last three characters. For example, proj/a.vpp
        // gives proj/a.mmh, proj/a.dif, proj/a.gc and proj/a.prop.
        final String base = p1.substring(0, p1.length() - 3);
        final String mFile = base + "mmh";
        final String difName = base + "dif";

        final String gc = base + "gc";
        final String prop = base + "prop";

        File viewRoot = context.getViewDirectory(curFile);
        final String vRoot = viewRoot.getAbsolutePath();
        final File vppFileTarget = context.getViewFileFor(curFile, p1);
        final File mmhFileTarget = context.getMmhFile(curFile, p1);
        final File difFileTarget = context.getDifFile(curFile, p1);
        final File gcFileTarget = context.buildVersionFile(curFile, p1, "gc");
        final File propFileTarget = context.buildVersionFile(curFile, p1, "prop");

        final String branch = cce.getBranch();
        final String version = cce.getVersion();
        int kind = cce.getDepth();

        CleartoolRunner cr = context.getViewSettings();


        //-- backup prop
        File propFileCopy = null;
        // The current prop file is copied to a temporary file before the view is changed, so it
        // can be written back later. Errors here are only logged.
        if (propFileTarget.exists()) {
            try {
                propFileCopy = File.createTempFile("vptw_p4_cmprop", "tmp");
                FileUtils.copyFile(propFileTarget, propFileCopy);
                if (cr.hasProperty(vRoot, prop)) {
                    cr.removeProperty(vRoot, prop);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        // Points the view at the latest versions of the element's branch and loads only the
        // element's parent directory. This must succeed before anything is fetched.
        final ConfigSpecBuilder configSpec = new ConfigSpecBuilder();
        configSpec.addLatestLines(branch);
        configSpec.addLoadLine(parent);
        final CommandResult csResult = cr.setConfigSpec(vRoot, configSpec.build());
        if (!csResult.isSuccess()) {
            return failureResult(csResult);
        }

        // A non-null result from the newer-version check stops the upload before any fetch or
        // copy, and is returned unchanged.
        CommitUpdateResult conflictResult
                = task.runNewerVersionCheck(getNextVersion(remote, localFile.getAbsolutePath()));
        if (conflictResult != null) {
            return conflictResult;
        }

        boolean gcExists = gcFileTarget.exists();
        boolean propExists = propFileTarget.exists();
        final boolean hasVersion = version != null && !"".equals(version.trim());

        boolean retrieve = false;
        boolean create = false;


        // The up-to-date state of .gc and .prop is taken before the fetch below, and only for
        // files already on disk.
        boolean gcUpToDate = gcExists
                && cr.isUpToDate(vRoot, gc, branch, kind, version);
        boolean propUpToDate = propExists
                && cr.isUpToDate(vRoot, prop, branch, kind, version);

        ArrayList<String> toCheck = new ArrayList<String>();

        // The parent directory and the three fixed parts are fetched together. Nothing is in
        // toCheck yet, so a failure here needs no undo.
        CommandResult result = cr.fetchFiles(vRoot, new String[]{parent, p1, mFile, difName});
        if (!result.isSuccess()) {
            return failureResult(result);
        }


        //----vpp -> vpp
        toCheck.add(parent);
        // The parent directory goes into the check-in list, and the three fixed parts are always
        // overwritten from the supplied files.
        FileUtils.copyFile(vppFile, vppFileTarget);
        toCheck.add(p1);
        FileUtils.copyFile(serverFile, mmhFileTarget);
        toCheck.add(mFile);
        FileUtils.copyFile(difFile, difFileTarget);
        toCheck.add(difName);

        //---- gc -> gc
        if (gcFile != null
                && (!gcUpToDate
                || !FileUtils.filesEqual(gcFile, gcFileTarget))) {

            // A .gc part is handled only when one is supplied and it is stale or differs from the
            // view copy. A .gc missing from the view is first added as an element, and create
            // records whether that worked.
            if (!gcExists) {
                create = runSucceeds(cr, vRoot, gc);
            }

            // With a version set and a stale .gc, checkoutFiles is called with that version. If
            // the .gc was just added, removeProperty runs on the prop element first.
            if (hasVersion) {
                if (!gcUpToDate) {
                    if (create) {
                        cr.removeProperty(vRoot, prop);
                    }
                    CommandResult cmdResult =
                            cr.checkoutFiles(vRoot, new String[]{gc}, version);
                    if (!cmdResult.isSuccess()) {
                        undoCheckouts(cr, vRoot, toCheck);
                        return failureResult(cmdResult);
                    }
                }
            }

            // The .gc element is always checked out before the copy. A failure undoes the
            // checkouts collected so far.
            CommandResult cmdResult = cr.checkoutElement(vRoot, gc);
            if (!cmdResult.isSuccess()) {
                undoCheckouts(cr, vRoot, toCheck);
                return failureResult(cmdResult);
            }
            FileUtils.copyFile(gcFile, gcFileTarget);
            toCheck.add(gc);
        }


        if (propFileCopy != null
                && (!propUpToDate
                || !FileUtils.filesEqual(propFileCopy, propFileTarget))) {

            // The prop backup follows the same pattern, used only when it is stale or differs from
            // the view copy. A missing or stale prop is added as an element first.
            boolean propNewId = false;
            if (!propExists || !propUpToDate) {
                propNewId = runSucceeds(cr, vRoot, prop);
            }

            if (hasVersion && !propUpToDate) {
                if (propNewId) {
                    cr.removeProperty(vRoot, prop);
                }
                CommandResult revertResult = cr.checkoutFiles(vRoot, new String[]{prop}, version);
                if (!revertResult.isSuccess()) {
                    undoCheckouts(cr, vRoot, toCheck);
                    return failureResult(revertResult);
                }
            }
            // The checkout is skipped when hasProperty reports true.
            if (!cr.hasProperty(vRoot, prop)) {
                CommandResult result1 = cr.checkoutElement(vRoot, prop);
                if (!result1.isSuccess()) {
                    undoCheckouts(cr, vRoot, toCheck);
                    return failureResult(result1);
                }
            }
            FileUtils.copyFile(propFileCopy, propFileTarget);
            toCheck.add(prop);
        }
        // The backup is deleted whether or not it was written back.
        if (propFileCopy != null) {
            propFileCopy.delete();
        }

        // All collected paths are checked in at once, with the teamwork settings' tag as the
        // comment.
        result = cr.checkinFiles(vRoot, toCheck.toArray(new String[toCheck.size()]), comment.getTag());
        if (!result.isSuccess()) {
            return failureResult(result);
        }

        // The local file is refreshed from the .vpp copy only after a successful check-in.
        FileUtils.copyFile(vppFile, localFile);

        CommitUpdateResult cur = new CommitUpdateResult();
        cur.setNewVersion(newVersion);
        return cur;
    }

    /**
     * Only the commit message is set, holding the command's error text.
     */
    private CommitUpdateResult failureResult(final CommandResult result) {
        CommitUpdateResult cur = new CommitUpdateResult();
        cur.setCommitMessage(result.getErrorMessage());
        return cur;
    }

    /** Undoes the checkouts made so far, so a failed submit leaves no element checked out. */
    private void undoCheckouts(CleartoolRunner cr, String vRoot, ArrayList<String> checkedOut) {
        for (String path : checkedOut) {
            cr.undoCheckout(vRoot, path);
        }
    }

    /**
     * True when adding the path as a new element succeeds.
     */
    private boolean runSucceeds(CleartoolRunner cr, String vRoot, String file) {
        return cr.addFiles(vRoot, new String[]{file}, false, null).isSuccess();
    }
}
