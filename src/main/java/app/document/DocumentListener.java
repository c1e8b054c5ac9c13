package app.document;

import app.selection.Selection;

/**
 * Told of each document's lifecycle: opened, closed, saved, reverted, moved, and a change of
 * its selection.
 */
public interface DocumentListener {

	void onSelectionChanged(DocumentEvent event, Selection selection);

	void onDocumentOpened(DocumentEvent event);

	void onDocumentClosed(DocumentEvent event);

	void onDocumentReverted(DocumentEvent event);

	void onDocumentSaved(DocumentEvent event);

	void onDocumentMoved(DocumentEvent event);
}
