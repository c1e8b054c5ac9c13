/*
 * Queued by TreePanel.restoreState. It clears the pending state so that saveState reads the live
 * tree again, then lays out the viewport and scrolls it to the saved view position.
 */
package app.filebrowser;

import java.awt.Point;

import javax.swing.JViewport;

import app.diagram7.TreeState;

class RestoreViewTask implements Runnable {

    final TreeState state;
    final TreePanel panel;

    RestoreViewTask(TreePanel panel, TreeState state) {
        this.panel = panel;
        this.state = state;
    }

    public void run() {
        // finished restoring tree
        panel.pendingState = null;

        JViewport viewport = panel.scrollPane.getViewport();
        viewport.doLayout();
        viewport.setViewPosition(
            new Point(state.getViewX(), state.getViewY()));
    }
}
