package project.model;

/**
 * Maintains a {@link FileSetListImpl Vector implementation} of file sets.
 */
public interface FileSetList
{ 
/**
 * Answers whether or not the model has a file set.
 */
    public boolean hasItems();
    
/**
 * Answers the items in this list, or null.
 */
    public FileSet[] getItems();
            
/**
 * Answers the number of items in this list.
 */
    public int getCount();
    
/**
 * Answers the index of the given item, or -1.
 */
    public int indexOf( FileSet item );
    
/**
 * Answers the item at the specified position.
 */
    public FileSet get(int pos);
    
/**
 * Releases everything in the list and the list.
 */
    public void clear();
}
