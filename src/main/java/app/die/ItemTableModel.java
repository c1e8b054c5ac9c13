package app.die;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import app.diagram7.Perspective;
import app.i18n.LanguageManager;
import app.preferences.ApplicationSettings;
import v.reorder.ReorderModel;

/**
 * Table model for editing copies of the published perspectives: names, the "Show In Menu" flag,
 * order and removal.  The changes are written back to the originals by commit().
 */
public class ItemTableModel extends AbstractTableModel implements ReorderModel {

/**
 * Clones shown in row order. Edits stay on these until commit().
 */
private Vector items = new Vector();
private Vector removedItems = new Vector();
/**
 * Maps each clone back to its settings original. It is never cleared, so entries from earlier
 * reloads remain.
 */
private Hashtable originals = new Hashtable();

public static final int MODE_ROW_INDEX = 0;
public static final int MODE_CHECK_INDEX = 1;
public static final String NAME_TITLE = 
	LanguageManager.getInstance().translate("Name");
public static final String SHOW_TITLE = 
	LanguageManager.getInstance().translate("Show In Menu");

public ItemTableModel() {
	super();
	reload();
}

/**
 * The items are collected before any removal, because removing first would shift the indices. Each
 * row's event is shifted by the rows already removed, so the rows are expected to be ascending.
 */
public void removeRows(int[] rows) {
	Perspective[] selected = new Perspective[rows.length];
	for (int i = 0; i < selected.length; i++) {
		selected[i] = (Perspective)items.elementAt(rows[i]);
	}
	for (int i = 0; i < rows.length; i++) {
		items.remove(selected[i]);
		removedItems.add(selected[i]);
		this.fireTableRowsDeleted(rows[i] - i, rows[i] - i);
	}
}

/**
 * Each item's getIndex() must be unique and lie in 0..length-1. An index out of range throws, and
 * a duplicate index leaves a null row behind.
 */
public void reload() {
	items.clear();
	ApplicationSettings settings = app.settings2.OptionsRegistry.getInstance().getUiOptions();
	Perspective[] newItems =
		settings.getPublishItems();
	Perspective[] sortedItems = new Perspective[newItems.length];
	for (int i = 0; i < newItems.length; i++) {
		Perspective item = newItems[i];
		Perspective copy = (Perspective)item.clone();
		originals.put(copy, item);
		sortedItems[copy.getIndex()] = copy;
	}
	for (int i = 0; i < sortedItems.length; i++) {
		items.addElement(sortedItems[i]);
	}
	this.fireTableDataChanged();
}

/**
 * Removed originals leave the settings first. Then each surviving copy is written back and its row
 * position becomes the new index.
 */
public void commit() {
	ApplicationSettings settings = app.settings2.OptionsRegistry.getInstance().getUiOptions();
	Enumeration enumeration = removedItems.elements();
	Perspective item, original;
	while (enumeration.hasMoreElements()) {
		original = (Perspective)originals.get((Perspective)enumeration.nextElement());
		if (original != null) {
			settings.removePublishItem(original);
		}
	}
	removedItems.clear();
	int rowCount = items.size();
	for (int i = 0; i < rowCount; i++) {
		item = (Perspective)items.elementAt(i);
		original = (Perspective)originals.get(item);
		if (original != null) {
			original.copyFrom(item);
		}
		else {
			// An item with no original has its index set on the item itself.
			original = item;
		}
		original.setIndex(i);
	}
}

public Enumeration getRemovedItems() {
	return removedItems.elements();
}

public void discardChanges() {
	reload();
	removedItems.clear();
}

public Perspective getItem(int index) {
	return (Perspective)items.elementAt(index);
}

/**
 * Swaps the item at <code>oldY</code> with the one above it.
 */
public void moveUp(int oldY) {
	if (oldY < 1) {
		return;
	}
	Object o1 = items.elementAt(oldY);
	Object o2 = items.elementAt(oldY - 1);
	items.setElementAt(o1, oldY - 1);
	items.setElementAt(o2, oldY);
	this.fireTableRowsUpdated(oldY - 1, oldY);
}

/**
* Swaps the item at <code>oldY</code> with the one below it.
*/
public void moveDown(int oldY) {
	// Does nothing for the last row and for any index past it.
	if (oldY >= items.size() - 1) {
		return;
	}
	Object o1 = items.elementAt(oldY);
	Object o2 = items.elementAt(oldY + 1);
	items.setElementAt(o1, oldY + 1);
	items.setElementAt(o2, oldY);
	this.fireTableRowsUpdated(oldY, oldY + 1);
}

/**
 * Returns the number of items.
 */
public int getSize() {
	return items.size();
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
	return items.size();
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
	return 2;
}

@Override
public String getColumnName(int column) {
	return column == 0 ? NAME_TITLE : SHOW_TITLE;
}

@Override
public boolean isCellEditable(int rowIndex, int columnIndex) {
	// Both columns accept edits. The name column takes a String and the flag column takes a
	// Boolean.
	return true;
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
	// Every column returns the whole Perspective, and the renderers and editors pick out the field
	// they need.
	return items.elementAt(rowIndex);
}

/**
 * Sets the value in the cell at  <code>columnIndex</code> and
 *  <code>rowIndex</code> to  <code>aValue</code>.
 *
 * @param	aValue		 the new value
 * @param        rowIndex	 the row whose value is to be changed
 * @param        columnIndex 	 the column whose value is to be changed
 */
@Override
public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	Perspective perspective = (Perspective)items.elementAt(rowIndex);
	if (columnIndex == 0) {
		perspective.setName(aValue.toString());
		this.fireTableCellUpdated(rowIndex, columnIndex);
	}
	else if (columnIndex == 1) {
		perspective.setShowInMenu(((Boolean)aValue).booleanValue());
		this.fireTableCellUpdated(rowIndex, columnIndex);
	}
}
}
