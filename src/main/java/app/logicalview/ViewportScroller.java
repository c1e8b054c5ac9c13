/*
 * Runnable that restores a scroll position: it finds the JViewport enclosing the view's current
 * view and moves it to the x and y saved in the TreeState.
 */
package app.logicalview;

import java.awt.Point;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import app.diagram7.TreeState;

/**
 * ビューポートの表示位置を復元する Runnable。
 */
class ViewportScroller implements Runnable {
    final ProjectView view;
    final TreeState position;

    ViewportScroller(ProjectView view, TreeState position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, view.getCurrentView());
        // Laying out first brings the viewport's sizes up to date before the position is set.
        viewport.doLayout();
        viewport.setViewPosition(
            new Point(position.getViewX(), position.getViewY()));
    }
}
