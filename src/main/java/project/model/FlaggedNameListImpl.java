package project.model;

import java.util.Iterator;
import java.util.Vector;

/**
 * The default FlaggedNameList implementation.
 */
public class FlaggedNameListImpl
    implements FlaggedNameList
{
    private FlaggedName current;
    private Vector items;

/**
 * Sets the specified item as the current one: the previous current one is unflagged, and item is flagged and added to the list.
 */
    public void setCurrent( FlaggedName item )
    {
        // Only FlaggedNameImpl instances can be current; any other type fails with a
        // ClassCastException.
        if ( current != null )
        {
            ((FlaggedNameImpl)current).setFlagged( false );
        }
        current = item;
        ((FlaggedNameImpl)current).setFlagged( true );
        // The item is flagged before add, so a flagged item of the same name already in the list
        // causes this one to be dropped, even though it is now current.
        add( item );
    }

/**
 * Answers the current named thing object.
 */
    public FlaggedName getCurrent()
    {
        return current;
    }

/**
 * Adds the specified flagged name object to the list. An item of the same name is replaced, unless it is flagged, in which case nothing is added.
 */
    public void add( FlaggedName item )
    {
        if ( items == null )
        {
            items = new Vector();
        }
        
        FlaggedName item2 = findByName( item.getName() );
        if ( item2 != null )
        {
            // A flagged entry is never replaced by a same-named item.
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
    public FlaggedName findByName( String name )
    {
        if ( name == null )
        {
            return null;
        }

        FlaggedName result = null;

        FlaggedName[] names = getItems();
        if ( names == null )
        {
            return null;
        }

        // getItems is null before any add or after clear, which answers null; a null name on
        // an entry throws.
        for ( int i = names.length - 1; result == null && i >= 0; i-- )
        {
            if ( names[i].getName().equals( name ) )
            {
                result = names[i];
            }
        }
        return result;
    }

    private Vector getEntries()
    {
        return items;
    }

/**
 * Answers the has any items flag.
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
 * Answers all items in the list, of null.
 */
    public FlaggedName[] getItems()
    {
        if ( getEntries() == null )
        {
            return null;
        }
        return (FlaggedName[])getEntries().toArray( new FlaggedName[getCount()] );
    }

/**
 * Answers the number of items in the list.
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
 * Answers the item at the given index in the list.
 */
    public FlaggedName get( int pos )
    {
        // Only the upper bound is checked; a negative pos throws from Vector.get.
        if ( pos >= getCount() )
        {
            return null;
        }
        else
        {
            return (FlaggedName) getEntries().get( pos );
        }
    }

/**
 * Answers the index of the given item.
 */
    public int indexOf( FlaggedName item )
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
        // The current item is dropped along with every entry, and each entry is reset.
        current = null;
        if ( items != null )
        {
            for( Iterator it = items.iterator(); it != null && it.hasNext(); )
            {
                ((FlaggedName)it.next()).reset();
            }
            items = null;
        }
    }
}
