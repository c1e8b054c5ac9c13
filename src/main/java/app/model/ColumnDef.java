package app.model;

/**
 * Represents a database column.
 * 
 */
public class ColumnDef extends NamedNode
{

    public ColumnDef(Workspace2 owner)
    {
        super(owner);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getLength()
    {
        return length;
    }

    public void setLength(int length)
    {
        this.length = length;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public int getScale()
    {
        return scale;
    }

    public void setScale(int scale)
    {
        this.scale = scale;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public boolean isNullable()
    {
        return nullable;
    }

    public void setNullable(boolean nullable)
    {
        this.nullable = nullable;
    }

    /**
     * Without a qualifier the qualified name is just the column name.
     */
    public String getQualifiedName()
    {
        String u = this.getQualifier();
        if (u != null && u.length() > 0) {
            return u + "." + this.getName();
        }
        else {
            return this.getName();
        }
    }

    private String name;
    private int length;
    private int index;
    private int scale;
    private String defaultValue;
    private boolean nullable = false;
}
