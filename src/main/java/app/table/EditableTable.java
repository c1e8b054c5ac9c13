package app.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The table of the element lists: a cell editor that is a component of its own (an element field)
 * ends the cell's edit through {@link #finishEdit}, once it has written its value.
 */
public class EditableTable extends JTable {

	public EditableTable(TableModel model) {
		super(model);
		setSurrendersFocusOnKeystroke(true);
	}

	/**
	 * Ends the edit of the cell when the table is editing it with the given component; the value
	 * is kept, since the component wrote it already.
	 */
	public static void finishEdit(EditableTable table, int row, int column, Component editor) {
		if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
			Component current = table.getEditorComponent();
			if (current == editor || current == null || editor == null
					|| (current instanceof java.awt.Container && ((java.awt.Container) current).isAncestorOf(editor))) {
				table.removeEditor();
			}
		}
	}

	public static void finishEditing(EditableTable table, int row, int column, Component editor) {
		finishEdit(table, row, column, editor);
	}
}
