/*
 * Keeps the editor's modified flag in step with inserts and removals, and retitles its tab through
 * notifyChanged each time the flag flips; attribute changes are ignored.
 */
package app.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
	final SourceEditor editor;
	
	DocumentChangeListener(SourceEditor editor) {
		this.editor = editor;
	}
	
	public void changedUpdate(DocumentEvent e) {}

	public void insertUpdate(DocumentEvent e) {
		updateModified();
	}

	public void removeUpdate(DocumentEvent e) {
		updateModified();
	}
	
	/**
	 * Only the first edit sets the flag; after that, an editor with no file whose text became
	 * empty is reset, e.g. typing one letter and deleting it again.
	 */
	private void updateModified() {
		if (!editor.modified) {
			editor.modified = true;
			editor.notifyChanged();
		}
		else if (editor.file == null && editor.getText().length() == 0) {
			// document was empty but still marked as modified
			editor.modified = false;
			editor.notifyChanged();
		}
	}
	
}
