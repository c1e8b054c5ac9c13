package app.model;

import java.util.ArrayList;
import java.util.List;

public class Table2 extends NamedNode
{
    public Table2(Workspace2 owner)
    {
        super(owner);
        this.mappings = new ArrayList();
    }

    /** The rows of a step table: its steps, in order. */
    public TableRow[] getRows()
    {
        return rows.toArray(new TableRow[rows.size()]);
    }

    private final java.util.List<TableRow> rows = new java.util.ArrayList<TableRow>();

    public String getSchema()
    {
        return schema;
    }

    public void setSchema(String schema)
    {
        this.schema = schema;
    }

    public String getTableName()
    {
        return tableName;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public void addMapping(Mapping mapping)
    {
        mappings.add(mapping);
    }

    /**
     * Returns a fresh array, so changes to it do not reach the stored list.
     */
    public Mapping[] getMappings()
    {
        Mapping[] arr = new Mapping[mappings.size()];
        arr = (Mapping[]) mappings.toArray(arr);
        return arr;
    }

    /**
     * The qualified name is built from the schema, not from the table name.
     */
    public String getQualifiedName()
    {
        String u = this.getQualifier();
        if (u != null && u.length() > 0) {
            return u + "." + this.getSchema();
        }
        else {
            return this.getSchema();
        }
    }

    private String tableName;
    private String schema;
    private List mappings;

    /** The package of the user type class: the schema the entity builder sets. */
    public String getPackageName()
    {
        return getSchema();
    }

    /** The user type class's own name: the table name the entity builder sets. */
    public String getClassName()
    {
        return getTableName();
    }

    /** The qualified name of the user type class. */
    public String getTypeClassName()
    {
        String pkg = getPackageName();
        return pkg != null && pkg.length() > 0 ? pkg + "." + getClassName() : getClassName();
    }

    /** The class the user type extends. */
    public void setSuperClassName(String superClassName)
    {
        this.superClassName = superClassName;
    }

    public String getSuperClassName()
    {
        return superClassName;
    }

    private String superClassName;
}
