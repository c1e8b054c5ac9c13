package project.model;

import java.util.Iterator;
import java.util.Vector;

/**
 * The default implementation for maintaining a list of named items.
 */
public class NamedItemListImpl
    implements NamedItemList
{
    private Vector entries;

    private Vector getEntries()
    {
        return entries;
    }

/**
 * Answers whether or not the model has named items.
 */
    public boolean hasItems()
    {
        // A list that has been cleared, or never had anything added, counts as empty, just like
        // one holding zero entries.
        if ( getEntries() == null || getCount() <= 0 )
        {
            return false;
        }
        return true;
    }

/**
 * Answers the items in this list, or null.
 */
    public NamedItem[] getItems()
    {
        // Answers null rather than an empty array until the first add, and again after clear.
        if ( getEntries() == null )
        {
            return null;
        }
        return (NamedItem[])getEntries().toArray( new NamedItem[getCount()] );
    }

/**
 * Answers the number of items in this list.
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
 * Answers the index of the given item, or -1.
 */
    public int indexOf( NamedItem item )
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
 * Answers the item at the specified position.
 */
    public NamedItem get( int pos )
    {
        // Only the upper bound is checked; a negative pos throws from Vector.get.
        if ( pos >= getCount() )
        {
            return null;
        }
        else
        {
            return (NamedItem) getEntries().get( pos );
        }
    }

/**
 * Adds an item to the list, replacing any item of the same name.
 */
    public void add( NamedItem item )
    {
        if ( entries == null )
        {
            entries = new Vector();
        }
        // Replacement is by name, so the item put in place of the old one moves to the end of the
        // list.
        NamedItem current = findByName( item.getName() );
        if ( current != null )
        {
            entries.remove( current );
        }
        entries.add( item );
    }

/**
 * Searches for, and answers, the named item with the specified name. If there is no match, null is answered.
 */
    public NamedItem findByName( String name )
    {
        if ( name == null )
        {
            return null;
        }

        NamedItem match = null;
        NamedItem[] items = getItems();
        // getItems is null until the first add and again after clear; there is then nothing to
        // search, and null is answered.
        int cnt = items == null ? -1 : items.length - 1;
        while( match == null && cnt >= 0 )
        {
            // An item with a null name throws here.
            if ( items[cnt].getName().equals( name ) )
            {
                match = items[cnt];
            }
            cnt--;
        }
        return match;
    }

/**
 * Releases everything in the list and the list itself.
 */
    public void clear()
    {
        if ( entries != null )
        {
            for( Iterator it = entries.iterator(); it != null && it.hasNext(); )
            {
                ((NamedItem)it.next()).clear();
            }
            // After clear the list is back to its initial state, so the next add creates a new
            // vector.
            entries = null;
        }
    }
}
