/*
 * Once a selection change settles, the view is refreshed unless the panel is updating its list.
 * The global SelectionEvents selection is then replaced with one GridSizePopup per selected item
 * that has an entry.
 */
package app.ui.usecase;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.commands.SelectionEvents;
import app.uml.mapping2.GridSizePopup;
import app.usecase.UseCaseEntry;

/**
 * Listener which updates selection-related state when list selection is
 * changed.
 */
class SelectionChangeListener implements ListSelectionListener {

	final UseCaseListPanel panel;

	SelectionChangeListener(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Events fired while the selection is still adjusting are ignored; only the final one is
		// handled.
		if (!e.getValueIsAdjusting()) {
			if (!panel.updatingList)
				panel.refreshView();
			SelectionEvents.getInstance().clearSelection();
			Object[] selArray=panel.useCaseList.getSelectedValues();
			for (Object o:selArray) {
				UseCaseEntry uce=((UseCaseListItem)o).getUseCase();
				if (uce!=null)
					SelectionEvents.getInstance().addSelection(new GridSizePopup(uce));
			}
		}
	}

}
