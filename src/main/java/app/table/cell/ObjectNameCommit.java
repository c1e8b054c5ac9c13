/*
 * Tab-selection task like the element variant but holding a plain object, which perform casts to a
 * model element before showing its nickname and stopping editing.
 */
package app.table.cell;

import app.model.ModelElement3;
import app.dependents.ComponentHost;
import app.dependents.TabSelectionTask;

class ObjectNameCommit extends TabSelectionTask {
	final NameCellEditor editor;
	final Object value;

	ObjectNameCommit(
			NameCellEditor editor,
			ComponentHost host,
			Object value) {
		super(host);
		this.editor = editor;
		this.value = value;
	}

	@Override
	protected void perform() {
		super.perform();
		editor.setDisplayText(((ModelElement3)value).getNickname());
		editor.stopCellEditing();
	}
}
