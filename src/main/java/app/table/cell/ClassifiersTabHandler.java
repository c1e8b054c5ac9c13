/*
 * Tab-selection task for the classifier dialog: after the base handling it resets the popup
 * editor's current row, when there is one, and refreshes that editor's table.
 */
package app.table.cell;

import app.dependents.ComponentHost;
import app.dependents.TabSelectionTask;
import app.property.ParentProperty;

class ClassifiersTabHandler extends TabSelectionTask {

	final SelectClassifierListener owner;

	ClassifiersTabHandler(SelectClassifierListener owner, ComponentHost c) {
		super(c);
		this.owner = owner;
	}

	@Override
	protected void perform() {
		super.perform();
		// REFRESH VALUE PANEL
		ParentProperty row = owner.owner.getCurrentRow();
		if(row != null) {
			row.reset();
		}
		owner.owner.currentTable.refresh();
	}
}
