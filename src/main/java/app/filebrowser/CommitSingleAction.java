/*
 * Commits one file node. `getItems` wraps the node in a new one-element array, and the other
 * getters return the constructor arguments. `onCommitted` does nothing, so the not-locked branch
 * of `execute` only shows its error dialog.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.project.Project2;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

public class CommitSingleAction extends CommitAction {

    private final FileNode item;
    private final TeamworkManager workspace;
    private final FileRepository location;
    private final Project2 path;
    private final Component component;
    /**
     * Filled on the first `getRevision` call by asking the workspace for the project of the path.
     * A null result is not kept, so the lookup is repeated on the next call.
     */
    private ProjectItem revision = null;

    public CommitSingleAction(FileNode item, TeamworkManager workspace, FileRepository location, Project2 path, Component component) {
        this.item = item;
        this.workspace = workspace;
        this.location = location;
        this.path = path;
        this.component = component;
    }

    @Override
    protected void onCommitted(final ProjectItem newRevision, FileRepository repository) {
    }

    @Override
    protected TeamworkManager getWorkspace() {
        return this.workspace;
    }

    @Override
    protected FileNode[] getItems() {
        return new FileNode[]{this.item};
    }

    @Override
    protected ProjectItem getRevision() {
        if (this.revision == null) {
            // `commitItems` calls this once per commit; the cached project is then reused by later
            // commits from the same instance.
            this.revision = this.workspace.findProjectForFile(this.path);
        }
        return this.revision;
    }

    @Override
    protected Project2 getPath() {
        return this.path;
    }

    @Override
    protected FileRepository getLocation() {
        return this.location;
    }

    @Override
    protected Component getComponent() {
        return this.component;
    }
}
