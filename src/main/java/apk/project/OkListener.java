/*
 * Forwards the OK button's click to the converter's onOk, which validates the choice and closes
 * the dialog.
 */
package apk.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {

	OkListener(ProjectStructureConverter owner) {
		super();
		converter = owner;
	}

	public void actionPerformed(ActionEvent e) {
		converter.onOk();
	}

	final ProjectStructureConverter converter;
}
