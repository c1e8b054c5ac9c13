package project.model;

/**
 * Describes a named flag.
 */
public interface NamedFlag
{
/**
 * Answers the name of this item.
 * @return The name.
 */
    public String getName();

/**
 * Answers whether this item is flagged.
 * @return The flag.
 */
    public boolean isFlagged();

/**
 * Resets the attributes of this model.
 */
    public void reset();
}
