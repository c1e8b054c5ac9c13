package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves every selectable generalization into the shown set.
 */
class AddAllListener implements ActionListener {
	final GeneralizationSetDialog owner;

	AddAllListener(GeneralizationSetDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		int count = owner.selectableItems.size();
		if (count > 0) {
			owner.selectableList.setSelectionInterval(0, count - 1);
			owner.moveSelected(owner.selectableList, owner.selectedList, owner.selectableItems, owner.selectedItems);
		}
	}
}
