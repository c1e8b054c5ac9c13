/*
 * Creates a CVS branch or a plain tag on a project's ".vpp" file, together with its ".dif" file
 * when one exists locally. execute picks the operation from the action's priority: 1 tags the
 * files, anything else creates a branch. It wraps the outcome in a ResultHolder. Both operations
 * return null on success and an error string otherwise, and execute treats any non-null string,
 * even an empty one, as an error.
 */
package app.cvs2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.model8.ActionBase;
import app.model8.ActionItem;
import app.model8.ResultHolder;
import app.util.Logger;
import app.project.VersionReader;
import v.merge.BranchItem;
import v.merge.VersionSpec;
import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.db.ProjectUtils2;

public class BranchTagger {

    private final CvsProvider services;

    public BranchTagger(CvsProvider services) {
        this.services = services;
    }

    public ResultHolder execute(BranchItem localItem, ActionBase action) {
        ResultHolder result = new ResultHolder();
        ActionItem item = (ActionItem) action;
        String tag = item.getMessage();
        // Priority 1 means tagging, and the resulting item gets order 2; any other priority
        // creates a branch with order 1.
        int order = item.getPriority();
        VersionSpec info = localItem.getSpec();
        CvsRoot repository = info.getRepository();
        String relativePath = info.getBranchName();
        String title = localItem.getProjectName();
        String localPath = localItem.getLocalPath();
        String message;
        int setOrder;
        if (order == 1) {
            message = this.tagBranch(tag, repository, relativePath, title, localPath);
            setOrder = 2;
        } else {
            message = this.createBranchTag(tag, repository, relativePath, title, localPath);
            setOrder = 1;
        }
        if (message == null) {
            result.setHandled(true);
            // On success a new item titled with the tag is returned, unless the action's status is
            // "Do nothing".
            if (!"Do nothing".equals(action.getStatus())) {
                BranchItem newItem = new BranchItem(info);
                newItem.setTitle(tag);
                newItem.setOrder(setOrder);
                result.setResult(newItem);
            }
        } else {
            result.setError(message);
        }
        return result;
    }

    /**
     * The branch name must not be blank or already present among the ".vpp" file's branches. A
     * failed branch listing is only logged and does not block creation. After the branch tag is
     * set, a first-version tag is added to a ".vpp" whose project version is 1.
     */
    public String createBranchTag(String tag, CvsRoot repository, String relativePath, String title, String localPath) {
        if (tag == null || tag.trim().equals("")) {
            return "Empty branch name.";
        }
        File local = new File(localPath);
        File vppFile = this.services.getVppFile(local, title);
        if (vppFile.exists()) {
            try {
                String[] allTags = this.services.listBranches(repository, SlashPathUtils.join(relativePath, vppFile.getName()));
                if (allTags != null) {
                    for (String s : allTags) {
                        if (tag.equals(s)) {
                            return "Branch '" + tag + "' already exist.";
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            ArrayList<File> fileList = new ArrayList<File>();
            fileList.add(vppFile);
            File difFile = this.services.getFileWithSuffix(local, title, "dif");
            if (difFile.exists()) {
                fileList.add(difFile);
            }
            File[] allFiles = fileList.toArray(new File[fileList.size()]);
            CvsClient cvs = this.services.getClient();
            if (!cvs.tagBranch(tag, repository, allFiles)) {
                Logger.error("set Branch Tag fail");
                return "Set branch tag fail.";
            }
            File vppToTag = null;
            File localCheckout = null;
            try {
                app.project.VersionInfo df = VersionReader.read(local);
                int usedLast = df.getVersion();
                // When the local project version is not 1, the new branch is checked out into a
                // temporary folder, its ".vpp" is set to version 1 and committed. That committed
                // file is tagged instead of the local one.
                if (usedLast != 1) {
                    localCheckout = FileUtils.createTempFile("vptw_cvs_cb");
                    if (cvs.checkoutRevision(repository, relativePath, localCheckout, tag)) {
                        File exportedVppFile = new File(localCheckout, title + ".vpp");
                        ProjectUtils2.setProjectVersion(exportedVppFile, 1);
                        if (cvs.commitFile(exportedVppFile, "")) {
                            vppToTag = exportedVppFile;
                        } else {
                            Logger.error("cannnot commit");
                        }
                    }
                } else {
                    vppToTag = vppFile;
                }
                // A failed checkout or commit leaves nothing to tag and ends with an empty error
                // string, as does any exception.
                if (vppToTag != null) {
                    String firstTag = VersionTags.branchVersionTag(tag, 1);
                    if (!this.services.addFile(repository, vppToTag, firstTag)) {
                        Logger.error(" set first version tag fail");
                        return "Set tag fail.";
                    }
                    return null;
                }
                Logger.error("cvs cannot set tag ");
                return "";
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                // The temporary checkout is removed on every path out of the try block.
                if (localCheckout != null) {
                    FileUtils.delete(localCheckout, (FileFilter) null);
                }
            }
            return "";
        }
        Logger.error("Vpp File not exist: " + vppFile);
        return "File not exist: " + vppFile;
    }

    /**
     * Applies the tag to the ".vpp" file, plus the ".dif" file when it exists. It returns null on
     * success, or a message when the ".vpp" file is missing or tagging fails.
     */
    public String tagBranch(String tag, CvsRoot repository, String relativePath, String title, String localPath) {
        File local = new File(localPath);
        File vppFile = this.services.getVppFile(local, title);
        if (!vppFile.exists()) {
            Logger.error("Vpp File not exist: " + vppFile);
            return "File not exist: " + vppFile;
        }
        List<File> files = new ArrayList<File>();
        files.add(vppFile);
        File difFile = this.services.getFileWithSuffix(local, title, "dif");
        if (difFile.exists()) {
            files.add(difFile);
        }
        File[] allFiles = files.toArray(new File[files.size()]);
        CvsClient cvs = this.services.getClient();
        boolean success = cvs.tagFiles(repository, allFiles, tag, true);
        return success ? null : "Fail to set tag.";
    }

}
