/*
 * Tightens the base names. Class names get an upper-case first letter, column and foreign-key
 * names pass through OrmMapper.normalize, and formatName gives "ID" whatever the class and
 * attribute.
 */
package naming;

import app.diagram.layout3.OrmMapper;

public class IdNamingStrategy extends BaseNamingStrategy
{

    public IdNamingStrategy()
    {
    }

    @Override
    public String toClassName(String tableName)
    {
        tableName = super.toClassName(tableName);
        // tableName must be non-null and non-empty, because charAt(0) is read.
        return Character.toUpperCase(tableName.charAt(0)) + tableName.substring(1);
    }

    @Override
    public String toColumnName(String propertyName)
    {
        return OrmMapper.normalize(super.toColumnName(propertyName));
    }

    @Override
    public String toForeignKeyName(String propertyName)
    {
        propertyName = super.toForeignKeyName(propertyName);
        // A null name from super skips the trimming of "ID" and the underscore and reaches
        // normalize as null.
        if(propertyName != null)
        {
            if(propertyName.toUpperCase().endsWith("ID"))
                propertyName = propertyName.substring(0, propertyName.length() - 2);
            if(propertyName.endsWith("_"))
                propertyName = propertyName.substring(0, propertyName.length() - 1);
        }
        return OrmMapper.normalize(propertyName);
    }

    @Override
    public String formatName(String className, String attributeName)
    {
        return "ID";
    }
}
