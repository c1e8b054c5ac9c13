package project.model;

import java.util.Iterator;
import java.util.Vector;

/**
 * The default NamedFlagList implementation.
 */
public class NamedFlagListImpl
    implements NamedFlagList
{
    private NamedFlag current;
    private Vector items;

/**
 * Sets the specified flag as current. Previous flag is unflagged and the new one is flagged and added to the list.
 */
    public void setCurrent( NamedFlag flag )
    {
        // Only NamedFlagImpl instances can be current; any other type fails with a
        // ClassCastException.
        if ( current != null )
        {
            ((NamedFlagImpl)current).setFlagged( false );
        }
        current = flag;
        ((NamedFlagImpl)current).setFlagged( true );
        // The flag is set before add, so an already flagged item of the same name makes add ignore
        // this one.
        add( flag );
    }

/**
 * Answers the current named flag.
 */
    public NamedFlag getCurrent()
    {
        return current;
    }

    private Vector getEntries()
    {
        return items;
    }

/**
 * Adds the specified named flag to the list. An item of the same name is replaced, unless it is flagged, in which case nothing is added.
 */
    public void add( NamedFlag item )
    {
        if ( items == null )
        {
            items = new Vector();
        }

        NamedFlag item2 = findByName( item.getName() );
        if ( item2 != null )
        {
            // A flagged entry is never replaced; the incoming item is discarded.
            if ( item2.isFlagged() )
            {
                return;
            }
            else
            {
                items.remove( item2 );
            }
        }
        items.add( item );
    }

/**
 * Searches for, and answers, the named thing with the specified name. If there is no match, null is answered.
 */
    public NamedFlag findByName( String name )
    {
        if ( name == null )
        {
            return null;
        }

        NamedFlag result = null;

        NamedFlag[] items = getItems();

        // getItems answers null until add has created the vector.
        if ( items == null )
        {
            return null;
        }
        for ( int i = items.length - 1; result == null && i >= 0; i-- )
        {
            if ( items[i].getName().equals( name ) )
            {
                result = items[i];
            }
        }
        return result;
    }

/**
 * Answers whether items have been added to this list.
 */
    public boolean hasItems()
    {
        if ( getEntries() == null || getCount() <= 0 )
        {
            return false;
        }
        return true;
    }

/**
 * Answers the items in this list.
 */
    public NamedFlag[] getItems()
    {
        if ( getEntries() == null )
        {
            return null;
        }
        return (NamedFlag[])getEntries().toArray( new NamedFlag[getCount()] );
    }

/**
 * Answers the number of entries that have been added to this list.
 */
    public int getCount()
    {
        if ( getEntries() == null )
        {
            return 0;
        }
        else
        {
            return getEntries().size();
        }
    }

/**
 * Answers the item at the specified position, if any, or null.
 */
    public NamedFlag get( int pos )
    {
        // Only the upper bound is checked; a negative pos throws from Vector.get.
        if ( pos < getCount() )
        {
            return (NamedFlag) getEntries().get( pos );
        }
        else
        {
            return null;
        }
    }

/**
 * Answers the index of the specified item, or -1.
 */
    public int indexOf( NamedFlag item )
    {
        if ( getEntries() == null )
        {
            return -1;
        }
        else
        {
            return getEntries().indexOf( item );
        }
    }

/**
 * Releases everything in the list and the list itself.
 */
    public void clear()
    {
        // Resetting entries also clears the old current item's flag if it was in the list.
        current = null;
        if ( items != null )
        {
            for( Iterator it = items.iterator(); it != null && it.hasNext(); )
            {
                ((NamedFlag)it.next()).reset();
            }
            items = null;
        }
    }
}
