package project.model;

import java.util.Iterator;
import java.util.Vector;

/**
 * The default FileSetList implementation.
 */
public class FileSetListImpl
    implements FileSetList
{
    private Vector entries;

    private Vector getEntries()
    {
        return entries;
    }

/**
 * Answers whether or not the model has a file set.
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
 * Answers the items in this list, or null.
 */
    public FileSet[] getItems()
    {
        if ( getEntries() == null )
        {
            return null;
        }
        return (FileSet[])getEntries().toArray( new FileSet[getCount()] );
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
    public int indexOf( FileSet item )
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
    public FileSet get( int pos )
    {
        // Only the upper bound is checked; a negative pos throws from Vector.get.
        if ( pos >= getCount() )
        {
            return null;
        }
        else
        {
            return (FileSet) getEntries().get( pos );
        }
    }

/**
 * Adds the specified file-set to the list, unless one of the same name is present.
 */
    public void add( FileSet desc )
    {
        if ( entries == null )
        {
            entries = new Vector();
        }

        // Unlike NamedItemListImpl.add, the first file set with a given name is kept and later
        // ones are ignored.
        if ( findByName( desc.getName() ) != null )
        {
            return;
        }

        entries.add( desc );
    }

/**
 * Searches for, and answers, the named file set with the specified name. If there is no match, null is answered.
 */
    public FileSet findByName( String name )
    {
        if ( name == null )
        {
            return null;
        }

        FileSet match = null;
        FileSet[] items = getItems();
        // getItems is null until add has created the vector; items with a null
        // name throw on the comparison below.
        int cnt = items == null ? -1 : items.length - 1;
        while( match == null && cnt >= 0 )
        {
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
                ((FileSet)it.next()).release();
            }
            entries = null;
        }
    }
}
