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

    // A stored procedure's parameter, as the procedure parameter builder fills it and the
    // procedure class writer reads it.

    private int dbType;
    private int dataType;
    private int parameterType;
    private String returnAttribute;
    private boolean resultSet;
    private String namespace;
    private String header;

    /** The parameter's JDBC type (java.sql.Types). */
    public void setDbType(int dbType)
    {
        this.dbType = dbType;
    }

    /** The JDBC type as Java source, as registerOutParameter takes it. */
    public String getSqlTypeName()
    {
        return String.valueOf(dbType);
    }

    /** The type code of the value in Java (see DataTypes). */
    public void setDataType(int dataType)
    {
        this.dataType = dataType;
    }

    public int getType()
    {
        return dataType;
    }

    /** The parameter's mode, as DatabaseMetaData numbers it: 1 in, 2 in/out, 4 out, 5 return. */
    public void setParameterType(int parameterType)
    {
        this.parameterType = parameterType;
    }

    public int getKind()
    {
        return parameterType;
    }

    public boolean isOutput()
    {
        return parameterType == 2 || parameterType == 4 || parameterType == 5;
    }

    /** The class attribute the value goes to; the parameter's own name where none is set. */
    public void setReturnAttribute(String returnAttribute)
    {
        this.returnAttribute = returnAttribute;
    }

    public String getFieldName()
    {
        return returnAttribute != null ? returnAttribute : getName();
    }

    public void setResultSet(boolean resultSet)
    {
        this.resultSet = resultSet;
    }

    public void setNamespace(String namespace)
    {
        this.namespace = namespace;
    }

    public void setHeader(String header)
    {
        this.header = header;
    }
}
