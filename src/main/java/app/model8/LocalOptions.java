/*
 * Carries a name, a count and a flag on top of BaseItem, with setUpdated as a second way to write
 * the flag.
 */
package app.model8;

public class LocalOptions extends BaseItem
{
    private String name;
    private int count;
    private boolean flagged;
    
    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public boolean isFlagged()
    {
        return flagged;
    }

    public void setFlagged(boolean flagged)
    {
        this.flagged = flagged;
    }

    /** Whether the project was updated: the flag. */
    public void setUpdated(boolean updated)
    {
        // isFlagged therefore reads back whatever setUpdated last stored, and each of the two
        // setters overwrites the other.
        setFlagged(updated);
    }
}
