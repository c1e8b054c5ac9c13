package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import app.model.GeneralizationSet;
import app.tree.TreeItem;

/**
 * Delete of the Manage Generalization Sets dialog: takes the shown set off the list; a set the
 * model holds is deleted when the edits are applied (pendingSets).
 */
class DeleteSetButtonListener implements ActionListener {
	final GeneralizationSetDialog owner;

	DeleteSetButtonListener(GeneralizationSetDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		TreeItem row = (TreeItem) owner.currentRow;
		if (row == null) {
			return;
		}
		GeneralizationSet set = ((MenuState) row.getValue()).getGeneralizationSet();
		if (set != null) {
			if (owner.owner.pendingSets == null) {
				owner.owner.pendingSets = new ArrayList();
			}
			owner.owner.pendingSets.add(set);
		}
		owner.currentRow = null;
		owner.owner.generalizationSets.remove(row);
		((GeneralizationSetComboModel) owner.setCombo.getModel()).refresh();
		if (owner.owner.generalizationSets.isEmpty()) {
			owner.setCombo.setSelectedItem(null);
			owner.showRow(null);
		} else {
			owner.setCombo.setSelectedIndex(0);
		}
	}
}
