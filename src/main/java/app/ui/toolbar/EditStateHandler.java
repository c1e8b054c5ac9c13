/*
 * On frame activation, hooks one element observer to the document and one clipboard observer to
 * its session, then refreshes the edit toolbar's undo/redo, cut/copy and paste buttons. On
 * deactivation it removes those observers and passes null so the same buttons are disabled. Each
 * observer is built once and reused, so the instance removed is the one that was added.
 */
package app.ui.toolbar;

import app.clipboard.ClipboardObserver;
import app.document.Document2;
import app.session.EditSession;
import app.elements.ElementObserver;
import ui.frame.FrameActivationAdapter;

/**
 * Frame activation handler for updating toolbar state as documents change.
 */
class EditStateHandler extends FrameActivationAdapter {

	/** Observer for element changes. */
	private ElementObserver elementListener;

	/** Observer for clipboard state. */
	private ClipboardObserver clipboardListener;

	final EditGroup owner;

	EditStateHandler(EditGroup owner) {
		this.owner = owner;
	}
	@Override
	protected void onFrameActivated(Document2 document) {
		document.addElementObserver(getElementListener());
		owner.updateUndoRedo(document);

		EditSession session = document.getSession();

		// The session's clipboard changes re-run the cut/copy update for this session.
		session.addClipboardObserver(getClipboardListener());
		owner.updateForSelection(session);
		owner.updateForDocument(document);
	}
	@Override
	protected void onFrameDeactivated(Document2 document) {
		// Uses the cached fields, which hold the instances added on activation.
		document.removeElementObserver(elementListener);
		owner.updateUndoRedo(null);
		document.getSession().removeClipboardObserver(clipboardListener);
		owner.updateForSelection(null);
		owner.updateForDocument(null);
	}

	private ClipboardObserver getClipboardListener() {
		if (clipboardListener == null)
			clipboardListener = new ClipboardListener(this);

		return clipboardListener;
	}

	private ElementObserver getElementListener() {
		if (elementListener == null)
			elementListener = new ElementListener(this);

		return elementListener;
	}
}
