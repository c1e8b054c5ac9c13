package app.monitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * FindAction is the action listener for clicking the Find button.
 */
final class FindAction implements ActionListener {
	/** Search field object */
	final JTextField textField;

	FindAction(JTextField searchField) {
		textField = searchField;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The term is passed unchanged, including an empty one, to every tab.
		String searchTerm = textField.getText();
		for (int i = 0; i < DebugWindow.tabCount(); i++) {
			DebugWindow.tabAt(i).search(searchTerm);
		}
	}
}
