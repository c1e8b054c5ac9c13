package app.die;

import javax.swing.table.AbstractTableModel;

import app.diagram7.Perspective;
import app.preferences.ApplicationSettings;

/**
 * Read-only, single-column table model listing the published perspectives in index order.
 */
public class NameTableModel extends AbstractTableModel {
public static final int NAME_COLUMN = 0;

public static final String NAME_TITLE = "Name";
private Perspective[] items;

/**
 * Places each item at its stored index, so the indices must be unique and lie in 0..length-1. The
 * list is read once and not refreshed.
 */
public NameTableModel() {
	ApplicationSettings settings = app.settings2.OptionsRegistry.getInstance().getUiOptions();
	Perspective[] newItems =
		settings.getPublishItems();
	items = new Perspective[newItems.length];
	for (int i = 0; i < newItems.length; i++) {
		Perspective item = newItems[i];
		items[item.getIndex()] = item;
	}
}

/**
 * Returns the number of rows in the model.  A
 *  <code>JTable</code> uses this method to determine how many rows it
 *  should display.  This method should be quick, as it
 *  is called frequently during rendering.
 *
 * @return the number of rows in the model
 * @see #getColumnCount
 */
public int getRowCount() {
	return items.length;
}

/**
 * Returns the number of columns in the model.  A
 *  <code>JTable</code> uses this method to determine how many columns it
 *  should create and display by default.
 *
 * @return the number of columns in the model
 * @see #getRowCount
 */
public int getColumnCount() {
	return 1;
}

/**
 * Returns the name of the column at columnIndex.  This is used to initialize the
 * table's column header name.
 *
 * @param	columnIndex	the index of the column
 * @return  the name of the column
 */
@Override
public String getColumnName (int columnIndex) {
	return NAME_TITLE;
}

@Override
public boolean isCellEditable(int rowIndex, int columnIndex) {
	return false;
}

/**
 * Returns the value for the cell at  <code>columnIndex</code> and
 *  <code>rowIndex</code>.
 *
 * @param        rowIndex        the row whose value is to be looked up
 * @param        columnIndex     the column whose value is to be looked up
 * @return	The value Object at the specified cell
 */
public Object getValueAt(int rowIndex, int columnIndex) {
	// The Perspective itself is returned for the renderer.
	return items[rowIndex];
}
}
