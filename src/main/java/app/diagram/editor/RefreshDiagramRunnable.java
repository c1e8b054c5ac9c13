/*
 * Refreshes the editor's model; editorModel must be non-null when this runs.
 */
package app.diagram.editor;

class RefreshDiagramRunnable implements Runnable {
	final FileModelEditor owner;

	RefreshDiagramRunnable(FileModelEditor editor) {
		this.owner = editor;
	}

	public void run() {
		owner.editorModel.refresh();
	}
}
