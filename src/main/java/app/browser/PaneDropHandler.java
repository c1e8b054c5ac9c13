/*
 * Adds files into the browser pane through the base add-files action. The target node is
 * resolveTarget while pane.actionFired is set and selectedTarget otherwise, and the warning
 * setting is fixed off. After the base action adds files, onFilesAdded registers a one-shot
 * RefreshListener2, which selects the first new node once RefreshTask fires
 * afterRefreshListPanesUI.
 */
package app.browser;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.filebrowser.AddFilesAction2;
import app.filebrowser.AddFilesTask2;
import app.filebrowser.MessageHandler;
import app.sync2.CopyMode;

class PaneDropHandler extends AddFilesAction2 {

    final BrowserPane pane;

    PaneDropHandler(BrowserPane browser) {
        this.pane = browser;
    }

    @Override
    protected void setShowWarning(boolean isShowWarning) {
    }

    @Override
    protected boolean isShowWarning() {
        return false;
    }

    @Override
    protected Node2 getItem() {
        return pane.actionFired ? pane.resolveTarget() : pane.selectedTarget();
    }

    @Override
    protected String getProjectFilePath() {
        return pane.describeTarget();
    }

    @Override
    protected FileRepository getContext() {
        return pane.currentContext();
    }

    @Override
    protected Component getComponent() {
        return pane;
    }

    @Override
    protected void addEachFile(File[] files, CopyMode mode,
            AddFilesTask2 task, MessageHandler messageTimer,
            List<FileNode> nodes, Node2 parent) {
        // Freezing does not nest: when the pane is already frozen, the base add runs directly and
        // leaves the unfreeze to whoever froze it.
        if (!pane.isFrozen())
            addEachFileLocked(files, mode, task, messageTimer, nodes, parent);
        else super.addEachFile(files, mode, task, messageTimer, nodes, parent);
    }

    // Keeps the pane frozen while the files are added
    private void addEachFileLocked(File[] files, CopyMode mode,
            AddFilesTask2 task, MessageHandler messageTimer,
            List<FileNode> nodes, Node2 parent) {
        pane.setFrozen(true);
        try {
            super
                    .addEachFile(files, mode, task, messageTimer, nodes,
                            parent);
        } finally {
            // This runs in finally, so an exception from the base add still leaves the pane
            // unfrozen.
            pane.setFrozen(false);
        }
    }

    @Override
    protected void onFilesAdded(FileNode[] nodes) {
        // Reset even when nothing was added, so the next getItem goes back to selectedTarget.
        pane.actionFired = false;
        if (nodes != null && nodes.length > 0) {
            pane.reselect();
            pane.addPropertyChangeListener("afterRefreshListPanesUI",
                    createRefreshListener(nodes));
        }
    }

    private PropertyChangeListener createRefreshListener(FileNode[] nodes) {
        return new RefreshListener2(this, nodes);
    }
}
