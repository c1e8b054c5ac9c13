/*
 * Runs `CheckOutAction` for one node with the workspace, repository, component and project path
 * passed in. `getItems` wraps the node in a new one-element array.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.project.Project2;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

public class SingleCheckOutAction extends CheckOutAction {

    private final FileNode item;
    private final TeamworkManager workspace;
    private final FileRepository location;
    private final Component component;
    private final Project2 path;
    /**
     * Filled on the first `getRevision` call by asking the workspace for the project of the path;
     * a null result is looked up again next time.
     */
    private ProjectItem revision = null;

    public SingleCheckOutAction(FileNode item, TeamworkManager workspace, FileRepository location, Component component, Project2 path) {
        this.item = item;
        this.workspace = workspace;
        this.location = location;
        this.component = component;
        this.path = path;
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
            this.revision = this.workspace.findProjectForFile(this.path);
        }
        return this.revision;
    }

    @Override
    protected Project2 getPath() {
        return this.path;
    }

    @Override
    protected Component getComponent() {
        return this.component;
    }

    @Override
    protected FileRepository getLocation() {
        return this.location;
    }
}
