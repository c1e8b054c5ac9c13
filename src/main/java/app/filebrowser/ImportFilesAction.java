/*
 * Feeds `AddFilesAction2` with the target container, repository, component and project file path
 * derived from one node and the constructor arguments. The warning flag is fixed off, and the
 * added-files callback does nothing.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.Node2;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.project.Project2;
import app.sync2.TeamworkManager;

public class ImportFilesAction extends AddFilesAction2 {

    private final FileNode item;
    private final Component component;
    private final FileRepository location;
    private final TeamworkManager workspace;
    private final Project2 path;
    /**
     * Set on the first `getProjectFilePath` call; a null answer from the workspace is looked up
     * again on the next call.
     */
    private String cachedPath = null;

    public ImportFilesAction(FileNode item, Component component, FileRepository location, TeamworkManager workspace, Project2 path) {
        this.item = item;
        this.component = component;
        this.location = location;
        this.workspace = workspace;
        this.path = path;
    }

    /**
     * Ignored, so `isShowWarning` always stays false.
     */
    @Override
    protected void setShowWarning(boolean flag) {
    }

    @Override
    protected boolean isShowWarning() {
        return false;
    }

    @Override
    protected Node2 getItem() {
        // The node's container, not the node itself, receives the imported files.
        return this.item.getContainer();
    }

    @Override
    protected String getProjectFilePath() {
        if (this.cachedPath == null) {
            this.cachedPath = this.workspace.getCurrentPathFor(this.path);
        }
        return this.cachedPath;
    }

    @Override
    protected FileRepository getContext() {
        return this.location;
    }

    @Override
    protected Component getComponent() {
        return this.component;
    }

    @Override
    protected void onFilesAdded(FileNode[] nodes) {
    }

}
