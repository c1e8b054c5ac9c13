/*
 * Checkbox listener that copies the checkbox state into the host statistics' quiet flag, then
 * reloads every lazy node in the tree.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

class ShowDeletedListener implements ItemListener {

	final TreePopupListener tpl;

	final JCheckBoxMenuItem cb;

	ShowDeletedListener(TreePopupListener tpl, JCheckBoxMenuItem cb) {
		this.tpl = tpl;
		this.cb = cb;
	}

	public void itemStateChanged(ItemEvent e) {
		tpl.rt.controller.getHost().getStatistics(true)
				.setQuiet(cb.isSelected());
		tpl.rt.refreshTree();
	}

}
