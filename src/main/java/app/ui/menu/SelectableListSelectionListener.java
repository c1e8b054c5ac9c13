package app.ui.menu;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Add Selected is enabled while selectable generalizations are chosen.
 */
class SelectableListSelectionListener implements ListSelectionListener {
	final GeneralizationSetDialog owner;

	SelectableListSelectionListener(GeneralizationSetDialog owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent event) {
		owner.addButton.setEnabled(owner.selectableList.isEnabled() && !owner.selectableList.isSelectionEmpty());
	}
}
