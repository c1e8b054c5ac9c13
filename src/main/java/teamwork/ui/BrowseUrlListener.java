/*
 * Opens a repository browser at the selected URL's path relative to the repository and puts the
 * chosen item's text into the combo.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import app.db.SlashPathUtils;

class BrowseUrlListener implements ActionListener {
	final JComboBox combo;
	final AbstractUrlMergeDialog owner;
	BrowseUrlListener(AbstractUrlMergeDialog owner, JComboBox combo) {
		this.owner = owner;
		this.combo = combo;
	}
	public void actionPerformed(ActionEvent e) {
		// Stays null when the combo has no selection, and the browser then receives null as its
		// start folder.
		String dir = null;
		if (combo.getSelectedItem() != null) {
			Object obj = combo.getSelectedItem();
			String lUrl = obj.toString();
			if (lUrl != null) {
				dir = SlashPathUtils.relativePath(owner.getRepositoryUrl(), lUrl);
			}
		}
		NamedItem url = RepositoryBrowserDialog.showBrowser(owner.getDialogRoot(),
				owner.source.getItemType(), owner.context, dir,
				new ItemSelectionValidator());
		// A null return from the browser leaves the combo as it was.
		if (url != null) {
			String text = owner.revisionToText(url);
			combo.setSelectedItem(text);
		}
	}
}
