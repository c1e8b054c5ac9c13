/*
 * On a checkbox toggle, compares the new state with the row highlight's active flag. If they
 * differ, applies the selection through ModelEdits.applySelection and tells the panel's
 * changeTracker that a change happened. Setting the checkbox to match an existing highlight
 * therefore produces neither an edit nor a change mark.
 */
package app.editor2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.model.ModelEdits;

class SelectionItemListener implements ItemListener {
	public SelectionItemListener(SelectionCheckBox checkBox, ConfirmationPanel panel) {
		super();
		this.checkBox = checkBox;
		this.panel = panel;
	}
	private final SelectionCheckBox checkBox;
	private final ConfirmationPanel panel;

	@Override
	public void itemStateChanged(ItemEvent e) {
		// apply selection
		boolean select = checkBox.isSelected();
		// NOP if these match
		if(select == checkBox.row.getHighlight().isActive())
			return;
		
		// update selection as per gui state
		ModelEdits.applySelection(checkBox.row.getHighlight(), select, panel.project);
		
		// mark event
		panel.changeTracker.changed(true);
	}

}
