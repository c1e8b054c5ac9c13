/*
 * Edits the primary actors of one table cell through the ActorField base. On each commit, cancel,
 * close and value change it fires an update for its fixed row and column, so the JTable repaints
 * that cell. Commit and cancel also restart editing in the use case's column, and close finishes a
 * pending edit on this cell.
 */
package app.awt;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;

import app.fields.ActorField;
import app.fields.ResourceSource;
import app.chooser.ElementOptions;
import app.field.ElementPart;
import app.chooser.ElementStyle;
import app.common.ElementModel;
import app.i18n.LanguageManager;
import app.core.LockableElement;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.table.EditableTable;

/** 
 * Browse cell editor called from PrimaryActorsEditor
 */
class BrowseCellEditor extends ActorField {

	BrowseCellEditor(PrimaryActorsEditor editor, ElementModel parent, ResourceSource resolver, ModelRepository2 st, String title,
			Component owner, ElementOptions create, LockableElement work,
			boolean removable, Object[] args, JTable table, boolean readOnly, int row, int column) {
		super(parent, resolver, st, title, owner, create, work, removable, args);
		this.editor = editor;
		this.table = table;
		this.readOnly = readOnly;
		this.row = row;
		this.column = column;
	}

	final JTable table;
	final boolean readOnly;
	final int row, column;
	final PrimaryActorsEditor editor;

	protected JButton createBrowseButton() {
		return new JButton("...");
	}

	@Override
	protected ElementPart createItemPanel(ModelElement4 pElement) {
		// The item panel is transparent so the row background shows through, and its font size
		// follows the table font.
		ElementPart editor = super.createItemPanel(pElement);

		editor.setOpaque(false);
		editor.setFontSize(table.getFont().getSize2D()); // adjust to table font
		return editor;
	}

	@Override
	protected void styleItem(ElementStyle state, ElementPart editor,
			boolean defaultPanel) {
		super.styleItem(state, editor, defaultPanel);
		// Only non-default panels of an editable cell are highlighted; in a read-only cell nothing
		// is highlighted.
		if (!defaultPanel && !readOnly)
			editor.setHighlighted(true);
		else
			editor.setHighlighted(false);
	}

	@Override
	protected void onCommit() {
		super.onCommit();
		// Repaints this cell first. For an editable column it then stops the current editor,
		// reselects the use case and reopens editing on the selected row, so the field stays
		// active.
		editor.model.fireTableCellUpdated(row, column);
		if (editor.model.isEditableAt(editor.column)) {
			editor.model.getTable().getCellEditor().stopCellEditing();
			editor.model.setSelectedElement(editor.useCase, editor.column);
			editor.model.getTable().editCellAt(editor.model.getTable().getSelectedRow(), editor.column);
		}
	}

	/**
	 * The message pattern receives the removed element's nickname and the use case's nickname.
	 */
	protected String removeConfirmMessage(ModelElement4 pElement) {
		return LanguageManager.getInstance().format("Are you sure you want to remove {0} from the primary actors of {1}?",
				new String[] {pElement.getNickname(),
				editor.useCase.getNickname()});
	}

	@Override
	protected void onClose() {
		super.onClose();
		// The edit is finished only when the table is an EditableTable editing exactly this row
		// and column, so an edit in another cell is left alone.
		if (table instanceof EditableTable && ((EditableTable)table).isEditing() && 
				((EditableTable)table).getEditingColumn() == column && 
				((EditableTable)table).getEditingRow() == row) {
			EditableTable.finishEdit(((EditableTable)table), row, column, this);
		}
		editor.model.fireTableCellUpdated(row, column);
	}

	@Override
	protected void onCancel() {
		super.onCancel();
		editor.model.fireTableCellUpdated(row, column);
		if (editor.model.isEditableAt(editor.column)) {
			editor.model.getTable().getCellEditor().stopCellEditing();
			editor.model.setSelectedElement(editor.useCase, editor.column);
			editor.model.getTable().editCellAt(editor.model.getTable().getSelectedRow(), editor.column);
		}
	}


	@Override
	public void onValueSet(Object result, boolean b) {
		super.onValueSet(result, b);
		// While the field is shown the cell just repaints. Once hidden, if the table still edits
		// this cell, the edit is cancelled and any exception from cancelCellEditing is ignored.
		if (isShowing())
			editor.model.fireTableCellUpdated(row, column);
		else if (table.getEditingRow() == row && table.getEditingColumn() == column) {
			try {
				table.getCellEditor().cancelCellEditing();
			} catch (Exception x) {}
		}
	}
}
