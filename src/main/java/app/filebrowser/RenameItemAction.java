/*
 * Renames one fixed node, giving `RenameAction` the node, component and repository passed to the
 * constructor.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;

public class RenameItemAction extends RenameAction {

    private final FileNode item;
    private final Component component;
    private final FileRepository location;

    public RenameItemAction(FileNode item, Component component, FileRepository location) {
        this.item = item;
        this.component = component;
        this.location = location;
    }

    @Override
    protected FileRepository getLocation() {
        return this.location;
    }

    @Override
    protected FileNode getItem() {
        return this.item;
    }

    @Override
    protected Component getComponent() {
        return this.component;
    }
}
