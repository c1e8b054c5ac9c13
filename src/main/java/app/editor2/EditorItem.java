package app.editor2;

import javax.swing.JTextArea;

/**
 * An item editor that has an indent level and a text area.
 * 
 * @see ItemTextArea
 */
public interface EditorItem {
	/**
	 * Answer the indent level of the item.
	 */
	int getIndent();

	/**
	 * Return the JTextArea that is used for editing. 
	 */
	JTextArea getTextArea();
}
