/*
 * Item listener that ends editing in the element combo editor as soon as the user selects an
 * entry.
 */
package app.table.cell;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboSelectionListener implements ItemListener {

	final ElementComboCellEditor owner;

	// guards against selection events raised while editing stops
	private boolean updating;

	ComboSelectionListener(ElementComboCellEditor combo) {
		this.owner = combo;
	}

	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored, so one change of selection stops editing once.
		if(e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		if(updating) {
			return;
		}
		updating = true;
		owner.stopCellEditing();
		updating = false;
	}
}
