/*
 * Backs the relationship table with one row per relationship: three read-only columns show the
 * relationship and its two ends, and an editable Boolean column holds its delete flag. The flags
 * live in a parallel array indexed by row, which the select actions change directly and
 * RelationshipDeleter reads after the dialog closes.
 */
package app.relationdelete;

import javax.swing.table.AbstractTableModel;

import app.model.ModelElement3;
import app.model.ModelRelationship;

class RelationTableModel extends AbstractTableModel
{
	public static final int COL_RELATIONSHIP = 0;
	public static final int COL_FROM = 1;
	public static final int COL_TO = 2;
	public static final int COL_DELETE = 3;

	private final ModelRelationship[] relations;
	private final boolean[] selected;
	
	public RelationTableModel(ModelRelationship[] _rels)
	{
		super();
		final int length = _rels.length;
		this.relations = _rels;
		// Every row starts marked for deletion, and selected always has the same length as
		// relations.
		this.selected = new boolean[length];
		for (int i = 0; i < length; ++i)
			selected[i] = true;
	}
	
	/**
	 * Row i maps to _rels[i] in the order the array was passed in; a row out of range throws.
	 */
	public boolean isSelected(int _row)
	{
		return selected[_row];
	}
	
	public void selectAll(boolean _select)
	{
		final int length = selected.length;
		for (int i = 0; i < length; ++i)
			selected[i] = _select;
	}

	public void invertSelection()
{
		final int length = selected.length;
		for (int i = 0; i < length; ++i)
			selected[i] = !selected[i];
}

	public int getRowCount()
	{
		return relations.length;
	}

	public int getColumnCount()
	{
		return 4;
	}

	public String getColumnName(int columnIndex)
	{
		switch (columnIndex) {
		case RelationTableModel.COL_RELATIONSHIP : {
			return "Relationship";
		}
		case RelationTableModel.COL_FROM : {
			return "From";
		}
		case RelationTableModel.COL_TO : {
			return "To";
		}
		case RelationTableModel.COL_DELETE : {
			return "Delete?";
		}
		default: {
			return null;
		}
		}
	}

	/**
	 * Returning ModelElement3 lets a renderer registered for that class draw the first three
	 * columns, while Boolean makes JTable show the delete column as a checkbox.
	 */
	public Class getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
			case RelationTableModel.COL_RELATIONSHIP:
			{
				return ModelElement3.class;
			}
			case RelationTableModel.COL_FROM:
			{
				return ModelElement3.class;
			}
			case RelationTableModel.COL_TO:
			{
				return ModelElement3.class;
			}
			case RelationTableModel.COL_DELETE:
			{
				return Boolean.class;
			}
			default:
			{
				return null;
			}
		}
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		if (columnIndex == RelationTableModel.COL_DELETE)
			return true;
		else
			return false;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		final ModelRelationship rc = this.relations[rowIndex];

		switch (columnIndex) {
		case RelationTableModel.COL_RELATIONSHIP : {
			return rc;
		}
		case RelationTableModel.COL_FROM : {
			return rc.getFromModelElement();
		}
		case RelationTableModel.COL_TO : {
			return rc.getToModelElement();
		}
		case RelationTableModel.COL_DELETE : {
			return new Boolean(selected[rowIndex]);
		}
		default: {
			return null;
		}
		}
	}

	public void setValueAt(Object aValue, int _row, int _col)
	{
		// Only the delete column accepts edits, and the value arrives from the checkbox editor as
		// a Boolean; values for other columns are ignored.
		if (_col == RelationTableModel.COL_DELETE)
		{
			this.selected[_row] = ((Boolean)aValue).booleanValue();
		}
	}
}
