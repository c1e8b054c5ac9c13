/*
 * Popup action that removes the top-level nodes matching the selected items from the tree and its
 * item list.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveLocationListener implements ActionListener {

	final TreePopupListener tpl;

	RemoveLocationListener(TreePopupListener tpl) {
		this.tpl = tpl;
	}

	public void actionPerformed(ActionEvent event) {
		tpl.rt.removeSelected();
	}

}
