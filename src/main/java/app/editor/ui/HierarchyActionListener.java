/*
 * Calls onOk on the owning ModelBrowserPanel for every action event it receives, whatever its
 * source.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HierarchyActionListener
	implements ActionListener
{

	HierarchyActionListener(ModelBrowserPanel modelbrowserpanel) {
		owner = modelbrowserpanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.onOk();
	}

	final ModelBrowserPanel owner;
}
