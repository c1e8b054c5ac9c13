package project.model;

import java.util.Iterator;
import java.util.Vector;

/**
 * The default PathInfoList implementation.
 */
public class PathInfoListImpl
    implements PathInfoList
{
    private PathInfo current;
    private Vector items;

    private Vector getEntries()
    {
        return items;
    }

/**
 * Sets the specified path info as the current one: the previous current one is disabled, and pathInfo is enabled and added to the list.
 */
    public void setCurrent( PathInfo pathInfo )
    {
        // Only PathInfoImpl instances can be made current; any other implementation fails with a
        // ClassCastException.
        if ( current != null )
        {
            ((PathInfoImpl)current).setEnabled( false );
        }
        current = pathInfo;
        ((PathInfoImpl)current).setEnabled( true );
        // The new current item is enabled before it is added, so it always replaces a disabled
        // item of the same name, but is dropped if an enabled item of that name is already there.
        add( pathInfo );
    }

/**
 * Answers the current path info object.
 */
    public PathInfo getCurrent()
    {
        return current;
    }

/**
 * Adds the specified path info object to the list. An item of the same name is replaced, unless it is enabled, in which case nothing is added.
 */
    public void add( PathInfo pathInfo )
    {
        if ( items == null )
        {
            items = new Vector();
        }
        
        PathInfo i = findByName( pathInfo.getName() );
        if ( i != null )
        {
            // An enabled entry is protected: a same-named item is silently discarded rather than
            // replacing it.
            if ( i.isEnabled() )
            {
                return;
            }
            else
            {
                items.remove( i );
            }
        }
        items.add( pathInfo );
    }

/**
 * Searches for, and answers, the path info with the specified name. If there is no match, null is answered.
 */
    public PathInfo findByName( String name )
    {
        if ( name == null )
        {
            return null;
        }

        PathInfo result = null;

        PathInfo[] pathInfos = getItems();

        // getItems is null until add has created the vector.
        if ( pathInfos == null )
        {
            return null;
        }
        for ( int i = pathInfos.length - 1; result == null && i >= 0; i-- )
        {
            if ( pathInfos[i].getName().equals( name ) )
            {
                result = pathInfos[i];
            }
        }
        return result;
    }

/**
 * Answers whether the list has any path info objects.
 */
    public boolean hasItems()
    {
        if ( getEntries() == null || getCount() == 0 )
        {
            return false;
        }
        return true;
    }

/**
 * Answers all path info objects in the list.
 */
    public PathInfo[] getItems()
    {
        if ( getEntries() == null )
        {
            return null;
        }
        return (PathInfo[])getEntries().toArray( new PathInfo[getCount()] );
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
 * Answers the path info object at the specified index.
 */
    public PathInfo get( int index )
    {
        // Only the upper bound is checked; a negative index throws from Vector.get.
        if ( index >= getCount() )
        {
            return null;
        }
        else
        {
            return (PathInfo) getEntries().get( index );
        }
    }

/**
 * Answers the index of the specified item, or -1.
 */
    public int indexOf( PathInfo item )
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
 * Releases everything in the list, including the list itself.
 */
    public void clear()
    {
        // The current item is also reset by the loop if it was in the list.
        current = null;
        if ( items != null )
        {
            for( Iterator it = items.iterator(); it != null && it.hasNext(); )
            {
                ((PathInfo)it.next()).reset();
            }
            items = null;
        }
    }
}
