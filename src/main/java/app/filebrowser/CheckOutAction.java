/*
 * Checks out or reverts one set of file nodes through the teamwork service. `execute` does nothing
 * when `FileOperations.isEnabled()` is false or when `getLocation` returns null. Otherwise it
 * builds a `TeamworkActionService` with a callback tied to this action and calls `revertChanges`
 * with the items, revision, repository and project path from the subclass getters.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.project.Project2;
import app.sync2.FileOperations;
import app.project.WorkspaceProject;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;
import teamwork.ui.TeamworkActionService;

public abstract class CheckOutAction {

    public void execute() {
        if (!isAvailable()) {
            return;
        }

        if (getLocation() != null) {
            FileNode[] items = getItems();
            TeamworkManager workspace = getWorkspace();

            TeamworkActionService mediator = new TeamworkActionService(workspace, createCallback());
            // `getPath()` is cast to `WorkspaceProject`, so a subclass must return that subtype or
            // a `ClassCastException` is thrown here.
            mediator.revertChanges(getComponent(), getRevision(), getLocation(), items, (WorkspaceProject) getPath(), workspace);
        }
    }

    /**
     * The handler keeps this action so it can ask `getComponent` for the dialog parent later, when
     * the service needs it.
     */
    private CommitDialogHandler createCallback() {
        return new CheckOutOwnerComponent(this);
    }

    protected abstract ProjectItem getRevision();

    protected abstract Project2 getPath();

    protected abstract FileRepository getLocation();

    protected abstract Component getComponent();

    protected abstract TeamworkManager getWorkspace();

    protected abstract FileNode[] getItems();

    private static boolean isAvailable() {
        return FileOperations.isEnabled();
    }

}
