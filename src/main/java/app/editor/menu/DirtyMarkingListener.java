/*
 * Stencil listener that marks the recent-menu controller dirty on any rename, add or remove, so
 * the menu is rebuilt the next time it is opened.
 */
package app.editor.menu;

import app.shape.stencil.StencilListener;

class DirtyMarkingListener implements StencilListener {
	final RecentMenuController controller;

	DirtyMarkingListener(RecentMenuController recentmenucontroller) {
		super();		
		controller = recentmenucontroller;
	}

	public void onRenamed() {
		controller.markDirty();
	}

	public void onAdded() {
		controller.markDirty();
	}

	public void onRemoved() {
		controller.markDirty();
	}
}
