package project.model;

/**
 * Maintains a {@link FlaggedNameListImpl Vector implementation} of named things. These items can be flagged as current.
 */
public interface FlaggedNameList
{
/**
 * Answers whether the list has any entries.
 * @return The has any entries flag.
 */
    public boolean hasItems();

/**
 * Answers the item at the given index in the list.
 * @return The item or null.
 */
    public FlaggedName get( int pos );
    
/**
 * Answers the index of the given item.
 * @return The index.
 */
    public int indexOf( FlaggedName item );
    
/**
 * Answers all items in the list, of null.
 * @return All the items.
 */
    public FlaggedName[] getItems();
     
/**
 * Answers the number of items in the list.
 * @return The number of items.
 */
    public int getCount();

/**
 * Answers the current item, or null.
 */
    public FlaggedName getCurrent();
        
/**
 * Releases everything in the list and the list itself.
 */
    public void clear();
}
