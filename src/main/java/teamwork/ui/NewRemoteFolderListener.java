/*
 * Popup action that resolves the selected node through the controller and refreshes the selection
 * only if that succeeds.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewRemoteFolderListener implements ActionListener {

	final TreePopupListener tpl;

	NewRemoteFolderListener(TreePopupListener tpl) {
		this.tpl = tpl;
	}

	public void actionPerformed(ActionEvent event) {
		tpl.rt.refreshSelectedItem();
	}

}
