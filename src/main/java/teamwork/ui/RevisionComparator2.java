package teamwork.ui;

import java.util.Comparator;

import app.util.Logger;

/**
 * Used to sort rows in a table model.
 */
class RevisionComparator2 implements Comparator
{
    private final boolean ascending;
    private final int column;
    final RevisionTablesPanel panel;
    
	
	/**
     * Constructor.
     * @param panel The panel from which this event arises.
	 * @param column The column determining comparator's key search field.
	 * @param ascending Set to true to sort in ascending order.
	 */
	public RevisionComparator2(RevisionTablesPanel panel, int column, boolean ascending)
	{
		this.panel = panel;
		this.column = column;
		this.ascending = ascending;
	}
 

    public int compare(Object objectA, Object objectB)
    {
    	try
    	{
	        RevisionData rowA = (RevisionData)objectA;
	        RevisionData rowB = (RevisionData)objectB;
	        int result = 0;
	        
	        switch (column) 
	        {
	        case RevisionTableModel2.COL_NAME:
	        	result = compareStrings(rowA.getName(), rowB.getName());
	        	break;

	        case RevisionTableModel2.COL_REVISION:
	        	// Revision numbers are subtracted, which is fine while they stay far from the int
	        	// limits.
	        	result = rowA.getNumber() - rowB.getNumber();
	        	break;

	        case RevisionTableModel2.COL_USER:
	        	result = compareStrings(rowA.getLabel(), rowB.getLabel());
	        	break;

	        case RevisionTableModel2.COL_DATE:
	        	result = Long.compare(rowA.getTime(), rowB.getTime());
	        	break;

	        case RevisionTableModel2.COL_COMMENT:
	        	result = compareStrings(rowA.getComment(), rowB.getComment());
	        	break;
	        }
	        
	        // Show differences in descending revision order. 
	        if (result == 0 && column != RevisionTableModel2.COL_REVISION)
	        {
	        	result = rowB.getNumber() - rowA.getNumber();
	        }
	        
	        // Reverse order unless sorting ascending.
	        if (!this.ascending)
	        {
	        	result *= -1;
	        }
	        
	        return result;
    	}
    	catch (Exception e)
    	{
    		// A failed comparison is logged and counts as equal, so the sort still finishes.
    		Logger.logException(e);
    	}
    	
        return 0;
    }
    
    
    /**
     * Compare strings that can be null.
     * @param a String A to compare.
     * @param b String B to compare.
     * @return Returns the difference between strings a and b.
     */
    private int compareStrings(String a, String b)
    {
    	if (a == null)
    	{
    		if (b == null)
    		{
    			return 0;
    		}
    		// A null string is ordered the same as an empty string.
    		return "".compareTo(b);
    	}
    	
    	if (b == null)
    	{
    		b = "";
    	}
    	
    	return a.compareTo(b);
    }
    
}
