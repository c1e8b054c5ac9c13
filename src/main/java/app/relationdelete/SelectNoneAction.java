/*
 * Button action that clears every row's delete flag in the shared model, then repaints because
 * selectAll fires no table event.
 */
package app.relationdelete;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

final class SelectNoneAction
implements
ActionListener
{
	final RelationTableModel model;
	final JTable table;
	
	SelectNoneAction(RelationTableModel _model, JTable _table)
	{
		this.model = _model;
		this.table = _table;
	}
	
	public void actionPerformed(ActionEvent _e)
	{
		model.selectAll(false);
		table.repaint();
	}
}
