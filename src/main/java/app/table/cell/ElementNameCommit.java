/*
 * Tab-selection task that, after the base handling, shows the element's nickname in the name
 * editor and then stops editing.
 */
package app.table.cell;

import app.model.ModelElement3;
import app.dependents.ComponentHost;
import app.dependents.TabSelectionTask;

class ElementNameCommit extends TabSelectionTask {
	final NameCellEditor editor;
	final ModelElement3 element;

	ElementNameCommit(
			NameCellEditor editor,
			ComponentHost host,
			ModelElement3 element) {
		super(host);
		this.editor = editor;
		this.element = element;
	}

	@Override
	protected void perform() {
		super.perform();
		editor.setDisplayText(element.getNickname());
		editor.stopCellEditing();
	}
}
