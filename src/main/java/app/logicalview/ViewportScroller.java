package app.logicalview;

import java.awt.Point;

import javax.swing.JViewport;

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
        JViewport viewport = view.scrollPane.getViewport();
        // Lays out the viewport first so the restored position applies to the current view size.
        viewport.doLayout();
        viewport.setViewPosition(
            new Point(position.getViewX(), position.getViewY()));
    }
}
