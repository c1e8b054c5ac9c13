package orm.mapping;

import app.dbsettings.GeneratorSettings;

/**
 * The columns of a class's key fields, as the ORM class builder and the accessor writers name
 * them: a column name may come back-quoted from the model, and the fields that mirror key columns
 * are named after the bare column.
 */
public class ColumnBuilder extends OrmMappingBase {

    public ColumnBuilder(GeneratorSettings context) {
        super(context);
    }

    /** The column name without the back quotes that quote it in SQL: "`id`" gives "id". */
    public static String stripBackticks(String columnName) {
        if (columnName == null)
            return null;
        String name = columnName;
        if (name.startsWith("`"))
            name = name.substring(1);
        if (name.endsWith("`"))
            name = name.substring(0, name.length() - 1);
        return name;
    }

    /** The key field expanded into one field and accessor per column it maps (ColumnAttributeBuilder). */
    public app.model.Item[] buildColumns(app.model.Workspace2 workspace, app.model.DocElement field) {
        return new ColumnAttributeBuilder(context).buildColumnAttributes(workspace, field);
    }
}
