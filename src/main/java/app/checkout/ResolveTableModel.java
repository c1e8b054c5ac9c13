/*
 * Read-only three-column table model over a ProjectSettings array supplied by setResults. Each row
 * shows an entry's name, a translated label for its level, and its path. Column titles and labels
 * are translated once, when the class loads. Until results are set the table reports no rows.
 */
package app.checkout;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.checkin.serial.ProjectSettings;

public class ResolveTableModel extends AbstractTableModel
{

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    @Override
    public Class getColumnClass(int col)
    {
        return String.class;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int column)
    {
        // column must be 0 to 2; any other index throws ArrayIndexOutOfBoundsException.
        return ( COLUMN_NAMES[column]);
    }

    /**
     * Order must match COLUMN_SUBJECT, COLUMN_RESOLVE and COLUMN_DESCRIPTION, which index into
     * this array.
     */
    private static final String[] COLUMN_NAMES = { 
    		LanguageManager.getInstance().translate("Subject"),
    		LanguageManager.getInstance().translate("Resolve Method"),
    		LanguageManager.getInstance().translate("Description") };

    private static final String UNCHANGED_LABEL = LanguageManager.getInstance().translate("Unchanged");
    private static final String OVERWRITE_LABEL = LanguageManager.getInstance().translate("Overwrite");
	private static final String UNKNOWN_LABEL = LanguageManager.getInstance().translate("Unknown");
    


    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount()
    {
        return ( COLUMN_NAMES.length );
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount()
    {
        // A null array counts as an empty table.
        if ( results == null ) 
        {
            return 0;
        } 
        else 
        {
       		return results.length;         
        }
    }

    private ProjectSettings[] results = null; 

    public static final int COLUMN_SUBJECT = 0;
    public static final int COLUMN_RESOLVE = 1;
    public static final int COLUMN_DESCRIPTION = 2;

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int col)
    {
        String val = null;
        // row must be below getRowCount, since results is indexed directly.
        ProjectSettings proxy = results[row];
        if ( col == COLUMN_SUBJECT )
        {
            val = proxy.getName();
        }
        else if ( col == COLUMN_RESOLVE )
        {
            int lev = proxy.getLevel();
           	// Level 2 maps to Unchanged and 1 to Overwrite; any other value, such as 0, shows
           	// Unknown.
           	if (lev == 2)
           	{
           		val = UNCHANGED_LABEL;
           		
           	}
           	else if (lev == 1)
           	{
           		val = OVERWRITE_LABEL;
           		
           	}
           	else
           	{
           		val = UNKNOWN_LABEL;
           	}
        }
        else if ( col == COLUMN_DESCRIPTION )
        {
            val = proxy.getPath();
        }

        // A column outside 0 to 2 leaves val null.
        return ( val );
    }

    public void setResults( ProjectSettings[] results) 
    {
        this.results = results;
    }
}
