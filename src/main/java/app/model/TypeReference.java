package app.model;

/**
 * Adds only a type name on top of Container3.
 */
public class TypeReference extends Container3
{

    public TypeReference(Workspace2 owner)
    {
        super(owner);
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    private String typeName;
}
