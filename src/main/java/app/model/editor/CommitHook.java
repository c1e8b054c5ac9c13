package app.model.editor;

import java.io.File;

import app.vcs.model.RemoteItem;
import teamwork.core.CheckoutMarker;

/**
 * Runs around a commit: it records the local project file that the commit covers, and once the
 * commit is done marks it as matching the repository again, as a checkout does.
 */
public class CommitHook {

    private File file;

    /**
     * @return true when the project has a local file for the hook to follow
     */
    public boolean prepare(RemoteItem project) {
        String path = project == null ? null : project.getLocalPath();
        file = path == null ? null : new File(path);
        return file != null && file.isFile();
    }

    public void complete() {
        if (file != null) {
            CheckoutMarker.mark(file);
        }
    }
}
