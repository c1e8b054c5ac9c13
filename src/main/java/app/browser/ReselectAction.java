/*
 * Creates a new item through the inherited NewItemAction under the list's selected node, or under
 * the repository when no file is selected, then selects it.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.filebrowser.NewItemAction;

class ReselectAction extends NewItemAction {
    final FileListBase owner;

    ReselectAction(FileListBase owner) {
        this.owner = owner;
    }

    @Override
    protected Node2 getParentFolder() {
        return owner.getSelectedNode();
    }

    @Override
    protected FileRepository getLocation() {
        return owner.getCurrentFolder();
    }

    @Override
    protected Component getComponent() {
        return owner;
    }

    @Override
    protected void onCreated(FileNode item) {
        // The new item is selected under its parent's key, so a top-level item is sought under the
        // root row keyed by the project.
        owner.selectChild(owner.keyOf(item.getParent()), item.getId());
    }
}
