/*
 * Extends the generic schema reader with SQL Server catalog queries. The constructor reads the
 * server major version once and sets two flags. supportsDefaults changes how stripQuotes unwraps
 * default text, and supportsSql2012 adds property-list and statistical-semantics parts to the
 * full-text queries. readTable runs the inherited read, then four extra passes that attach check
 * constraints, extended properties, computed-column definitions and non-default collations to the
 * columns already loaded. readIndices likewise adds unique-constraint marks, index filters and
 * full-text index details after the inherited pass. Each extra pass catches its own failure, so
 * one failing query leaves earlier results in place; all but the check-constraint pass log the
 * error.
 */
package app.dbmeta;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.jdbc.StatementWrapper;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Function;
import app.model13.NamePair;
import app.model13.Property2;
import app.model13.Schema;
import app.model13.Table2;
import app.model13.TaggedValueSpec;
import app.util.Logger;

public class SqlServerMetaReader extends SchemaReader {

    /**
     * Set when the major version is 9 or higher. It makes stripQuotes remove two parenthesis pairs
     * instead of one.
     */
    private boolean supportsDefaults;
    /**
     * Set when the major version is 11 or higher. It adds the property-list join and the
     * statistical_semantics column to the full-text queries.
     */
    private boolean supportsSql2012;

    public SqlServerMetaReader(Database2 database, Schema schema, DatabaseConnection connection) {
        super(database, schema, connection);

        supportsDefaults = false;
        supportsSql2012 = false;

        // Any failure while reading the version leaves both flags false, which selects the reduced
        // query and parsing paths.
        try {
            int version = this.connection.getMetaData().getDatabaseMajorVersion();
            if (version >= 9) {
                supportsDefaults = true;
                if (version >= 11) {
                    supportsSql2012 = true;
                }
            }
        } catch (Throwable e) {
            // Do nothing
        }
    }

    // Doubles single quotes so the value can be placed inside an SQL string literal
    private static String escapeLiteral(String value) {
        // Returns null for null input instead of throwing.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    protected void readTable(String dialectListString) {
        // The inherited readTable must run first, because each pass below only updates columns
        // already present in schema.getColumns(). A row naming a column that is absent is ignored.
        super.readTable(dialectListString);
        stripIdentifierQuotes(dialectListString);
        indexBaseName(dialectListString);
        applyComputedColumns();
        applyCollations();
    }

