/*
 * Popup action that reloads the selected lazy nodes, or the whole tree when nothing is selected.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {

	final TreePopupListener tpl;

	RefreshListener(TreePopupListener tpl) {
		this.tpl = tpl;
	}

	public void actionPerformed(ActionEvent event) {
		tpl.rt.refreshSelected();
	}

}
