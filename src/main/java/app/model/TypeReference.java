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

    /** The constant's name: the container's label. */
    public String getName()
    {
        return getLabel();
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    private String typeName;
    private String value;

    /** The referred type's name (setTypeName). */
    public void setTarget(String typeName)
    {
        setTypeName(typeName);
    }

    /** The key the reference is known by (setValue). */
    public void setKey(String key)
    {
        setValue(key);
    }
}
