package app.editor.actions;

import app.codesync.AbstractCodeElement;

/**
 * The model behind a diagram editor of the IDE: it saves a code element and refreshes the open
 * documents.
 */
public interface EditorModel {
	void save(AbstractCodeElement element);

	void refreshDocuments();
}
