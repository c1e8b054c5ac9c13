/*
 * On focus loss, unless the editor reports that it keeps focus, tells the owning card panel to
 * begin editing.
 */
package app.gridui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusCommitListener implements FocusListener {
    private CardPanel owner;
    private final EditorView editor;

    public FocusCommitListener(CardPanel owner, EditorView editor) {
        this.owner = owner;
        this.editor = editor;
    }

	public void focusGained(FocusEvent evt) {
	}

	public void focusLost(FocusEvent evt) {
		if (!editor.isFocusKept()) {
		   owner.beginEditing();
		}
	}
}
