/*
 * Forwards any action event, such as an OK press, to CreateRemoteFolderDialog's onOk.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionListener implements ActionListener {
	final CreateRemoteFolderDialog target;

	FirstActionListener(CreateRemoteFolderDialog aTarget) {
		super();
		target = aTarget;
	}

	public void actionPerformed(ActionEvent e) {
		target.onOk();
	}
}
