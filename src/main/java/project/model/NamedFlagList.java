package project.model;

/**
 * Provides a {@link NamedFlagListImpl Vector implementation} for a list of named flags.
 */
public interface NamedFlagList
{
/**
 * Answers whether the list has any items.
 */
    public boolean hasItems();

/**
 * Answers the item at the specified position, if any, or null.
 */
    public NamedFlag get( int pos );

/**
 * Answers the index of the specified item, or -1.
 */
    public int indexOf( NamedFlag u );

/**
 * Answers the items in this list.
 */
    public NamedFlag[] getItems();

/**
 * Answers the number of entries in this list.
 */
    public int getCount();

/**
 * Answers the current named flag.
 */
    public NamedFlag getCurrent();

/**
 * Releases everything in the list, including the list itself.
 */
    public void clear();
}
