/*
 * Finishes restoring a saved tree position: it clears the panel's pending position, lays out the
 * viewport and scrolls it to the stored coordinates, unless the pane was released.
 */
package app.evneren;

import java.awt.Point;

import javax.swing.JViewport;

import app.diagram7.TreeState;

class ViewPositionRunnable implements Runnable {
	final TreeState viewPosition;
	final DiagramPanel view;

	ViewPositionRunnable(DiagramPanel view, TreeState tvc) {
		this.view = view;
		this.viewPosition = tvc;
	}

	public void run() {
		if (view.owner.treePane != null) {
			view.pendingViewPosition = null;
			JViewport port = view.treeScroll.getViewport();
			port.doLayout();
			port.setViewPosition(new Point(viewPosition.getViewX(), viewPosition.getViewY()));
		}
	}
}
