/*
 * Validates the AWT frame, lays out the model's component and refreshes the model, in that order.
 * editorModel must be non-null.
 */
package app.diagram.editor;

class ValidateAndRefresh implements Runnable {
	final FileModelEditor owner;

	ValidateAndRefresh(FileModelEditor editor) {
		this.owner = editor;
	}

	public void run() {
		owner.awtFrame.validate();
		owner.editorModel.getComponent().doLayout();
		owner.editorModel.refresh();
	}
}
