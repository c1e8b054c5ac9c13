/*
 * Selects the model's remembered row in the table, falling back to the first row when none
 * matched, then requests focus for the table.
 */
package app.selector;

import javax.swing.JTable;

class SelectRowTask implements Runnable
{
	final InstallationTableModel model;
	final JTable table;

	final ProductSelector owner;

	SelectRowTask(ProductSelector owner, InstallationTableModel model, JTable table)
	{
		this.owner = owner;

		this.model = model;
		this.table = table;
	}

	public void run()
	{
		// select row
		int i = model.getSelectedRow();
		if (i == -1)
		{
			i = 0;
		}
		table.getSelectionModel().setSelectionInterval(i, i);
		table.requestFocus();
	}
}
