package app.model.editor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.checkout.ProjectStatus;
import app.vcs.model.RemoteItem;
import teamwork.core.CheckoutMarker;

/**
 * Runs around a commit: it records the local project files that the commit covers (the project
 * and each dependent project committed with it), and once the commit is done marks each of them
 * as matching the repository again, as a checkout does.
 */
public class CommitHook {

    private final List<File> files = new ArrayList<File>();

    /**
     * @return true when the project has a local file for the hook to follow
     */
    public boolean prepare(RemoteItem project) {
        String path = project == null ? null : project.getLocalPath();
        return path != null && add(new File(path));
    }

    /** Called before each dependent project is committed. */
    public void onCommit(String projectPath, ProjectStatus project) {
        String path = project != null && project.getFilePath() != null ? project.getFilePath() : projectPath;
        if (path != null) {
            add(new File(path));
        }
    }

    public void complete() {
        for (File file : files) {
            CheckoutMarker.mark(file);
        }
    }

    private boolean add(File file) {
        if (!file.isFile()) {
            return false;
        }
        if (!files.contains(file)) {
            files.add(file);
        }
        return true;
    }
}
