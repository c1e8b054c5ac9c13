/*
 * Carries a table and the use cases to act on, plus flags set by the caller: cascade, enabled,
 * read-only, multi-select and show notes. The elements are either passed in directly or taken from
 * the table's current selection.
 */
package app.awt;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTable;

import app.model.ModelElement3;
import app.model.UseCase3;

public class SelectionOptions {
	public SelectionOptions(JTable table, ModelElement3[] elements) {
		this.table = table;
		this.elements = elements;
	}

	public SelectionOptions(JTable table) {
		this.table = table;
		Collection elements = new ArrayList();
		// The selected indices are passed unchanged to the model's getRow. Header rows, which have
		// no element, are skipped.
		int[] selectedRows = table.getSelectedRows();
		if (selectedRows != null) {
			// The table's model must be a UseCaseTableModel, or this cast fails.
			UseCaseTableModel model = (UseCaseTableModel) table.getModel();
			for (int row : selectedRows) {
				UseCase3 element = model.getRow(row).getElement();
				if (element != null) {
					elements.add(element);
				}
			}
		}
		// The array's runtime type is UseCase3[], and it is empty when no element rows are
		// selected.
		this.elements = (ModelElement3[]) elements
				.toArray(new UseCase3[elements.size()]);
	}

	public JTable getTable() {
		return table;
	}

	public void setCascade(boolean cascade) {
		this.cascade = cascade;
	}

	public boolean isCascade() {
		return cascade;
	}

	public ModelElement3[] getElements() {
		return elements;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public void setShowNotes(boolean showNotes) {
		this.showNotes = showNotes;
	}

	public boolean isShowNotes() {
		return showNotes;
	}

	private JTable table;

	private boolean cascade = false;

	private ModelElement3[] elements;

	private boolean enabled = true;

	private boolean readOnly = false;

	/**
	 * Takes its default from UseCasePanel.isShowCompleted at the moment this object is created.
	 */
	private boolean multiSelect = UseCasePanel.isShowCompleted();

	private boolean showNotes = false;
}
