package project.model;

/**
 * The default NamedFlag implementation.
 */
public class NamedFlagImpl
    implements NamedFlag
{
    private String name;
    /**
     * Set by NamedFlagListImpl.setCurrent; while true, this item cannot be replaced by a
     * same-named item.
     */
    private boolean flagged;
    
    public NamedFlagImpl()
    {
    }

    public void setName( String string )
    {
        name = string;
    }

/**
 * Answers the name of this item.
 */
    public String getName()
    {
        return name;
    }

/**
 * Sets whether this item is flagged.
 */
    public void setFlagged( boolean flaGged )
    {
        flagged = flaGged;
    }

/**
 * Answers whether this item is flagged.
 * @return The flag.
 */
    public boolean isFlagged()
    {
        return flagged;
    }

/**
 * Sets all attributes to null or false.
 */
    public void reset()
    {
        // A reset item has a null name and throws when compared in findByName.
        name = null;
        flagged = false;
    }
}
