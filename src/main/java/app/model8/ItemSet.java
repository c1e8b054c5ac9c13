/*
 * Groups a named array of ExtendedRevisionInfo entries with an error text, and can close every
 * entry at once.
 */
package app.model8;

public class ItemSet
{
    private ExtendedRevisionInfo[] items = null;
    private String name = null;
    
    public String getName()
    {
        return name;
    }
    
    public void setName( String name )
    {
        this.name = name;
    }
    
    private String error = null;

    /** What went wrong while the set was read; null or blank when it was read. */
    public String getError()
    {
        return error;
    }

    public void setError( String error )
    {
        this.error = error;
    }

    public ExtendedRevisionInfo[] getItems()
    {
        return items;
    }
    
    public void setItems( ExtendedRevisionInfo[] items )
    {
        this.items = items;
    }

    public ExtendedRevisionInfo[] getRevisions()
    {
        // Returns the same array as getItems, not a copy.
        return getItems();
    }

    public void close()
    {
        closeAll();
    }
    
    public void closeAll()
    {
        // A null array makes closing a no-op; a null element inside it throws NullPointerException
        // before later entries are closed.
        if( items != null ) {
            for( int i = 0, n = items.length; i < n; i++ ) {
                items[i].close();
            }
        }
    }
}
