/*
 * Delete action bound to one FileNode. It offers just that node as the selection, takes the
 * repository from the pane's current context and uses the pane as the component for the action.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.DeleteAction;

class ElementTreeHandler extends DeleteAction {
    final FileNode node;
    final BrowserPane pane;

    ElementTreeHandler(BrowserPane browser, FileNode node) {
        this.pane = browser;
        this.node = node;
    }

    @Override
    protected FileNode[] getSelectedItems() {
        return new FileNode[] { node };
    }

    @Override
    protected FileRepository getLocation() {
        return pane.currentContext();
    }

    @Override
    protected Component getComponent() {
        return pane;
    }
}
