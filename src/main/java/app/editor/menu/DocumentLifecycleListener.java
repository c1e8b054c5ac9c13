/*
 * Document listener that makes the main menu invalidate its undo text when the selection changes
 * or a document is opened, closed or saved; revert and move events change nothing.
 */
package app.editor.menu;

import app.document.DocumentEvent;
import app.document.DocumentListener;
import app.selection.Selection;

class DocumentLifecycleListener implements DocumentListener {
	final MainMenu mainMenu;

	DocumentLifecycleListener(MainMenu mainmenu) {
		super();
		mainMenu = mainmenu;
	}

	/**
	 * The selection argument is not used; only the fact that it changed matters here.
	 */
	public void onSelectionChanged(DocumentEvent event, Selection selection) {
		mainMenu.invalidateUndoText();
	}

	public void onDocumentOpened(DocumentEvent d) {
		mainMenu.invalidateUndoText();
	}

	public void onDocumentClosed(DocumentEvent d) {
		mainMenu.invalidateUndoText();
	}

	public void onDocumentReverted(DocumentEvent event) {
	}

	public void onDocumentSaved(DocumentEvent d) {
		mainMenu.invalidateUndoText();
	}
	
	public void onDocumentMoved(DocumentEvent d) {
	}
}
