/*
 * Updates the editor tab's name and fires PROP_TITLE so the workbench redraws the tab.
 */
package app.diagram.editor;

import org.eclipse.ui.IWorkbenchPartConstants;

class UpdatePartNameRunnable implements Runnable {
	final FileModelEditor owner;

	UpdatePartNameRunnable(FileModelEditor editor) {
		this.owner = editor;
	}

	public void run() {
		if (owner.hasModel()) {
			owner.setPartName(owner.getEditorTitle());
		} else {
			// Without a model, the name falls back to the display name and the project name; for
			// example, "Diagram" and "Shop" give "Diagram - Shop".
			owner.setPartName(owner.getDisplayName() + " - "
					+ owner.project.getName());
		}
		owner.firePropertyChange(IWorkbenchPartConstants.PROP_TITLE);
	}
}
