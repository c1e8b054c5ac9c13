/*
 * Checks in one versioned element together with its companion files through a snapshot view: the
 * element itself, a sibling ending in "dif", an optional sibling ending in "prop", and the folder
 * that holds them. checkinFile does all of this in one pass. It takes a snapshot of the prop file
 * and points the view's config spec at the element. It then checks out the folder, element and
 * diff file and copies the new disk image and diff into the view. If needed it brings the prop
 * file onto the element's branch, and finally it checks in every name gathered in a list. Failed
 * cleartool steps come back as a NodeInfo that carries only the command's message.
 */
package app.clearcase.view;

import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.location.RepoFile;
import app.model8.NodeInfo;
import app.util.Logger;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import java.io.File;
import java.util.ArrayList;

/**
 * This class provides the checkin functionality for ClearCaseProvider
 */
public class CheckinHandler {

    /**
     * Supplies the session, the working directory and the view-side file locations; checkinFile
     * asks it for these on every call, and no other state is kept between calls.
     */
    private final ClearCaseProvider p;

    /**
     * @param aClearCaseProvider
     */
    public CheckinHandler(ClearCaseProvider aClearCaseProvider) {
        this.p = aClearCaseProvider;
    }

    /**
     * @param licensee
     * @param aCheckinMessage
     * @param anElem
     * @param aDiskImage
     * @param aDiff
     * @param aWorkflowDepth
     * @param aHandle
     * @return
     */
    public NodeInfo checkinFile(String licensee, String aCheckinMessage,
            ProjectItem anElem, File aDiskImage, File aDiff, int aWorkflowDepth,
            ProgressHandle aHandle) {
        // The item must be a RepoFile; any other ProjectItem fails this cast with a
        // ClassCastException.
        RepoFile elem = (RepoFile) anElem;

        String localPath = elem.getLocalPath();
        File projectFile = new File(localPath);

        String aFileWithVersion = elem.getPath();
        String aFolderPath = SlashPathUtils.parentPath(aFileWithVersion);
        // Drops the last three characters so other endings can be appended: for a path
        // "dir/model.abc" this gives "dir/model.", and the next lines build "dir/model.dif" and
        // "dir/model.prop".
        String aFileName = aFileWithVersion.substring(0, aFileWithVersion.length() - 3);

        String aDifFileWithVersion = aFileName + "dif";
        String aPropFile = aFileName + "prop";

        // local temporarily working directory for data
        String aWorkingDir = p.getWorkingDir(projectFile).getAbsolutePath();

        File diskImageFile = p.getWorkingFile(projectFile, aFileWithVersion);

        File diffCopyFile = p.getWorkingFileWithExt(projectFile, aFileWithVersion, "dif");

        File propCopyFile = p.getWorkingFileWithExt(projectFile, aFileWithVersion, "prop");

        String viewPath = elem.getFilePath();
        String aBranchName = elem.getBranchName();
        int aVersion = elem.getRevisionNumber();

        VersionControl aSession = p.getSession();
        // Temporary snapshot of the prop file's content; it stays null when the view has no prop
        // file, and a null here skips the whole prop handling further down.
        File aSourceFile = null;
        if (propCopyFile.exists()) {
            try {
                aSourceFile = File.createTempFile("vptw_p4_cmprop", "tmp");
                FileUtils.copyFile(propCopyFile, aSourceFile);
                // The content is copied before the uncheckout because uncheckout runs with -rm and
                // removes the checked-out copy, which would lose the local prop changes.
                if (aSession.isCheckedOut(aWorkingDir, aPropFile)) {
                    aSession.uncheckout(aWorkingDir, aPropFile);
                }
            } catch (Exception ex) {
                // A failure while taking the snapshot or undoing the checkout is only logged, and
                // the checkin goes on.
                Logger.logException(ex);
            }
        }

        // changing configspec to make updates be prepared
        ConfigSpec aConfSpec = new ConfigSpec();
        // The spec gets a main rule for the element's view path and a load rule for its folder,
        // and it is applied before any checkout. If setcs fails, the checkin ends before anything
        // is checked out, so there is nothing to undo.
        aConfSpec.addMainRule(viewPath);
        aConfSpec.addLoadRule(aFolderPath);
        OperationResult setCSResult = aSession.setConfigSpec(aWorkingDir, aConfSpec.toConfigSpec());
        if (!setCSResult.isSuccess()) {
            return errorResult(setCSResult);
        }

        // Checked again after the setcs above, which may have changed the view's files;
        // isPropVersionCurrent stays false whenever the file is absent.
        boolean isPropFilePresent = propCopyFile.exists();

        boolean isPropVersionCurrent = false;

        // A null, empty or whitespace-only branch name counts as no branch, so no mkbranch is
        // tried for it.
        boolean isBranchNative = aBranchName != null && !"".equals(aBranchName.trim());

        if (isPropFilePresent) {
            // Passes the prop file as the spec prefix, the view path as the file path and the
            // branch name as the local part; isVersionCurrent joins that local part only when
            // aVersion is 1.
            if (aSession.isVersionCurrent(aWorkingDir, aPropFile, viewPath, aVersion, aBranchName)) {
                isPropVersionCurrent = true;
            }
        }

        // Names checked out so far, in checkout order. It becomes the argument list of the final
        // checkin, and it is also the list undone when a prop step fails.
        ArrayList list = new ArrayList();

        // Folder, element and diff file go to a single checkout -nc call, so the result is one
        // exit code for all three.
        OperationResult
                res = aSession.checkout(aWorkingDir, new String[] { aFolderPath, aFileWithVersion, aDifFileWithVersion });
        if (!res.isSuccess()) {
            return errorResult(res);
        }
        list.add(aFolderPath);

        FileUtils.copyFile(aDiskImage, diskImageFile);
        list.add(aFileWithVersion);

        FileUtils.copyFile(aDiff, diffCopyFile);
        list.add(aDifFileWithVersion);

        // The prop file joins the checkin only if it existed at the start and either its version
        // is not current or its content differs from the snapshot.
        if (aSourceFile != null && (!isPropVersionCurrent || !FileUtils.contentsEqual(aSourceFile, propCopyFile))) {
            boolean updateFile = false;

            // Since isPropVersionCurrent can only be true when the file is present, this reduces
            // to !isPropVersionCurrent; updateFile then runs mkelem without -ci, which leaves the
            // element checked out.
            if (!isPropFilePresent || isPropFilePresent && !isPropVersionCurrent) {
                // need to check out and just update with proper version
                updateFile = updateFile(aSession, aWorkingDir, aPropFile);
            }

            // On a failed mkbranch every checkout in list is undone; list does not yet hold the
            // prop file at this point.
            if (isBranchNative && !isPropVersionCurrent) {
                // remove files if any then createBranch it
                if (updateFile) {
                    // need to set this element at LATEST to properly create new
                    // branch
                    aSession.uncheckout(aWorkingDir, aPropFile);
                }

                OperationResult createBranchResult = aSession.createBranch(aWorkingDir,
                        new String[] { aPropFile }, aBranchName);
                if (!createBranchResult.isSuccess()) {
                    uncheckoutAll(aSession, aWorkingDir, list);
                    return errorResult(createBranchResult);
                }
            }

            // Skipped when mkelem already left the prop file checked out, which avoids a second
            // checkout of the same file.
            if (!aSession.isCheckedOut(aWorkingDir, aPropFile)) {
                // now just checkout
                OperationResult checkoutFileResult = aSession.checkoutFile(aWorkingDir, aPropFile);
                if (!checkoutFileResult.isSuccess()) {
                    uncheckoutAll(aSession, aWorkingDir, list);
                    return errorResult(checkoutFileResult);
                }
            }

            // modify disk image
            FileUtils.copyFile(aSourceFile, propCopyFile);
            // Added last, so the checkin covers folder, element, diff and, when handled, the prop
            // file.
            list.add(aPropFile);
        }

        // Removes the snapshot on this path whether or not the prop file was handled; it does
        // nothing when no snapshot was taken.
        deleteSnapshot(aSourceFile);

        // checkin all of that
        res = aSession.checkin(aWorkingDir, (String[]) list.toArray(new String[list.size()]), aCheckinMessage);
        // The project's own file is overwritten with the disk image only after a successful
        // checkin, so a failed checkin leaves the local copy unchanged.
        if (!res.isSuccess()) {
            return errorResult(res);
        } else {
            // update local version
            FileUtils.copyFile(aDiskImage, projectFile);
        }

        NodeInfo kResult = new NodeInfo();
        kResult.setCheckedIn(true);
        kResult.setDepth(aWorkflowDepth);
        return kResult;
    }

