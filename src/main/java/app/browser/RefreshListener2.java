/*
 * One-shot listener. On its first afterRefreshListPanesUI event it unregisters itself and queues a
 * RefreshRunnable, so the new node is selected only after the event that fired it has been
 * handled.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import app.bug.FileNode;

class RefreshListener2 implements PropertyChangeListener {
    final FileNode[] nodes;
    final PaneDropHandler handler;

    RefreshListener2(PaneDropHandler handler, FileNode[] nodes) {
        this.handler = handler;
        this.nodes = nodes;
    }

    public void propertyChange(PropertyChangeEvent event) {
        handler.pane.removePropertyChangeListener("afterRefreshListPanesUI",
                this);
        SwingUtilities.invokeLater(new RefreshRunnable(this));
    }
}
