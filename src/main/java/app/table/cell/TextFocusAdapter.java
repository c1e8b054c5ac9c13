package app.table.cell;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * A focus listener for cell editor.
 */

class TextFocusAdapter extends FocusAdapter {

	/**
	 * Owner.
	 */
	final TextCellEditor owner;

	/**
	 * Constructs a new Text Focus Adapter.
	 * 
	 * @param owner Text Focus Adapter owner.
	 */

	TextFocusAdapter(TextCellEditor owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Skips the stop when no edit is active, so a late focus loss does nothing.
		if (owner.element != null) {
			owner.stopCellEditing();
		}
	}
}
