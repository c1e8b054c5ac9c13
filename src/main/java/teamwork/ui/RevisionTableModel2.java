/*
 * Backs each revision table by showing a RevisionData array as six columns. Sorting reorders that
 * same array in place with RevisionComparator2, so getRows returns rows in their displayed order.
 * The panel depends on this when it turns selected row indexes into revisions.
 */
package teamwork.ui;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import app.table.BaseTableModel;

/**
 * Used to support a table browser of revision/history data.
 */
class RevisionTableModel2 extends BaseTableModel
{
    final String[] columnNames = { "Icon", "Name", "Revision", "User", "Date", "Comment" };
    
    /**
     * Each index matches a position in columnNames and is the key used by getValueAt and
     * RevisionComparator2.
     */
    static final int COL_ICON = 0;
    static final int COL_NAME = 1;
    static final int COL_REVISION = 2;
    static final int COL_USER = 3;
    static final int COL_DATE = 4;
    static final int COL_COMMENT = 5;
    
    private final RevisionData[] rows;
    final RevisionTablesPanel panel;
    

    public RevisionTableModel2(RevisionTablesPanel panel, RevisionData[] rows)
    {
    	this.panel = panel;
    	this.rows = rows;
    }

    public String getColumnName(int i)
    {
        return columnNames[i];
    }
    
    public int getColumnCount() 
    { 
    	return columnNames.length; 
    }
    
    public int getRowCount()
    { 
    	return rows.length; 
    }
    
    public boolean isSortableColumn(int col)
    {
		// Do not include COL_ICON.
		if (COL_NAME == col || COL_REVISION == col || COL_USER == col || 
		    COL_DATE == col || COL_COMMENT == col)
		{
			return true;
		}
		
		return false;
    }

    /**
     * Hook for sorting the rows.
     * @param col The column to sort.
     * @param ascending true to sort ascending, false to sort descending.
     */
    @Override
    public void sortByColumn(int col, boolean ascending)
    {
    	super.sortByColumn(col, ascending);
    	
        // The icon column has no comparator case, so sorting on it leaves the rows unchanged.
        if (!isSortableColumn(col)) return;

		Arrays.sort(rows, new RevisionComparator2(panel, col, ascending));
    }
    
     
    public Object getValueAt(int row, int col) 
    {   
    	Object value = null;
    	RevisionData item = rows[row];

		switch ( col )
		{
		case COL_ICON:
		    value = item.getIcon();
		    break;
	    
		case COL_NAME:
		    value = item.getName();
		    break;
		
		case COL_REVISION:
		    value = new Integer(item.getNumber());
		    break;
		    
		case COL_USER:
			value = item.getLabel();
			break;
			
		case COL_DATE:
			// The stored time is read as epoch milliseconds and shown as year/month/day with
			// 24-hour time to the minute.
			value = new SimpleDateFormat("yyyy/MM/dd HH:mm").
				format(new Date(item.getTime()));
			break;
			
		case COL_COMMENT:
			value = item.getComment();
			break;
		}

		
		// An index outside the six known columns falls through and yields null.
		return value;
    }
    
    /**
     * Returns the same array this model sorts, not a copy, so indexes match the current sort.
     */
    public RevisionData[] getRows()
    {
    	return rows;
    }

}
