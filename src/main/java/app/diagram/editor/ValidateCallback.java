/*
 * Final step of PackRunnable's chain, run on the Swing thread. It reaches the editor through
 * PackCallback and PackRunnable, then validates the frame, lays out the model component and
 * refreshes the model.
 */
package app.diagram.editor;

class ValidateCallback implements Runnable {
	final PackCallback parent;

	ValidateCallback(PackCallback packCallback) {
		this.parent = packCallback;
	}

	public void run() {
		parent.parent.owner.awtFrame.validate();
		parent.parent.owner.editorModel.getComponent().doLayout();
		parent.parent.owner.editorModel.refresh();
	}
}
