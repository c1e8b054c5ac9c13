/*
 * Pairs a display name with an array of type names. Both are stored as passed, so the array is
 * shared with the caller and later changes to it show through.
 */
package app.diagram.types;

public class NamedTypeList
{
    private String name;
    private String[] types;

    public NamedTypeList(String name, String[] types)
    {
        setNameAndTypes(name, types);
    }

    protected void setNameAndTypes(String name, String[] types)
    {
        setName(name);
        setTypes(types);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setTypes(String[] types)
    {
        this.types = types;
    }

    public String[] getTypes()
    {
        return types;
    }
    
}
