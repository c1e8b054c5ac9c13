/*
 * Creates a folder inside the container of one node, using the repository and component passed in.
 * `onCreated` is empty, so nothing is done with the new node.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.Node2;
import app.bug.FileNode;
import app.bug.FileRepository;

public class NewFolderAction2 extends NewItemAction {

    private final FileNode item;
    private final FileRepository location;
    private final Component component;

    public NewFolderAction2(FileNode item, FileRepository location, Component component) {
        this.item = item;
        this.location = location;
        this.component = component;
    }

    @Override
    protected Node2 getParentFolder() {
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

    @Override
    protected void onCreated(FileNode newNode) {
    }
}
