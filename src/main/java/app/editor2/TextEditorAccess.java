package app.editor2;

import javax.swing.JTextArea;

/**
 * This interface provides access to edit mode in a node.
 */
public interface TextEditorAccess {
	/**
	 * Determines if text editing is active
	 */
	public boolean isEditing();

	/**
	 * Returns text component that is being edited
	 */
	public JTextArea getTextArea();
}
