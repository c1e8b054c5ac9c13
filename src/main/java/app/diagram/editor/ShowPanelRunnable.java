/*
 * Brings the editor's current panel to the front and makes the editor the selection. The editor
 * host is shown when active is set and the placeholder otherwise, followed by layout, model view
 * initialisation and a forced relayout.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.viewers.StructuredSelection;

import app.workspace3.SwtImageUtils;

class ShowPanelRunnable implements Runnable {
	final FileModelEditor owner;

	ShowPanelRunnable(FileModelEditor editor) {
		this.owner = editor;
	}

	public void run() {
		// ReplaceContentRunnable sets active and the view runnables clear it, so this choice
		// reflects whichever of them ran last.
		if (owner.active) {
			owner.stackLayout.topControl = owner.editorHost;
		} else {
			owner.stackLayout.topControl = owner.placeholder;
		}
		owner.container.layout();
		owner.initModelView();
		SwtImageUtils.forceRelayout(owner.container);
		// The editor is published as a single-element selection, first to the plugin's selection
		// handler and then to the properties support's handler.
		VPSDEECPlugin.getInstance().getSelectionHandler().select(new StructuredSelection(owner));
		VPSDEECPlugin.getInstance().getPropertiesSupport().getSelectionHandler().select(
				new StructuredSelection(owner));
	}
}
