package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the chosen generalizations out of the shown set, back to the selectable ones.
 */
class RemoveSelectedListener implements ActionListener {
	final GeneralizationSetDialog owner;

	RemoveSelectedListener(GeneralizationSetDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.moveSelected(owner.selectedList, owner.selectableList, owner.selectedItems, owner.selectableItems);
	}
}
