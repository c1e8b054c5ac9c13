package project.model;

/**
 * An object with an id or name.
 */
public interface NamedItem
{
/**
 * Answers the name of the item.
 */
    public String getName();
    
/**
 * Releases everything.
 */
    public void clear();
}
