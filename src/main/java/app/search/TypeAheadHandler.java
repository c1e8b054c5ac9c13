package app.search;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * This type ahead handler listens for last key event on the parent table
 * and must be notified when the derived component is opened
 * for editing. Then the text of the editor is selected or, for a
 * typed character, the caret is moved to the end of the text.
 */
public class TypeAheadHandler {
	/**
	 * Holds the most recent key press on the table; it is cleared each time it is used.
	 */
	KeyEvent lastKeyEvent;
	
	public TypeAheadHandler(JTable table) {
		table.addKeyListener(new KeyRecorder(this));
	}
	
	/**
	 * Prepare the component opened for editing with the last key pressed.
	 */
	public void attach(Component c) {
		typeAheadInto(c);
	}

	public void typeAheadInto(Component c) {
		// The key is read and cleared at once so that a later editor opened by mouse does not
		// reuse an old key.
		KeyEvent evt = lastKeyEvent;
		// this throws away the key - so make it safe and sane
		lastKeyEvent = null;
		if (c instanceof JTextComponent) {
			JTextComponent p = (JTextComponent)c;
			// turn a keyTyped call into a selection of previous content
			SwingUtilities.invokeLater(new TypeAheadRunnable(this, p, evt));
		} else if (c instanceof JComboBox) {
			Component editor = ((JComboBox)c).getEditor().getEditorComponent();
			if (editor instanceof JTextComponent) {
				JTextComponent tc = (JTextComponent)editor;
				// For an editable combo box the work targets its inner text editor; other editors
				// are left alone.
				SwingUtilities.invokeLater(new ComboTypeAheadRunnable(this, tc, evt));
			}
		}
	}
}
