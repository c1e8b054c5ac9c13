package project.model;

/**
 * Describes a flagged basic thing. Subclasses of this interface can specify the nature of the thing.
 */
public interface FlaggedName
{
/**
 * Answers the name of this thing.
 */
    public String getName();

/**
 * Answers whether the item is current.
 * @return Whether the item is current.
 */
    public boolean isFlagged();

    /**
     * Clears the name and the flag.
     */
    public void reset();
}
