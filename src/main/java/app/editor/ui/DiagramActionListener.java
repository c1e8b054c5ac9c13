/*
 * Calls onCancel on the owning ModelBrowserPanel for every action event; the event itself is
 * ignored.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiagramActionListener
	implements ActionListener
{

	DiagramActionListener(ModelBrowserPanel modelbrowserpanel) {
		owner = modelbrowserpanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.onCancel();
	}

	final ModelBrowserPanel owner;
}
