package app.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Defaults to disabled, with null name and description.
 */
public class Operation2 extends Item
{
    public Operation2(Workspace2 owner)
    {
        super(owner);
        this.infos = new ArrayList(3);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String value)
    {
        this.description = value;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void addInfo(ElementInfo info)
    {
        infos.add(info);
    }

    public ElementInfo[] getInfos()
    {
        ElementInfo[] u = new ElementInfo[infos.size()];
        u = (ElementInfo[]) infos.toArray(u);
        return u;
    }

    public ElementInfo[] getElements()
    {
        return getInfos();
    }

    /**
     * Returns only the infos that are marked deprecated, in insertion order; the result is empty,
     * never null, when there are none.
     */
    public ElementInfo[] getDeprecatedInfos()
    {
        ArrayList alist = new ArrayList();
        ElementInfo info;
        for (Iterator it = infos.iterator(); it.hasNext();) {
            info = (ElementInfo) it.next();
            if (info.isDeprecated()) {
                alist.add(info);
            }
        }
        ElementInfo[] u = new ElementInfo[alist.size()];
        u = (ElementInfo[]) alist.toArray(u);
        return u;
    }

    /** The table's name, as the join mapping writes it. */
    public String getTableName()
    {
        return getName();
    }

    public void setSchema(String schema)
    {
        this.schema = schema;
    }

    /** The table's schema, or null where the table names none. */
    public String getSchema()
    {
        return schema;
    }

    /** True where a row of this table may be absent for an object of the class. */
    public void setOptional(boolean optional)
    {
        this.optional = optional;
    }

    public boolean isOptional()
    {
        return optional;
    }

    public void addColumn(ElementInfo column)
    {
        addInfo(column);
    }

    public ElementInfo[] getColumns()
    {
        return getInfos();
    }

    /** Every column of the table; the key columns among them are marked deprecated. */
    public ElementInfo[] getPropertyColumns()
    {
        return getInfos();
    }

    /** The primary key columns, which join the table to the class's own table. */
    public ElementInfo[] getKeyColumns()
    {
        return getDeprecatedInfos();
    }

    private String schema = null;
    private boolean optional = false;

    private boolean enabled = false;
    private String name = null;
    private String description = null;
    private ArrayList infos = null;
}
