/*
 * Swing action that prompts for an ID, offers the previous query as the default, and selects the
 * first row whose itemKey equals the query exactly.
 */
package app.but;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

import app.dialog.Dialogs;

class FindAction extends AbstractAction
{
	final ChangeTablePanel owner;
	private String lastQuery;
	final JTable table;
	final ChangeTableModel model;

	FindAction(ChangeTablePanel owner, ChangeTableModel model, JTable table)
	{
		this.owner=owner;
		this.model=model;
		this.table=table;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		String query=Dialogs.promptText(owner.getComponent, "Find by ID: ", lastQuery);
		// A null or empty answer changes nothing, not even the remembered query; when no row
		// matches, the selection is left as it was.
		if ((query!=null) && (query.length()>0))
		{
			lastQuery=query;
			// Walk from top to look for value in the ItemKey
			int rowIndex=0;
			for (ChangeRow row: model.rows)
			{
				if (query.equals(row.itemKey))
				{
					table.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
					break;
				}
				rowIndex++;
			}
		}
	}
}
