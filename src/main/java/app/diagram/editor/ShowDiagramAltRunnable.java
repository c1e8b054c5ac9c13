/*
 * Fills the editor's placeholder with a view from the placeholder manager and marks the workspace
 * controller active. Unlike ShowViewRunnable, it leaves the dirty flag, the stack layout and the
 * active field unchanged.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import app.codesync3.WorkspaceController;
import app.workspace3.SwtImageUtils;

class ShowDiagramAltRunnable implements Runnable {
	final WorkspaceController callback;

	final FileModelEditor owner;

	ShowDiagramAltRunnable(FileModelEditor editor, WorkspaceController controller) {
		this.owner = editor;
		this.callback = controller;
	}

	public void run() {
		SwtImageUtils.disposeChildren(owner.placeholder, false);
		VPSDEECPlugin.getInstance().getPlaceholderManager().showView(owner.placeholder,
						owner);
		// The controller is marked active only after the placeholder has been filled; an exception
		// from showView skips this step.
		callback.setActive(true);
	}
}
