/*
 * Queued by ClassTreePane.applyState; clears the pending state, lays out the viewport so its size
 * matches the new expansion, then scrolls to the saved position.
 */
package app.browser3;

import java.awt.Point;

import javax.swing.JViewport;

import app.diagram7.TreeState;

class ViewPositionRestorer implements Runnable {

    final TreeState state;
    final ClassTreePane pane;

    ViewPositionRestorer(ClassTreePane pane, TreeState state) {
        this.pane = pane;
        this.state = state;
    }

    public void run() {
        this.pane.pendingState = null;
        JViewport viewport = this.pane.scrollPane.getViewport();
        viewport.doLayout();
        viewport.setViewPosition(new Point(this.state.getViewX(), this.state.getViewY()));
    }

}
