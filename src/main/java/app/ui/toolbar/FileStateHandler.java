package app.ui.toolbar;

import app.document.Document2;
import ui.frame.FrameActivationAdapter;

/**
 * Frame activation adapter that enables/disables the save button based on document activation.
 */
class FileStateHandler extends FrameActivationAdapter {

	final FileMenu owner;

	FileStateHandler(FileMenu owner) {
		this.owner = owner;
	}
	@Override
	protected void onFrameActivated(Document2 frame) {
		// Every active frame can be saved; the document itself is not checked.
		owner.saveItem.setEnabled(true);
	}
	@Override
	protected void onFrameDeactivated(Document2 frame) {
		owner.saveItem.setEnabled(false);
	}
}
