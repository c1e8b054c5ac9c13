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
    public int indexOf( NamedItem item );
    
/**
 * Answers the item at the specified position.
 */
    public NamedItem get(int pos);

/**
 * Releases everything in the list and the list.
 */
    public void clear();
}
