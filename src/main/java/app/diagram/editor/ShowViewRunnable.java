/*
 * Same steps as AttachViewRunnable, except that the placeholder manager shows the view. It clears
 * the dirty flag, refills the emptied placeholder, brings it to the top and re-initialises the
 * model view on the UI thread.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.swt.widgets.Composite;

import app.workspace3.SwtImageUtils;

class ShowViewRunnable implements Runnable {
	final FileModelEditor owner;

	ShowViewRunnable(FileModelEditor editor) {
		this.owner = editor;
	}

	public void run() {
		owner.setDirty(false);
		SwtImageUtils.disposeChildren(owner.placeholder, false);
		VPSDEECPlugin.getInstance().getPlaceholderManager().showView(owner.placeholder,
				owner);
		owner.stackLayout.topControl = owner.placeholder;
		owner.container.layout();
		// Clearing active before initModelView keeps ShowPanelRunnable from switching back to the
		// editor host.
		owner.active = false;
		owner.initModelView();
		SwtImageUtils.forceRelayout(owner.container);
	}
}
