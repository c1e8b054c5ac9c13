package app.grid2;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import app.trigger.editor.TriggerList;
import app.dialog.DialogWindow;

/** Clears the selection when the focus moves elsewhere, unless it moves into a child window. */
public class FocusLossHandler extends FocusAdapter {
    final TriggerPane view;

	protected FocusLossHandler(TriggerPane view) {
		this.view = view;
    }

	/** When set, the table selection is <b>not</b> deselected. */
	private boolean suspended;
	
	public void setSuspended(boolean b) {
		suspended = b;
	}
	
	public boolean isSuspended() {
		return suspended;
	}

	/**
	 * Focus moving into a child window, or any component nested inside one, keeps the selection.
	 */
	public void focusLost(FocusEvent e) {
		Component opposite = e.getOppositeComponent();
		Component cmp = opposite;

		while (cmp != null) {
			/* A child window has probably taken ownership of the focus. */
			if (cmp instanceof DialogWindow) {
				return;
			}
			cmp = cmp.getParent();
		}

		// A null opposite component means focus left the application window, so the selection is
		// kept.
		if (opposite != null && !isSuspended()) {
			TriggerList layout = view.getTriggerLayout();
			// The bounds are read before deselecting, since afterwards there is no selection to
			// measure.
			Rectangle bounds = layout.getSelectedBounds();
			layout.deselectAll();
			view.repaintRegion(bounds);
		}
	}
}
