/*
 * Calls openModel on the owning ModelBrowserPanel for every action event it receives; the event
 * details are not used.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener
	implements ActionListener
{

	ReloadActionListener(ModelBrowserPanel modelbrowserpanel) {
		owner = modelbrowserpanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.openModel();
	}

	final ModelBrowserPanel owner;
}
