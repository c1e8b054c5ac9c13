/*
 * Button action that flips every row's delete flag in the shared RelationTableModel, then repaints
 * the table because invertSelection fires no table event.
 */
package app.relationdelete;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

final class InvertSelectionAction
implements
ActionListener
{
	final RelationTableModel model;
	final JTable table;
	
	InvertSelectionAction(RelationTableModel _model, JTable _table)
	{
		this.model = _model;
		this.table = _table;
	}
	
	public void actionPerformed(ActionEvent _e)
	{
		model.invertSelection();
		table.repaint();
	}
}
