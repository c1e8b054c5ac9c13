/*
 * Runs after the pane is refreshed. It restores the two saved selections, applies the context's
 * filter text, reattaches the mouse listeners and repaints, then announces the end to listeners.
 */
package app.browser;

import app.filter.FilterField;
import app.bug.FileNode;

class RefreshTask implements Runnable {
    final FileNode[] firstElements;
    final FileNode[] secondElements;
    final BrowserPane host;

    RefreshTask(BrowserPane host, FileNode[] firstElements,
            FileNode[] secondElements) {
        this.host = host;
        this.firstElements = firstElements;
        this.secondElements = secondElements;
    }

    @Override
    public void run() {
        // The run counts as dirty when either list is empty or host.dirty was set. host.dirty is
        // consumed here, so the next run starts clean, and only a clean run selects
        // host.getSelection() in the folder pane again.
        boolean dirty =
                host.fileListPane.isEmpty() ||
                host.folderPane.isEmpty();
        if (host.dirty) {
            host.dirty = false;
            dirty = true;
        }
        host.folderPane.selectObject((Object) firstElements);
        host.fileListPane.setSelection((Object) secondElements);
        host.updateSelection(FilterField.from(host.context.getFilterText()));
        if (!dirty) host.folderPane.select(host.getSelection());
        host.setRefreshing(false);
        host.attachMouseListeners();
        host.context.repaint();
        // Fired last, after the selection, listeners and repaint are done; RefreshListener2 waits
        // for this event.
        host.firePropertyChange("afterRefreshListPanesUI", false, true);
    }
}
