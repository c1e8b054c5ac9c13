/*
 * Same steps as AttachViewRunnable, except that the placeholder manager resets the view. It clears
 * the dirty flag, refills the emptied placeholder, shows it and re-initialises the model view on
 * the UI thread.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import app.workspace3.SwtImageUtils;

class ResetViewRunnable implements Runnable {
	final FileModelEditor owner;

	ResetViewRunnable(FileModelEditor editor) {
		this.owner = editor;
	}

	public void run() {
		owner.setDirty(false);
		SwtImageUtils.disposeChildren(owner.placeholder, false);
		VPSDEECPlugin.getInstance().getPlaceholderManager().resetView(owner.placeholder,
				owner);
		// Showing the placeholder here and setting active false below keep the two in step for
		// ShowPanelRunnable.
		owner.stackLayout.topControl = owner.placeholder;
		owner.container.layout();
		owner.active = false;
		owner.initModelView();
		SwtImageUtils.forceRelayout(owner.container);
	}
}
