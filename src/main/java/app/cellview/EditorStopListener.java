/*
 * Commits the inline edit through commitEdit(false) on each undo-focus notification.
 */
package app.cellview;

import app.undo4.FocusUndoAware;

class EditorStopListener implements FocusUndoAware {

	final InlineEditor editor;
	
	EditorStopListener(InlineEditor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void onUndoFocus() {
		editor.commitEdit(false);
	}
}
