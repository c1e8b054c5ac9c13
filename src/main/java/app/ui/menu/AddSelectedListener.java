package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the chosen selectable generalizations into the shown set.
 */
class AddSelectedListener implements ActionListener {
	final GeneralizationSetDialog owner;

	AddSelectedListener(GeneralizationSetDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.moveSelected(owner.selectableList, owner.selectedList, owner.selectableItems, owner.selectedItems);
	}
}
