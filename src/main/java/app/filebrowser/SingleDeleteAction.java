/*
 * Deletes one node. With a single item, `DeleteAction` asks either the question that names it or,
 * for a system node, the file- or folder-specific warning.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;

public class SingleDeleteAction extends DeleteAction {

    private final FileNode item;
    private final FileRepository location;
    private final Component component;

    public SingleDeleteAction(FileNode item, FileRepository location, Component component) {
        this.item = item;
        this.location = location;
        this.component = component;
    }

    @Override
    protected FileNode[] getSelectedItems() {
        return new FileNode[]{this.item};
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