    private void applyCollations() {
        @SuppressWarnings("unchecked")
        Vector<Column> cols = schema.getColumns();
        try {
            StatementWrapper stmt = connection.createStatement();
            String tName = schema.getSchemaName();
            // When a catalog is set, the name passed to OBJECT_ID is qualified as catalog.table,
            // for example dbo.Orders.
            if (schema.getCatalog() != null) {
                tName = schema.getCatalog() + "." + tName;
            }
            // Only columns whose collation differs from the current database's default are
            // returned. Both sides are cast to database_default, so the comparison itself runs
            // under a single collation.
            ResultSet cursor = stmt.executeQuery("SELECT name, collation_name FROM sys.columns WHERE object_id = OBJECT_ID('" + escapeLiteral(tName) + "') " +
                    "and collation_name is not null " +
                    "and collation_name collate database_default != (SELECT collation_name collate database_default FROM sys.databases where name = DB_NAME())");
            if (cursor != null) {
                try {
                    while (cursor.next()) {
                        String cName = cursor.getString("name");
                        if (cName != null) {
                            String cCollation = cursor.getString("collation_name");
                            // Find the column 
                            for (Object object : cols) {
                                if (object instanceof Column) {
                                    Column col = (Column) object;
                                    // The first column with an exactly equal name receives the
                                    // collation name in its remarks.
                                    if (cName.equals(col.getName())) {
                                        col.setRemarks(cCollation);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    cursor.close();
                    stmt.close();
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private void applyComputedColumns() {
        @SuppressWarnings("unchecked")
        Vector<Column> cols = schema.getColumns();
        try {
            StatementWrapper stmt = connection.createStatement();
            String tName = schema.getSchemaName();
            if (schema.getCatalog() != null) {
                tName = schema.getCatalog() + "." + tName;
            }
            // Reads each computed column's definition text for the same qualified table name used
            // by the collation pass.
            ResultSet cursor = stmt.executeQuery("select name, definition from sys.computed_columns where object_id = OBJECT_ID('" + escapeLiteral(tName) + "')");
            if (cursor != null) {
                try {
                    while (cursor.next()) {
                        String cName = cursor.getString("name");
                        if (cName != null) {
                            String cDef = cursor.getString("definition");
                            // Find the column 
                            for (Object object : cols) {
                                if (object instanceof Column) {
                                    Column col = (Column) object;
                                    if (cName.equals(col.getName())) {
                                        // One outer pair of parentheses is removed before storing.
                                        // A definition ([a]+[b]) becomes the comment as [a]+[b],
                                        // and the column kind is set to 2.
                                        if (cDef.startsWith("(") && cDef.endsWith(")")) {
                                            cDef = cDef.substring(1, cDef.length() - 1);
                                        }
                                        col.setComment("as " + cDef);
                                        col.setKind((byte) 2);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    cursor.close();
                    stmt.close();
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Reads the extended properties of the columns: MS_Description becomes the column alias,
     * any other property is added as an annotation.
     */
    private void indexBaseName(String dialectListString) {
        @SuppressWarnings("unchecked")
        Vector<Column> cols = schema.getColumns();
        try {
            StatementWrapper stmt = connection.createStatement();
            // The catalog goes into the function call either as the bare keyword NULL or as an
            // escaped quoted literal.
            String schema = this.schema.getCatalog();
            if (schema == null) {
                schema = "NULL";
            } else {
                schema = "'" + escapeLiteral(schema) + "'";
            }
            ResultSet cursor = stmt.executeQuery("select objname, name, value from fn_listextendedproperty(default, 'schema', " + schema + ", 'table', '" + escapeLiteral(this.schema.getSchemaName()) + "', 'column', default)");
            if (cursor != null) {
                try {
                    while (cursor.next()) {
                        String name = cursor.getString("name");
                        // Because the last level type is 'column', objname holds the column name,
                        // which is matched against the loaded columns.
                        String table = cursor.getString("objname");
                        if (table != null) {
                            String value = cursor.getString("value");

                            // Find the column 
                            for (Object object : cols) {
                                if (object instanceof Column) {
                                    Column col = (Column) object;
                                    if (table.equals(col.getName())) {
                                        // MS_Description becomes the alias and is not also stored
                                        // as an annotation. Every other property becomes a
                                        // TaggedValueSpec on the first column with that name.
                                        if ("MS_Description".equals(name)) {
                                            col.setAlias(value);
                                            break;
                                        }
                                        col.addAnnotation(new TaggedValueSpec(name, value));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    cursor.close();
                    stmt.close();
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    @Override
    public short convertRule(short rule) {
        // Rules 0, 2, 3 and 4 are returned unchanged. Any other value, such as 1, becomes 3.
        switch (rule) {
            case 0:
            case 2:
            case 3:
            case 4:
                return rule;
            default:
                return 3;
        }
    }

    /**
     * Reads the check constraints of the table and adds each one with its clause.
     */
    @SuppressWarnings("unchecked")
    protected void stripIdentifierQuotes(String dialectListString) {
        String catalog;
        String schema;
        String constraint;
        try {
            Vector<Column> cols = this.schema.getColumns();

            PreparedStatementWrapper stmt;
            // Lists each constraint that touches a column of the table once, thanks to the GROUP
            // BY. The catalog is bound as the table schema and the schema name as the table name.
            stmt = connection.prepareStatement("SELECT CONSTRAINT_CATALOG, CONSTRAINT_SCHEMA, CONSTRAINT_NAME FROM INFORMATION_SCHEMA.CONSTRAINT_COLUMN_USAGE WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? GROUP BY CONSTRAINT_CATALOG, CONSTRAINT_SCHEMA, CONSTRAINT_NAME");
            stmt.bindString(1, this.schema.getCatalog());
            stmt.bindString(2, this.schema.getSchemaName());
            ResultSet cursor = stmt.executeQuery();
            while (cursor.next()) {
                // A constraint can be applied to multiple columns.  Regardless,
                // we want one check constraint.
                catalog = cursor.getString("CONSTRAINT_CATALOG");
                schema = cursor.getString("CONSTRAINT_SCHEMA");
                constraint = cursor.getString("CONSTRAINT_NAME");
                PreparedStatementWrapper stmt2 = connection.prepareStatement("SELECT CHECK_CLAUSE FROM INFORMATION_SCHEMA.CHECK_CONSTRAINTS WHERE CONSTRAINT_CATALOG = ? AND CONSTRAINT_SCHEMA = ? AND CONSTRAINT_NAME = ?");
                stmt2.bindString(1, catalog);
                stmt2.bindString(2, schema);
                stmt2.bindString(3, constraint);
                NamePair pair = new NamePair();
                pair.setName(constraint);
                ResultSet cursor2 = stmt2.executeQuery();
                // Only constraints found in CHECK_CONSTRAINTS are added, so key and unique
                // constraints returned above produce nothing. The pair holds the constraint name
                // as its name and the check clause as its owner.
                if (cursor2.next()) {
                    pair.setOwner(cursor2.getString("CHECK_CLAUSE"));
                    this.schema.addPair(pair);
                }
                cursor2.close();
                stmt2.close();
            }
            cursor.close();
            stmt.close();
        } catch (Throwable t) {
        }
    }

    @Override
    public String stripQuotes(String dialectListString) {
        // Unwraps the default text the server stores for a column.
        String value = dialectListString;

        if (value != null) {
            // This lower-cased copy, with line breaks replaced by spaces, is used only to search
            // case-insensitively. Positions found in it are applied to the original value.
            String tmp = value.toLowerCase().replace('\r', ' ').replace('\n', ' ');
            int pos = tmp.indexOf("create default ");
            if (pos >= 0 && tmp.indexOf(" as ", pos) > 0) {
                // Keeps the text after the first " as " following "create default", then cuts at
                // the first semicolon, so "CREATE DEFAULT d AS 5;" gives "5".
                value = value.substring(tmp.indexOf(" as ", pos) + 4);
                pos = value.indexOf(';');
                if (pos > 0) {
                    value = value.substring(0, pos);
                }
            }
        }
        // A string default wrapped as ('...') loses its two outer characters on each side and has
        // doubled quotes collapsed, so ('it''s') gives it's.
        if (value == null || value.length() <= 0 || !value.startsWith("('") || !value.endsWith("')")) {
            // Other defaults lose one parenthesis pair when supportsDefaults is false, so (0)
            // gives 0. When it is true they lose two pairs, so ((0)) gives 0. A value with only
            // one pair is left as is in that case.
            if (!supportsDefaults) {
                if (value != null && value.length() > 0 && value.startsWith("(") && value.endsWith(")")) {
                    value = value.substring(1, value.length() - 1);
                }
            } else {
                if (value != null && value.length() > 0 && value.startsWith("((") && value.endsWith("))")) {
                    value = value.substring(2, value.length() - 2);
                }
            }
        } else {
            value = value.substring(2, value.length() - 2).replaceAll("''", "'");
        }
        return value;
    }

    @Override
    public Column createColumn(ResultSet resultset, Schema contextSchema) {
        Column model = super.createColumn(resultset, contextSchema);
        // An ordinal of Integer.MAX_VALUE or 1073741823 on a column whose getDefaultValue() is
        // varchar, nvarchar or varbinary becomes -1. Other types with those ordinals are left
        // unchanged.
        if (model.getOrdinal() == Integer.MAX_VALUE || model.getOrdinal() == 1073741823) {
            if ("varchar".equals(model.getDefaultValue())
                    || "nvarchar".equals(model.getDefaultValue())
                    || "varbinary".equals(model.getDefaultValue())) {
                model.setOrdinal(-1);
            }
        } else if ("datetime2".equals(model.getDefaultValue()) && model.getOrdinal() >= 19) {
            if (model.getOrdinal() == 19) {
                model.setOrdinal(0);
            } else {
                model.setOrdinal(model.getOrdinal() - 20);
            }
        }
        return model;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void readIndices(String schema, Map<String, List<String>> simplePrimaryKeys, Vector<Column> cols, String name) {
        // The inherited pass runs first so that this.schema.getTables() already holds the indexes
        // marked and updated below.
        super.readIndices(schema, simplePrimaryKeys, cols, name);

        try {
            String tableQualifier = this.schema.getSchemaName();
            // Filtered by table name and schema; without a schema the current default schema is
            // used, as object_id does below.
            PreparedStatementWrapper stmt = connection.prepareStatement("select CONSTRAINT_NAME from INFORMATION_SCHEMA.TABLE_CONSTRAINTS where CONSTRAINT_TYPE = 'UNIQUE' and TABLE_NAME = ? and TABLE_SCHEMA = COALESCE(NULLIF(?, ''), SCHEMA_NAME())");
            try {
                stmt.bindString(1, tableQualifier);
                // The schema argument is bound as given. Null or empty falls back to SCHEMA_NAME()
                // through the NULLIF and COALESCE.
                stmt.bindString(2, schema);
                ResultSet cursor = stmt.executeQuery();
                try {
                    while (cursor.next()) {
                        // Mark the index that backs this UNIQUE constraint
                        Vector<Table2> vec = this.schema.getTables();
                        Table2[] m;
                        m = vec.toArray(new Table2[vec.size()]);
                        for (int j = 0; j < m.length; j++) {
                            if (m[j].getName().equals(cursor.getString("CONSTRAINT_NAME"))) {
                                m[j].setPartitioned(true);
                                break;
                            }
                        }
                    }
                } finally {
                    cursor.close();
                }
            } finally {
                stmt.close();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }

        // The filter query runs only when the inherited pass added at least one index, since
        // otherwise there is nothing to attach filters to.
        if (!this.schema.getTables().isEmpty()) {
            try {
                String tableQualifier = this.schema.getSchemaName();
                PreparedStatementWrapper stmt = connection.prepareStatement("select name, filter_definition from sys.indexes where has_filter = 1 and object_id = object_id(?)");
                // The object_id argument is the bare table name when the schema is null or empty,
                // and schema.table otherwise. The full-text queries below bind it the same way.
                if (schema == null || schema.length() == 0) {
                    stmt.bindString(1, tableQualifier);
                } else {
                    stmt.bindString(1, schema + "." + tableQualifier);
                }
                ResultSet cursor = stmt.executeQuery();
                while (cursor.next()) {
                    // Attach the filter to the matching index
                    String itemName = cursor.getString("name");
                    Vector<Table2> vec = this.schema.getTables();
                    Table2[] m;
                    m = vec.toArray(new Table2[vec.size()]);
                    for (int j = 0; j < m.length; j++) {
                        // Index names are matched ignoring case. The filter expression is stored
                        // through setTablespace on the first match.
                        if (m[j].getName().equalsIgnoreCase(itemName)) {
                            m[j].setTablespace(cursor.getString("filter_definition"));
                            break;
                        }
                    }
                }
                cursor.close();
                stmt.close();
            } catch (Exception e) {
                Logger.logError(e);
            }
        }

        try {
            String tableQualifier = this.schema.getSchemaName();
            // The select list and the property-list join are both extended only when
            // supportsSql2012 is set, so the query never names a column without its join.
            String sql = "select unique_index_id, change_tracking_state_desc, ftidx.stoplist_id as stoplist_id, stopl.name as stoplist_name," +
                    " catal.name as catalog_name, fileg.name as filegroup, idx.name as key_index";
            if (this.supportsSql2012) {
                sql += ", propl.name as property_list_name";
            }
            sql += " from sys.fulltext_indexes ftidx" +
                    " inner join sys.indexes idx on ftidx.object_id = idx.object_id and ftidx.unique_index_id = idx.index_id" +
                    " left outer join sys.fulltext_stoplists stopl on ftidx.stoplist_id = stopl.stoplist_id" +
                    " left outer join sys.fulltext_catalogs catal on ftidx.fulltext_catalog_id = catal.fulltext_catalog_id" +
                    " left outer join sys.filegroups fileg on ftidx.data_space_id = fileg.data_space_id";
            if (this.supportsSql2012) {
                sql += " left outer join sys.registered_search_property_lists propl on ftidx.property_list_id = propl.property_list_id";
            }
            sql += " where ftidx.object_id = object_id(?)";
            PreparedStatementWrapper stmt = connection.prepareStatement(sql);
            if (schema == null || schema.length() == 0) {
                stmt.bindString(1, tableQualifier);
            } else {
                stmt.bindString(1, schema + "." + tableQualifier);
            }
            ResultSet cursor = stmt.executeQuery();
            Function catalog = null;
            // Only the first returned row is used. When a row exists, the full-text details are
            // stored in a Function that is set on the schema.
            if (cursor.next()) {
                catalog = new Function(this.database);
                cursor.getInt("unique_index_id");
                // The change-tracking state goes to the body, the catalog to the return type, the
                // filegroup to the specific name and the key index to the name.
                catalog.setBody(cursor.getString("change_tracking_state_desc"));
                catalog.setReturnType(cursor.getString("catalog_name"));
                catalog.setSpecificName(cursor.getString("filegroup"));
                catalog.setName(cursor.getString("key_index"));
                int stoplist = cursor.getInt("stoplist_id");
                // wasNull refers to stoplist_id just read. Null gives Off, 0 gives System, and any
                // other id gives the stoplist's name.
                if (cursor.wasNull()) catalog.setRemarks("Off");
                else if (stoplist == 0) catalog.setRemarks("System");
                else catalog.setRemarks(cursor.getString("stoplist_name"));
                if (this.supportsSql2012) {
                    catalog.setLanguage(cursor.getString("property_list_name"));
                }
                this.schema.setFunction(catalog);
            }
            cursor.close();
            stmt.close();
            // Column details are read only when a full-text index was found, since they are
            // attached to that Function.
            if (catalog != null) {
                // Read column and properties
                sql = "select col.name as column_name, ftidxc.type_column_id, language_id, typecol.name as type_column_name";
                if (this.supportsSql2012) {
                    sql += ", statistical_semantics";
                }
                sql += " from sys.fulltext_index_columns ftidxc" +
                        " inner join sys.columns col on ftidxc.object_id = col.object_id and ftidxc.column_id = col.column_id" +
                        " left outer join sys.columns typecol on ftidxc.object_id = typecol.object_id and ftidxc.type_column_id = typecol.column_id" +
                        " where ftidxc.object_id = object_id(?)";
                stmt = connection.prepareStatement(sql);
                if (schema == null || schema.length() == 0) {
                    stmt.bindString(1, tableQualifier);
                } else {
                    stmt.bindString(1, schema + "." + tableQualifier);
                }
                cursor = stmt.executeQuery();
                while (cursor.next()) {
                    Property2 prop = new Property2(cursor.getString("column_name"));

                    // Joins the optional parts with single spaces. A column with a type column
                    // ext, a language id and semantics set gives TYPE COLUMN ext LANGUAGE n
                    // STATISTICAL_SEMANTICS. The value stays unset when no part applies.
                    StringBuffer codeList = new StringBuffer();
                    String tableColumn = cursor.getString("type_column_name");
                    if (tableColumn != null) {
                        codeList.append("TYPE COLUMN ").append(tableColumn);
                    }
                    int language = cursor.getInt("language_id");
                    if (!cursor.wasNull()) {
                        if (codeList.length() > 0) {
                            codeList.append(" ");
                        }
                        codeList.append("LANGUAGE ").append(language);
                    }
                    if (this.supportsSql2012) {
                        int semantics = cursor.getInt("statistical_semantics");
                        // STATISTICAL_SEMANTICS is added only for a non-null value equal to 1.
                        if (!cursor.wasNull() && semantics == 1) {
                            if (codeList.length() > 0) {
                                codeList.append(" ");
                            }
                            codeList.append("STATISTICAL_SEMANTICS");
                        }
                    }
                    if (codeList.length() > 0) {
                        prop.setValue(codeList.toString());
                    }
                    catalog.addProperty(prop);
                }
                cursor.close();
                stmt.close();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    @Override
    protected void onGeneratedColumn(Column model) {
        // After the inherited handling, looks up the table's identity seed and increment. The
        // catalog is bound as the table schema.
        super.onGeneratedColumn(model);
        try {
            String tableQualifier = this.schema.getSchemaName();
            PreparedStatementWrapper stmt = connection.prepareStatement("select IDENT_SEED(TABLE_SCHEMA + '.' + TABLE_NAME) AS Seed, IDENT_INCR(TABLE_SCHEMA + '.' + TABLE_NAME) AS Increment FROM INFORMATION_SCHEMA.TABLES where TABLE_SCHEMA = ? AND TABLE_NAME = ?");
            stmt.bindString(1, this.schema.getCatalog());
            stmt.bindString(2, tableQualifier);
            ResultSet cursor = stmt.executeQuery();
            while (cursor.next()) {
                // The seed is stored as the minimum and the increment as the maximum. For example,
                // seed 100 with increment 5 gives min 100 and max 5. If several rows return, the
                // last one wins.
                model.setMinValue(cursor.getInt("Seed"));
                model.setMaxValue(cursor.getInt("Increment"));
            }
            cursor.close();
            stmt.close();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    @Override
    protected String metadataName(String dialectListString) {
        // Turns each [ into [[], so a[b becomes a[[]b. In a SQL Server LIKE pattern this matches a
        // literal bracket instead of opening a character class.
        return dialectListString.replaceAll("\\[", "[[]");
    }

    @Override
    protected String quoteSqlName(String dialectListString) {
        // Doubles each closing bracket, so a]b becomes a]]b, the form a bracket-delimited SQL
        // Server identifier requires.
        return dialectListString.replaceAll("\\]", "]]");
    }
}
