/*
 * Item carrying four strings (source, target, name and a column name), each null until set.
 */
package app.model;

public class Link2 extends Item
{

    public Link2(Workspace2 owner)
    {
        super(owner);
    }

    public String getTarget()
    {
        return target;
    }

    public void setTarget(String target)
    {
        this.target = target;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    // The column name the ORM column builder sets is the value the constant writers read.
    public String getValue()
    {
        return columnName;
    }

    /**
     * The value set here is what getValue returns. getName and setName use a separate field, so
     * changing one never affects the other.
     */
    public void setColumnName(String columnName)
    {
        this.columnName = columnName;
    }

    private String target;
    private String source;
    private String name;
    private String columnName;
}
