/*
 * Extends the parent's mouse-release handling so that a double click refreshes the pane's
 * selection, but only when access control allows modifying the pane's element.
 */
package app.grid2;

import java.awt.event.MouseEvent;

public class DoubleClickEditAdapter extends MouseSelectionAdapter {
    final TriggerPane view3;

	protected DoubleClickEditAdapter(TriggerPane view) {
		super(view);
		this.view3 = view;
	}

	protected boolean handleClick(MouseEvent e, boolean repaintRequired) {
		if (e.getClickCount() == 2) {
			if (app.access.AccessControl.canModify(view3.element)) {
				view3.refreshSelection();
				repaintRequired = true;
			}
		}
		return repaintRequired;
    }
}
