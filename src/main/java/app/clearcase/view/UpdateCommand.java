package app.clearcase.view;

import java.io.File;

import app.location.RepoFile;
import app.model8.UpdateResult;
import teamwork.ui.ProgressHandle;

/**
 * Updates the project's view to what the server holds: the working folder's view is updated
 * (cleartool update) and the result gives the server revision reached; a failed update gives its
 * error and is not applied.
 */
public class UpdateCommand {

    private final ClearCaseProvider provider;

    public UpdateCommand(ClearCaseProvider provider) {
        this.provider = provider;
    }

    public UpdateResult update(RepoFile file, String message, int revision, ProgressHandle handle) {
        UpdateResult result = new UpdateResult();
        VersionControl session = provider.getSession();
        File workingDir = provider.getWorkingDir(new File(file.getWorkingFile()));
        OperationResult update = session.updateView(workingDir);
        if (!update.isOk()) {
            result.setError(update.getError());
            return result;
        }
        result.setApplied(true);
        result.setSuccess(true);
        result.setRevision(session.getServerRevision(file));
        result.setProjectFile(provider.getWorkingFile(new File(file.getWorkingFile()), file.getPath()));
        return result;
    }
}
