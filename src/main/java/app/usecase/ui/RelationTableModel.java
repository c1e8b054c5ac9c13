/*
 * Table model of use case relations, kept as four parallel vectors indexed by row: base use case,
 * extending or including use case, relation type and the chosen insert-after event. addExtend and
 * addInclude append rows, and only the Insert After column can be edited, through setValueAt. The
 * row count comes from the extending vector, so all four vectors must grow together. The array
 * getters copy each vector into a new array sized to the row count, for the dialog to read.
 */
package app.usecase.ui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import app.metamodel.SequenceEvent;
import app.view.DiagramNode;

public class RelationTableModel extends AbstractTableModel
{
	/**
	 * Entries at the same index form one row; only insertAfterElements changes after a row has
	 * been added.
	 */
	private Vector baseUseCases = new Vector();
	private Vector extendingUseCases = new Vector();
	private Vector relationTypes = new Vector();
	private Vector insertAfterElements = new Vector();
	
	/**
	 * The order of these headers must match the COLUMN indexes, and the dialog finds columns by
	 * these header texts.
	 */
	private String[] columnNames =
	{
		HEADER_NUMBER,
		HEADER_BASE,
		HEADER_EXTENDING,
		HEADER_TYPE,
		HEADER_INSERT_AFTER
	};
	
	public static final int COLUMN_NUMBER = 0;
	public static final int COLUMN_BASE = 1;
	public static final int COLUMN_EXTENDING = 2;
	public static final int COLUMN_TYPE = 3;
	public static final int COLUMN_INSERT_AFTER = 4;
	
	public static final String HEADER_NUMBER = " ";
	public static final String HEADER_BASE = "Base Use Case";
	public static final String HEADER_EXTENDING = "Extending/Including Use Case";
	public static final String HEADER_TYPE = "Type";
	public static final String HEADER_INSERT_AFTER = "Insert After";
	
	public int getRowCount()
	{
		// The extending vector gives the count because both add methods refuse a null extending
		// use case, so every row has one.
		return(extendingUseCases.size());
	}
	
	public int getColumnCount()
	{
		return(columnNames.length);
	}
	
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object o = null;
		
		// Rows at or past the count, and columns outside 0 to 4, give null.
		if (rowIndex < getRowCount())
		{
			switch(columnIndex)
			{
				case COLUMN_BASE:
					o = baseUseCases.get(rowIndex);
					break;
				
				case COLUMN_EXTENDING:
					o = extendingUseCases.get(rowIndex);
					break;
				
				case COLUMN_TYPE:
					o = relationTypes.get(rowIndex);
					break;
					
				case COLUMN_INSERT_AFTER:
					o = insertAfterElements.get(rowIndex);
					break;
					
				case COLUMN_NUMBER:
					// Row numbers are shown counting from one: row 0 reads "1".
					o = (new Integer(rowIndex + 1)).toString();
					break;
			}
		}
		
		return(o);
	}
	
	/**
	 * Sets the value in the cell at <code>columnIndex</code> and
	 * <code>rowIndex</code> to <code>aValue</code>.
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		if (columnIndex == COLUMN_INSERT_AFTER)
		{
			int numberOfRows = getRowCount();
			
			// Rows out of range are ignored, and the update event makes the table redraw just that
			// cell.
			if ( (rowIndex >= 0) && (rowIndex < numberOfRows) )
			{
				insertAfterElements.set(rowIndex, value);
				fireTableCellUpdated(rowIndex, COLUMN_INSERT_AFTER);
			}
		}
	}
	
	/**
	 * Returns true if the cell at <code>rowIndex</code> and
	 * <code>columnIndex</code>
	 * is editable.  Otherwise, <code>setValueAt</code> on the cell will not
	 * change the value of that cell.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// Only the Insert After column accepts edits, matching setValueAt, which ignores every
		// other column.
		if (columnIndex == COLUMN_INSERT_AFTER)
		{
			return(true);
		}
		else
		{
			return(false);
		}
	}
	
	/**
	 * Returns the name of the column at <code>column</code>.  This is used
	 * to initialize the table's column header name.  Note: this name does
	 * not need to be unique; two columns in a table can have the same name.
	 */
	@Override
	public String getColumnName(int column)
	{
		// Columns past the five named ones fall back to AbstractTableModel's default
		// spreadsheet-style names.
		if (column < columnNames.length)
		{
			return(columnNames[column]);
		}
		else
		{
			return(super.getColumnName(column));
		}
	}
	
	public void addExtend(DiagramNode baseUseCase, DiagramNode extendingUseCase)
	{
		// Both use cases are required here; if either one is null, no row is added. The event slot
		// starts as null, meaning no event has been chosen.
		if ( (baseUseCase != null) && (extendingUseCase != null) )
		{
			int i = getRowCount();
			
			baseUseCases.add(i, baseUseCase);
			extendingUseCases.add(i, extendingUseCase);
			relationTypes.add(i, RelationConstants.RELATION_EXTEND);
			// Appending without an index still puts the entry at i, because all four vectors have
			// the same length.
			insertAfterElements.add(null);
		}
	}
	
	public void addInclude(DiagramNode baseUseCase, DiagramNode extendingUseCase)
	{
		// Only the included use case is required, so a row may have a null base use case; for such
		// a row the insert-after editor lists no events.
		if (extendingUseCase != null)
		{
			int i = getRowCount();
			
			baseUseCases.add(i, baseUseCase);
			extendingUseCases.add(i, extendingUseCase);
			relationTypes.add(i, RelationConstants.RELATION_INCLUDE);
			insertAfterElements.add(null);
		}
	}
	
	public DiagramNode getBaseUseCase(int row)
	{
		// The insert-after editor calls this to list the events of a row's base use case.
		DiagramNode node = (DiagramNode)baseUseCases.get(row);
		return(node);
	}
	
	public SequenceEvent[] getInsertAfterElements()
	{
		// Each array has exactly the row count, so toArray fills it in place and returns that same
		// array; an empty model gives empty arrays.
		SequenceEvent[] elements = new SequenceEvent[getRowCount()];
		insertAfterElements.toArray(elements);
		return(elements);
	}
	
	public String[] getRelationTypes()
	{
		String[] types = new String[getRowCount()];
		relationTypes.toArray(types);
		return(types);
	}
	
	public DiagramNode[] getExtendingUseCases()
	{
		DiagramNode[] nodes = new DiagramNode[getRowCount()];
		extendingUseCases.toArray(nodes);
		return(nodes);
	}
	
	public DiagramNode[] getBaseUseCases()
	{
		DiagramNode[] nodes = new DiagramNode[getRowCount()];
		baseUseCases.toArray(nodes);
		return(nodes);
	}
	
}
