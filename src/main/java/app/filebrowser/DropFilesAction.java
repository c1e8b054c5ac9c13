/*
 * Handles drag and drop for one tree node. Dragging out bundles that node. Dropping tree nodes
 * moves them into the node's container through `MoveSelectedAction`. Dropping outside files
 * imports them into that container through `ImportFilesAction` with the given copy mode.
 */
package app.filebrowser;

import java.awt.Component;
import java.io.File;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.project.Project2;
import app.sync2.CopyMode;
import app.sync2.TeamworkManager;

public class DropFilesAction extends FileTransferHandler {

    private final FileNode item;
    private final Component component;
    private final FileRepository location;
    private final TeamworkManager workspace;
    private final Project2 path;

    public DropFilesAction(FileNode item, Component component, FileRepository location, TeamworkManager workspace, Project2 path) {
        this.item = item;
        this.component = component;
        this.location = location;
        this.workspace = workspace;
        this.path = path;
    }

    @Override
    protected boolean importNodes(FileNode[] nodes) {
        MoveSelectedAction action = new MoveSelectedAction(nodes, this.item, this.component, this.location);
        // False only when the user declines the system-file warning; true even if single moves
        // failed.
        return action.execute();
    }

    @Override
    protected TreeItemBundle createTransferable() {
        return TreeItemBundle.of(this.item);
    }

    @Override
    protected void importFiles(File[] items, CopyMode mode) {
        // A new import action is built for each drop, so its cached project path is never reused
        // by another drop.
        ImportFilesAction addFilesAction = new ImportFilesAction(this.item, this.component, this.location, this.workspace, this.path);
        addFilesAction.addFiles(items, mode);
    }
}
