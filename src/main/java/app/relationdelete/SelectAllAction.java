/*
 * Button action that marks every row for deletion in the shared model, then repaints the table so
 * the checkboxes show the change.
 */
package app.relationdelete;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

final class SelectAllAction
implements
ActionListener
{
	final RelationTableModel model;
	final JTable table;
	
	SelectAllAction(RelationTableModel _model, JTable _table)
	{
		this.model = _model;
		this.table = _table;
	}
	
	public void actionPerformed(ActionEvent _e)
	{
		model.selectAll(true);
		table.repaint();
	}
}
