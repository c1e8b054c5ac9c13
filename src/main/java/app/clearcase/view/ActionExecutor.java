/*
 * Turns a queued action on a repository file into version-control operations and wraps the outcome
 * in a ResultHolder. executeAction picks the update path by the action's priority: applyDifUpdate
 * for priority 1, applyFullUpdate for any other value. Each path returns null on success, or the
 * message of the first failed step, and stops there. Both paths get the view path and session from
 * the shared ClearCaseProvider. Both keep a fixed call order: make sure the label entry or record
 * exists, apply the config, then stage, or check out and remove, the file and its .dif companion.
 */
package app.clearcase.view;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.db.ProjectUtils2;
import app.db.SlashPathUtils;
import app.location.PathSpecs;
import app.location.RepoFile;
import app.location.RepoRoot;
import app.model8.ActionBase;
import app.model8.ActionItem;
import app.model8.ResultHolder;
import app.util.Logger;
import teamwork.ui.ProjectItem;

public class ActionExecutor {

    /**
     * Provider used by every call here; it supplies the session, the view path and the
     * working-file lookups.
     */
    private final ClearCaseProvider context;

    public ActionExecutor(ClearCaseProvider provider) {
        this.context = provider;
    }

    /**
     * The item must be a RepoFile and the action an ActionItem, or the casts throw
     * ClassCastException. The action's message serves as the label name and its priority as the
     * revision number.
     */
    public ResultHolder executeAction(ProjectItem item, ActionBase action) {
        RepoFile source = (RepoFile) item;
        ActionItem ai = (ActionItem) action;
        String labelName = ai.getMessage();
        int revisionNumber = ai.getPriority();

        String updateResult;
        if (revisionNumber == 1) {
            updateResult = applyDifUpdate(source, ai);
        } else {
            updateResult = applyFullUpdate(source, ai);
        }

        ResultHolder moi = new ResultHolder();

        // On success the result is marked done. Unless the status is exactly "Do nothing", it also
        // carries a new RepoFile for the labelled revision: kind is the label, revision is the
        // priority, and the path is the repo form of the source path joined with the label. On
        // failure only the error message is set.
        if (updateResult == null) {
            moi.setDone(true);
            if (!"Do nothing".equals(action.getStatus())) {
                RepoFile old = new RepoFile(source.getRoot(), source.getPath());
                old.setKind(labelName);
                old.setRevision(revisionNumber);
                old.setFilePath(SlashPathUtils.join(PathSpecs.toRepoPath(source.getFilePath()), labelName));
                moi.setResult(old);
            }
        } else {
            moi.setErrorMessage(updateResult);
        }

        return moi;
    }

    /**
     * Handles the file and its .dif companion in one batch. For example, path "p/model.vpp" gives
     * names {"p/model.vpp", "p/model.dif"}. The label entry is created only when missing, so a
     * repeat call does not try to create it twice. The config is applied at the action's count as
     * the server revision, and then both files are staged under the label.
     */
    private String applyDifUpdate(RepoFile source, ActionItem actionItem) {
        String label = actionItem.getMessage();
        int serverRevision = actionItem.getCount();

        String viewPath = context.getViewPath(source);
        String fileName = source.getPath();
        // Drops the last three characters, so the path must be at least three characters long or
        // substring throws StringIndexOutOfBoundsException.
        String branchName = fileName.substring(0, fileName.length() - 3);
        String difName = branchName + "dif";
        String[] names = {fileName, difName};
        VersionControl server = context.getSession();

        if (!server.hasEntry(viewPath, fileName, label)) {
            OperationResult result = server.createEntry(viewPath, fileName, label);
            if (!result.isOk()) {
                return result.getMessage();
            }
        }

        OperationResult req1 = context.applyConfig(viewPath, names, source.getFilePath(), serverRevision);
        if (!req1.isOk()) {
            return req1.getMessage();
        }

        OperationResult req4 = server.stageFiles(viewPath, names, label);
        if (!req4.isOk()) {
            return req4.getMessage();
        }

        return null;
    }

    /**
     * Unlike the dif path, this one applies the config to the parent directory. It checks out the
     * file pair, resets the project file locally, adds the .dif if it is new, and then removes the
     * pair and the parent directory from the view. Any exception is logged, and its message, or
     * its toString when the message is null, is returned as the error.
     */
    private String applyFullUpdate(RepoFile source, ActionItem mmhAction) {
        try {
            String label = mmhAction.getMessage();
            int serverRevision = mmhAction.getCount();

            String viewPath = context.getViewPath(source);
            String fileName = source.getPath();
            String parentDir = SlashPathUtils.parentPath(fileName);
            String branchName = fileName.substring(0, fileName.length() - 3);
            String difName = branchName + "dif";
            String[] names = {fileName, difName};
            String outputPath = source.getLocalPath();
            File output = new File(outputPath);
            File project = context.getWorkingFile(output, fileName);
            File difFile = context.getWorkingFileWithExt(output, fileName, "dif");
            VersionControl server = context.getSession();

            if (!server.hasRecord(viewPath, fileName, label)) {
                OperationResult result = server.createRecord(viewPath, fileName, label);
                if (!result.isOk()) {
                    return result.getMessage();
                }
            }
            OperationResult req1 = context.applyConfig(viewPath, new String[]{parentDir}, source.getFilePath(), serverRevision);
            if (!req1.isOk()) {
                return req1.getMessage();
            }

            // Read before checkout, so the later step knows whether the .dif file is new and must
            // be passed to updateFiles.
            boolean hasDif = difFile.exists();

            OperationResult req2 = server.checkoutFiles(viewPath, names, label);
            if (!req2.isOk()) {
                return req2.getMessage();
            }

            // The project file's version is set to 1. The .dif working file is created, or cut to
            // zero bytes, by opening and closing an output stream.
            ProjectUtils2.setProjectVersion(project, 1);
            new FileOutputStream(difFile).close();

            if (!hasDif) {
                List<String> newFiles = new ArrayList<String>();
                if (!hasDif) {
                    newFiles.add(difName);
                }
                OperationResult req3 = server.updateFiles(viewPath, newFiles.toArray(new String[newFiles.size()]), false, null);
                if (!req3.isOk()) {
                    return req3.getMessage();
                }
            }
            OperationResult req4 = server.removeFiles(viewPath, names, null);
            if (!req4.isOk()) {
                return req4.getMessage();
            }

            // After the file-level steps, the parent directory is checked out under the same label
            // and then removed.
            OperationResult req5 = server.checkoutFiles(viewPath, new String[]{parentDir}, label);
            if (!req5.isOk()) {
                return req5.getMessage();
            }

            OperationResult req6 = server.removeFiles(viewPath, new String[]{parentDir}, null);
            if (!req6.isOk()) {
                return req6.getMessage();
            }
            return null;
        } catch (Exception ex) {
            Logger.log(ex);
            return ex.getMessage() != null ? ex.getMessage() : ex.toString();
        }
    }

}
