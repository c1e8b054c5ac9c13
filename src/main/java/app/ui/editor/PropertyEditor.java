package app.ui.editor;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * The editor of one element reference cell of the property pane (a tagged value, a specified
 * value of an element): it edits the cell, and tells how the cell shows when not edited.
 */
public interface PropertyEditor extends TableCellEditor {

	/** A component drawing the cell in place of the pane's label, or null for the label. */
	Component createComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column);

	/** The text of the cell. */
	String getDisplayValue();

	/** The icon of the cell, or null. */
	Icon getIcon();
}
