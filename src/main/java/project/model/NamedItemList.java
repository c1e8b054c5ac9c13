package project.model;

/**
 * Maintains a {@link NamedItemListImpl Vector implementation} of named items.
 */
public interface NamedItemList
{
/**
 * Answers whether or not the model has named items.
 */
    public boolean hasItems();
    
/**
 * Answers the items in this list, or null.
 */
    public NamedItem[] getItems();
    
/**
 * Answers the number of items in this list.
 */
    public int getCount();
    
/**
 * Answers the index of the given item, or -1.
 */
    public int indexOf2( NamedItem item );
    
/**
 * Answers the item at the specified position.
 */
    public NamedItem get2(int pos);

/**
 * Releases everything in the list and the list.
 */
    public void clear();

/**
 * The item at pos, as get2 answers it.
 */
    default NamedItem get( int pos ) { return get2( pos ); }

/**
 * The position of the item, as indexOf2 answers it.
 */
    default int indexOf( NamedItem item ) { return indexOf2( item ); }
}
