/*
 * Text field for inline editing that registers key, focus-loss commit and document listeners in
 * its constructor and removes them again through detachListeners.
 */
package app.cellview;

import app.split.FractionalButton;
import app.undo4.FocusUndoAware;

@SuppressWarnings("serial")
class EditorTextField extends FractionalButton {

	private EditorKeyListener keyListener;
	private EditorFocusListener focusListener;
	private EditorDocumentListener documentListener;
	final InlineEditor editor;
	
	EditorTextField(InlineEditor editor, String title, FocusUndoAware focusListener, EditorKeyListener keyListener, EditorFocusListener commitListener, EditorDocumentListener documentListener) {
		super(title, focusListener);
		this.editor = editor;
		this.keyListener = keyListener;
		// The commit listener, not the undo-aware one handed to the superclass, is kept so that
		// detachListeners removes the same instance it added.
		this.focusListener = commitListener;
		this.documentListener = documentListener;
		addKeyListener(this.keyListener);
		addFocusListener(this.focusListener);
		
		getDocument().addDocumentListener(this.documentListener);
	}
	
	/**
	 * Each listener is removed before its field is nulled, because removal needs the exact
	 * instance added in the constructor.
	 */
	final void detachListeners() {
		removeKeyListener(keyListener);
		removeFocusListener(focusListener);
		getDocument().removeDocumentListener(documentListener);
		documentListener = null;
		focusListener = null;
		keyListener = null;
	}
}
