/*
 * Backs a three-column Swing table of license keys: a checkbox, the product and the server host.
 * Checkbox state lives in a boolean array that runs parallel to the keys. Only the checkbox column
 * can be edited, and the caller reads the choices back with isRowSelected.
 */
package app.license3;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.license4.LicenseKey;

class ProductTableModel extends AbstractTableModel {
	
	final private int selectColumn = 0;
	final private int productColumn = 1;
	final private int serverColumn = 2;
	
	/**
	 * Always the same length as keys, and every entry starts as true.
	 */
	final private boolean[] selected;
	final private LicenseKey[] keys;
	
	public ProductTableModel (LicenseKey[] keys) {
		this.keys = keys;
		
		// by default everything is selected
		final int length = keys.length;
		this.selected = new boolean[length];
		for (int i = 0; i < length; ++i)
			this.selected[i] = true;
	}
	
	/**
	 * This method and deselectAll change the array without firing table events, so a visible table
	 * repaints only when something else triggers it.
	 */
	public void selectAll () {
		final int length = selected.length;
		for (int i = 0; i < length; ++i)
			selected [i] = true;
	}
	
	public void deselectAll () {
		final int length = selected.length;
		for (int i = 0; i < length; ++i)
			selected [i] = false;
	}
	
	/**
	 * The row must lie between 0 and the key count minus one; otherwise the array access throws.
	 */
	public boolean isRowSelected (int row) {
		return selected[row];
	}
	
	public int getRowCount() {
		return keys.length;
	}

	public int getColumnCount() {
		return 3;
	}
	
	/**
	 * Any column outside 0 to 2 gets a null name; the same holds for its class and value below.
	 */
	public String getColumnName (int column) {
		if (column == selectColumn) {
			return LanguageManager.getInstance().translate ("Select");
		}
		else 
		if (column == productColumn) {
			return LanguageManager.getInstance().translate ("Product");
		}
		else
		if (column == serverColumn) {
			return LanguageManager.getInstance().translate ("Server");
		}
		
		return null;
	}
	
	public Class getColumnClass (int column) {
		if (column == selectColumn) {
			return Boolean.class;
		}
		else
		if (column == productColumn) {
			return String.class;
		}
		else
		if (column == serverColumn) {
			return String.class;
		}
		
		return null;
	}

	public boolean isCellEditable (int row, int column) {
		return column == selectColumn;
	}

	public Object getValueAt (int row, int column) {
		if (column == selectColumn) {
			return new Boolean (selected [row]);
		}
		else
		if (column == productColumn) {
			return keys [row].getProduct();
		}
		// The missing else does not matter, because the product branch has already returned.
		if (column == serverColumn) {
			return keys [row].getServerHost();
		}
		
		return null;
	}
	
	/**
	 * Writes are ignored for columns other than the checkbox column and for values that are not
	 * Boolean.
	 */
	public void setValueAt (Object value, int row, int column) {
		if (column == selectColumn && value instanceof Boolean)
			selected [row] = ((Boolean) value).booleanValue();
	}
	
}
