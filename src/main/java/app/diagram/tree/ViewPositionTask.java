/*
 * Restores the scroll offset stored in a TreeState after setViewState has applied the tree paths.
 * Clearing the panel's pending viewState first makes applyViewState read live values again.
 */
package app.diagram.tree;

import java.awt.Point;

import javax.swing.JViewport;

import app.diagram7.TreeState;

class ViewPositionTask implements Runnable {
	final TreeState viewState;
	final HierarchyPanel owner;

	ViewPositionTask(HierarchyPanel owner, TreeState state) {
		this.owner = owner;
		viewState = state;
	}

	public void run() {
		owner.viewState = null;
		JViewport vp = owner.scrollPane.getViewport();
		// The viewport is laid out first so the offset is applied against the view's current size.
		vp.doLayout();
		vp.setViewPosition(new Point(viewState.getViewX(), viewState.getViewY()));
	}
}
