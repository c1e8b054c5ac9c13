/*
 * Holds only a mutable name; clear sets it back to null, and NamedItemListImpl.clear calls it on
 * each entry.
 */
package project.model;

/**
 * The default NamedItem implementation.
 */
public class SimpleNamedItem
    implements NamedItem
{
    private String name;

    public SimpleNamedItem()
    {
    }

    public String getName()
    {
        return name;
    }

    public void setName( String string )
    {
        name = string;
    }

    public void clear()
    {
        name = null;
    }
}
