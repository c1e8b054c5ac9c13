/*
 * Fills the editor's placeholder with a diagram from the placeholder manager and marks the
 * workspace controller active. The stack layout, dirty flag and active field are left unchanged.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import app.codesync3.WorkspaceController;
import app.workspace3.SwtImageUtils;

class ShowDiagramRunnable implements Runnable {
	final WorkspaceController callback;

	final FileModelEditor owner;

	ShowDiagramRunnable(FileModelEditor editor, WorkspaceController controller) {
		this.owner = editor;
		this.callback = controller;
	}

	public void run() {
		SwtImageUtils.disposeChildren(owner.placeholder, false);
		VPSDEECPlugin.getInstance().getPlaceholderManager().showDiagram(owner.placeholder,
				owner);
		// Reached only when disposing the children and showDiagram both return normally.
		callback.setActive(true);
	}
}
