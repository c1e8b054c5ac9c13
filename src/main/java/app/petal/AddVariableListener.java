/*
 * Popup Add action: asks for a name, adds it with an empty value to both the dialog's name list
 * and its property map, then tells the table its data changed.
 */
package app.petal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;

class AddVariableListener implements ActionListener
{
	final VariableConfigDialog dialog;

	AddVariableListener(VariableConfigDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		String variableName = JOptionPane.showInputDialog(dialog,
		        LanguageManager.getInstance().translate("Please input variable name"));

		// A null result means the prompt was cancelled. A name already present is listed a second
		// time, and its stored value is reset to an empty string.
		if (variableName != null)
		{
			dialog.variableNames.add(variableName);

			dialog.variables.put(variableName, "");

			((AbstractTableModel) dialog.getTable().getModel())
			        .fireTableDataChanged();
		}
	}
}