    /**
     * Creates the compressed element without checking it in.
     * 
     * @param aSession
     * @param aWorkingDir
     * @param aPropFile
     * @return true if the element was created
     */
    private boolean updateFile(VersionControl aSession, String aWorkingDir, String aPropFile) {
        // Calls mkelem with aCheckIn false and a null comment, so makeElement adds -nc and omits
        // -ci; the return value is just the command's success.
        boolean isOK = false;
        OperationResult result = aSession.createCompressedElement(aWorkingDir, new String[] { aPropFile }, false,
                null);
        if (result.isSuccess()) {
            isOK = true;
        }
        return isOK;
    }

    private void uncheckoutAll(VersionControl aSession, String aWorkingDir, ArrayList list) {
        // Each listed name gets uncheckout -rm in list order; results are ignored, so one failure
        // does not stop the rest.
        for (Object name : list) {
            aSession.uncheckout(aWorkingDir, (String) name);
        }
    }

    private void deleteSnapshot(File aSourceFile) {
        if (aSourceFile != null) {
            aSourceFile.delete();
        }
    }

    private NodeInfo errorResult(OperationResult result) {
        // Only the error message is copied from the result; nothing else is set on the returned
        // node.
        NodeInfo kResult = new NodeInfo();
        kResult.setErrorMessage(result.getMessage());
        return kResult;
    }

}
