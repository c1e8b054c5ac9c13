/*
 * Moves a fixed array of nodes into the container of a given node, taking the repository and
 * component from the constructor.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.Node2;
import app.bug.FileNode;
import app.bug.FileRepository;

public class MoveSelectedAction extends MoveAction {

    private final FileNode item;
    private final Component component;
    private final FileRepository location;
    private final FileNode[] items;

    public MoveSelectedAction(FileNode[] items, FileNode item, Component component, FileRepository location) {
        this.items = items;
        this.item = item;
        this.component = component;
        this.location = location;
    }

    @Override
    protected FileNode[] getSelectedItems() {
        return this.items;
    }

    @Override
    protected Node2 getTargetFolder() {
        // Asked of the drop node each time, so the target is its container when `execute` runs.
        return this.item.getContainer();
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
