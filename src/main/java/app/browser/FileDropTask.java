/*
 * Move action made for one drop. It moves the dropped nodes into whatever folder
 * pane.selectedTarget returns when the base action asks, inside the pane's current repository, and
 * reaches the pane through the handler's field.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.filebrowser.MoveAction;

class FileDropTask extends MoveAction {
    final FileNode[] nodes;
    final FileDropHandler2 handler;

    FileDropTask(FileDropHandler2 handler, FileNode[] nodes) {
        this.handler = handler;
        this.nodes = nodes;
    }

    @Override
    protected FileNode[] getSelectedItems() {
        return nodes;
    }

    @Override
    protected Node2 getTargetFolder() {
        return handler.pane.selectedTarget();
    }

    @Override
    protected FileRepository getLocation() {
        return handler.pane.currentContext();
    }

    @Override
    protected Component getComponent() {
        return handler.pane;
    }
}
