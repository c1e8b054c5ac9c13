/*
 * Read-only two-column Swing table model with one row per product edition, showing each
 * InstallationRow's display name and availability text. addProduct sorts a product's editions with
 * EditionComparator, appends a row for each, and remembers the row the given ProductSelector2
 * matches as the selected row.
 */
package app.selector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

class InstallationTableModel extends AbstractTableModel
{
	public static final int PRODUCT_COLUMN = 0;
	public static final int AVAILABILITY_COLUMN = 1;

	private List rows = new ArrayList();

	/**
	 * Stays -1 until a row matches; a later match overwrites an earlier one, including across
	 * products.
	 */
	private int selectedRow = -1;

	public void addProduct(app.selector.ProductInfo product, ProductSelector2 tester)
	{
		// getEditions hands back the product's own array, so the sort below also reorders the
		// product's editions in place.
		app.selector.Edition[] editions = product.getEditions();
		int count = editions == null ? 0 : editions.length;
		if (count <= 0)
		{
			return;
		}

		// sort editions
		Arrays.sort(editions, new EditionComparator(this));

		for (int i = 0; i < count; i++)
		{
			InstallationRow row = new InstallationRow(product, editions[i]);
			rows.add(row);

			if (tester != null && tester.matches(product.productId, editions[i].getName()))
			{
				selectedRow = rows.indexOf(row);
			}
		}
	}

	public int getSelectedRow()
	{
		return selectedRow;
	}

	public InstallationRow getRow(int rowIndex)
	{
		return (InstallationRow) rows.get(rowIndex);
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public int getColumnCount()
	{
		return 2;
	}

	public String getColumnName(int col)
	{
		switch (col)
		{
		case PRODUCT_COLUMN:
			return "Product";
		case AVAILABILITY_COLUMN:
			return "Available/Total";
		default:
			return null;
		}
	}

	public Class getColumnClass(int columnIndex)
	{
		return String.class;
	}

	public boolean isCellEditable(int rowIndex, int colIndex)
	{
		return false;
	}

	public Object getValueAt(int rowIndex, int colIndex)
	{
		InstallationRow row = (InstallationRow) rows.get(rowIndex);
		switch (colIndex)
		{
		case PRODUCT_COLUMN:
			return row.getDisplayName();
		case AVAILABILITY_COLUMN:
			return row.getAvailability();
		default:
			return null;
		}
	}

	public void setValueAt(Object value, int rowIndex, int colIndex)
	{
	}
}
