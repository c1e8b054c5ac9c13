package project.model;

/**
 * The default FlaggedName implementation.
 */
public class FlaggedNameImpl
    implements FlaggedName
{
    private String name;
    /**
     * Toggled by FlaggedNameListImpl.setCurrent to mark the single current item.
     */
    private boolean flagged;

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
 * Sets whether the item is current.
 */
    public void setFlagged( boolean flaGged )
    {
        flagged = flaGged;
    }

/**
 * Answers whether the item is current.
 * @return Whether the item is current.
 */
    public boolean isFlagged()
    {
        return flagged;
    }

/**
 * Resets attributes to null/false.
 */
    public void reset()
    {
        // After reset the item has a null name, which throws when it is compared by name in
        // findByName.
        name = null;
        flagged = false;
    }
}
