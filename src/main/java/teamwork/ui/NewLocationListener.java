/*
 * Popup action that asks the tree to add an item found by its controller, skipping duplicates.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewLocationListener implements ActionListener {

	final TreePopupListener tpl;

	NewLocationListener(TreePopupListener tpl) {
		this.tpl = tpl;
	}

	public void actionPerformed(ActionEvent event) {
		tpl.rt.addRepositoryFromController();
	}

}
