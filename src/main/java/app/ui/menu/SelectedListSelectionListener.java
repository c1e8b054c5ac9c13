package app.ui.menu;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Remove Selected is enabled while members of the shown set are chosen.
 */
class SelectedListSelectionListener implements ListSelectionListener {
	final GeneralizationSetDialog owner;

	SelectedListSelectionListener(GeneralizationSetDialog owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent event) {
		owner.removeButton.setEnabled(owner.selectedList.isEnabled() && !owner.selectedList.isSelectionEmpty());
	}
}
