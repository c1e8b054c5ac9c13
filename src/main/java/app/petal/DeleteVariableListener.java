/*
 * Popup Delete action: removes the selected row's name from the dialog's list by row index and
 * from the property map, then refreshes the table.
 */
package app.petal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.AbstractTableModel;

class DeleteVariableListener implements ActionListener
{
	final VariableConfigDialog dialog;

	DeleteVariableListener(VariableConfigDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Row indexes must match positions in variableNames. A value of -1 means no row is
		// selected, and then nothing happens.
		if (dialog.getTable().getSelectedRow() != -1)
		{
			Object key = dialog.variableNames.remove(dialog.getTable()
			        .getSelectedRow());

			dialog.variables.remove(key);

			((AbstractTableModel) dialog.getTable().getModel())
			        .fireTableDataChanged();
		}
	}
}
