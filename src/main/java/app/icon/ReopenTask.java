/*
 * Runnable that WorkspaceModule.shutdown queues to restart the project session and open the saved
 * file, handing onDone to openFile.
 */
package app.icon;

import org.openide.filesystems.FileObject;

import app.menu3.EditorManager;
import app.menu3.ProjectSession;

class ReopenTask implements Runnable {

    final ProjectSession state;
    final FileObject folder;
    final Runnable onDone;

    final WorkspaceModule owner;

    ReopenTask(WorkspaceModule view, ProjectSession state,
                FileObject folder, Runnable done) {
        this.owner = view;
        this.state = state;
        this.folder = folder;
        this.onDone = done;
    }

    public void run() {
        // Editor updates stay suspended while the session restarts, and the finally block resumes
        // them even if openFile throws.
        EditorManager.getInstance().suspendUpdates();
        try {
            state.forceStartSession();
            state.openFile(folder, onDone);
        } finally {
            EditorManager.getInstance().resumeUpdates();
        }
    }

}
