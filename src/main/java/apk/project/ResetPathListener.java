/*
 * Puts a fixed default path back into the path field whenever the Default button fires, replacing
 * anything typed or browsed.
 */
package apk.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

final class ResetPathListener implements ActionListener {

	ResetPathListener(JTextField pathField, String defaultPath) {
		this.pathField = pathField;
		this.defaultPath = defaultPath;
	}

	public void actionPerformed(ActionEvent e) {
		pathField.setText(defaultPath);
	} // end method

	final JTextField pathField;

	final String defaultPath;
}
