/*
 * Forwards any action event, such as a Cancel press, to CreateRemoteFolderDialog's onCancel.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionListener implements ActionListener {
	final CreateRemoteFolderDialog target;

	SecondActionListener(CreateRemoteFolderDialog aTarget) {
		super();
		target = aTarget;
	}

	public void actionPerformed(ActionEvent e) {
		target.onCancel();
	}
}
