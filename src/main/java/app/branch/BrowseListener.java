/*
 * Handles the browse button. It opens the revision browser with the current label preselected
 * relative to the ref prefix. When the user picks a tag item, its ref name goes into the tree
 * label and its relative form into the name field.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.vcs.model.AbstractItem;
import app.vcs.model.TagItem;
import app.util.PathUtils;

class BrowseListener implements ActionListener {

	final BranchTagDialog owner;

	BrowseListener(BranchTagDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String sel = PathUtils.relativePath(owner.getRefPrefix(),
				owner.treeView.getLabelText());
		AbstractItem picked = RevisionPicker.showBrowser(
				owner.getParentWindow(),
				owner.sourceRef.getParent(), owner.repo, sel);
		// Cancelling, or picking anything that is not a TagItem, leaves both fields as they were.
		if (!(picked instanceof TagItem)) {
			return;
		}
		TagItem ti = (TagItem) picked;
		String url = owner.toRefName(ti);
		String rel = PathUtils.relativePath(owner.getRefPrefix(), url);
		owner.treeView.setLabelText(url);
		owner.nameField.setText(rel);
	}
}
