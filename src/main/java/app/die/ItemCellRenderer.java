package app.die;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import app.diagram7.Perspective;

/**
 * Renders a Perspective's name in a table cell.  A selected cell keeps the selection colors while a menu
 * is open, even if the table does not have the focus.
 */
public class ItemCellRenderer extends JLabel implements TableCellRenderer, UIKeys {

/**
 * It has the same thickness as a typical focus border, so the text does not shift when focus
 * moves.
 */
private Border border = new EmptyBorder(1, 1, 1, 1);

public ItemCellRenderer() {
	super();
	setOpaque(true);
}


/**
 *  Returns the default table cell renderer.
 *
 * @param	table		the <code>JTable</code>
 * @param	value		the value to assign to the cell at
 *				<code>[row, column]</code>
 * @param	isSelected	true if cell is selected
 * @param	hasFocus	true if cell has focus
 * @param	row		the row of the cell to render
 * @param	column		the column of the cell to render
 * @return	the default table cell renderer
 */
public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	
	// Get values.
	
	setText(((Perspective)value).getName());
	MenuSelectionManager manager = MenuSelectionManager.defaultManager();
	MenuElement[] elements = manager.getSelectedPath();
	// While a menu path is active the table has lost focus, yet the selection keeps its normal
	// colors.
	boolean dropdownOpen = (elements != null) && (elements.length > 0);
	Color background, foreground;

	// Configure color of the background associated
	// with the specified cell
	if (isSelected) {
		// A table without focus shows its selection in the panel color.
		if (!table.hasFocus() && !dropdownOpen) {
			background = UIManager.getColor("Panel.background");//$NON-NLS-1$
			foreground = UIManager.getColor(TABLE_FOREGROUND);
		} else {
			background = UIManager.getColor(TABLE_SELECTION_BACKGROUND);
			foreground = UIManager.getColor(TABLE_SELECTION_FOREGROUND);
		} 
	} else {
		background = UIManager.getColor(TABLE_BACKGROUND);
		foreground = UIManager.getColor(TABLE_FOREGROUND);
	}

	// Assign cell preferences.
	
	setBackground(background);
	setForeground(foreground);

	// Configure the focus.
	if (hasFocus) {
		setBorder(UIManager.getBorder(LIST_FOCUS_BORDER));
	} 
	else {
		setBorder(border);
	}
	
	return this;
}
}
