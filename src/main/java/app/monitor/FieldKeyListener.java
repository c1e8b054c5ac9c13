/*
 * Runs a search on every debug tab when Enter is typed in the search field, passing the field's
 * current text.
 */
package app.monitor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

/**
 * FieldKeyListener is the keyboard event listener for search field.
 */
final class FieldKeyListener implements KeyListener {
	/** Search field object */
	final JTextField textField;

	FieldKeyListener(JTextField searchField) {
		textField = searchField;
	}

	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}

	/**
	 * @see java.awt.event.KeyListener#keyTyped(KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
		// keyTyped events usually carry no key code, so the typed character is also compared with
		// Enter.
		if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyChar() == KeyEvent.VK_ENTER) {
			String searchTerm = textField.getText();
			for (int i = 0; i < DebugWindow.tabCount(); i++) {
				DebugWindow.tabAt(i).search(searchTerm);
			}
		}
	}
}
