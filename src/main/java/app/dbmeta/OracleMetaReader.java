/*
 * Extends the generic schema reader with queries against the Oracle data dictionary views. read()
 * first runs the inherited read. It then builds one quoted IN list of the loaded column names and
 * uses it in two queries: one copies column comments into each column's alias, the other records
 * character lengths for columns declared with character semantics. readIndices runs the SQL from
 * buildIndexQuery, groups its rows into one Table2 per index, folds single-column unique indexes
 * into column flags, and marks indexes backed by unique constraints. Failures in these extra
 * queries are logged as warnings, and the columns keep what earlier steps already set.
 */
package app.dbmeta;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.orm.ertodb.DDLGeneratorUtil;

import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.jdbc.StatementWrapper;
import app.model13.Catalog;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Schema;
import app.model13.Table2;
import app.util.Logger;

public class OracleMetaReader extends SchemaReader {

    public OracleMetaReader(Database2 database, Schema schema, DatabaseConnection connection) {
        super(database, schema, connection);
    }

    // Doubles single quotes so the value can be placed inside an SQL string literal
    private static String escapeLiteral(String value) {
        // Returns null for null input instead of throwing.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String stripQuotes(String dialectListString) {
        // Only a value that both starts and ends with a single quote is unwrapped. Null, empty or
        // unquoted text comes back unchanged.
        if (dialectListString != null
                && dialectListString.length() > 0
                && dialectListString.startsWith("'")
                && dialectListString.endsWith("'")) {
            // Drops the outer quotes and collapses doubled quotes, so 'it''s' becomes it's.
            return dialectListString.substring(1, dialectListString.length() - 1).replaceAll("''", "'");
        }
        return dialectListString;
    }

    /**
     * Reads the column comments and, for VARCHAR2 and NVARCHAR2 columns declared with
     * character semantics, the length in characters instead of bytes.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void read() {
        // Runs first so that schema.getColumns() holds the columns that the queries below filter
        // on and update.
        super.read();
        Vector<Column> cols = schema.getColumns();

        // Builds the IN list shared by both queries. For columns A, B and C it gives 'A', 'B',
        // 'C'. Each name is escaped, and a separator is added only when another column follows.
        // With no columns the list is empty, and any SQL error that results is caught and logged
        // below.
        StringBuffer buff = new StringBuffer();
        for (Iterator<Column> iter = cols.iterator(); iter.hasNext();) {
            Column col = iter.next();
            buff.append('\'');
            buff.append(escapeLiteral(col.getName()));
            buff.append('\'');
            if (iter.hasNext()) {
                buff.append(", ");
            }
        }

        // Get comments.
        try {
            StatementWrapper stmt = connection.createStatement();
            ResultSet rs = null;
            try {
                // The catalog serves as the owner and the schema name as the table name, the same
                // pairing the second query uses.
                rs = stmt.executeQuery("select column_name, comments from all_col_comments where owner = '" + escapeLiteral(schema.getCatalog())
                        + "' and table_name = '" + escapeLiteral(schema.getSchemaName()) + "' and column_name in (" + buff.toString() + ")");
                while (rs.next()) {
                    String cName = rs.getString("column_name");

                    Iterator<Column> iter = cols.iterator();
                    while (iter.hasNext()) {
                        Column col = iter.next();
                        // Names must match exactly, case included. Only the first matching column
                        // receives the comment.
                        if (col.getName().equals(cName)) {
                            col.setAlias(rs.getString("comments"));
                            break;
                        }
                    }
                }
            } finally {
                // The result set is closed only if the query returned one. The statement is closed
                // in every case.
                if (rs != null) {
                    rs.close();
                }
                stmt.close();
            }
        } catch (Exception e) {
            // A failure here is only logged, so the length query below still runs.
            Logger.logWarning(e);
        }

        // Get column lengths in characters instead of bytes
        try {
            StatementWrapper stmt = connection.createStatement();
            ResultSet rs = null;
            try {
                // char_used = 'C' keeps only VARCHAR2 and NVARCHAR2 columns whose length was
                // declared in characters. Byte-semantics columns keep the values from the
                // inherited read.
                rs = stmt.executeQuery("select column_name, char_length, data_type from all_tab_columns where (data_type = 'VARCHAR2' or data_type = 'NVARCHAR2') and char_used = 'C' and owner = '" + escapeLiteral(schema.getCatalog())
                        + "' and table_name = '" + escapeLiteral(schema.getSchemaName()) + "' and column_name in (" + buff.toString() + ")");
                while (rs.next()) {
                    String cName = rs.getString("column_name");
                    String cType = rs.getString("data_type");

                    Iterator<Column> iter = cols.iterator();
                    while (iter.hasNext()) {
                        Column col = iter.next();
                        if (col.getName().equals(cName)) {
                            // For NVARCHAR2 the character length is stored through setOrdinal. For
                            // VARCHAR2 a type text is stored through setComment: a char_length of
                            // 20 gives varchar2(20 char).
                            if (cType.equals("NVARCHAR2")) {
                                col.setOrdinal(rs.getInt("char_length"));
                            } else if (cType.equals("VARCHAR2")) {
                                col.setComment(cType.toLowerCase() + '(' + rs.getInt("char_length") + " char)");
                            }
                            break;
                        }
                    }
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
                stmt.close();
            }
        } catch (Exception e) {
            Logger.logWarning(e);
        }
    }

    /**
     * Builds SQL whose column names follow the JDBC getIndexInfo layout. The first branch yields
     * one statistics row for the table from all_tables, with type 0 and null index and column
     * names. The union adds one row per index column, with NON_UNIQUE 0 for UNIQUE indexes and 1
     * otherwise. The sort puts unique indexes first, then orders by index name and column
     * position.
     */
    protected String buildIndexQuery(String schema, String tableName) {
        StringBuffer out = new StringBuffer("select null as table_cat,\n");
        out.append("       owner as table_schem,\n");
        out.append("       table_name,\n");
        out.append("       0 as NON_UNIQUE,\n");
        out.append("       null as index_qualifier,\n");
        out.append("       null as index_name,");
        out.append(" 0 as type,\n");
        out.append("       0 as ordinal_position, null as column_name,\n");
        out.append("       null as asc_or_desc,\n");
        out.append("       num_rows as cardinality,\n");
        out.append("       blocks as pages,\n");
        out.append("       null as filter_condition\n");
        out.append("from all_tables\n");
        out.append("where table_name = '" + escapeLiteral(tableName) + "'\n");
        final String str2;
        // A null or empty schema drops the owner filter, so tables of that name under every
        // visible owner match.
        if (schema != null && schema.length() > 0) {
            str2 = "  and owner = '" + escapeLiteral(schema) + "'\n";
        } else {
            str2 = "";
        }

        out.append(str2);
        out.append("union\n");
        out.append("select null as table_cat,\n");
        out.append("       i.owner as table_schem,\n");
        out.append("       i.table_name,\n");
        out.append("       decode (i.uniqueness, 'UNIQUE', 0, 1),\n");
        out.append("       null as index_qualifier,\n");
        out.append("       i.index_name,\n");
        out.append("       1 as type,\n");
        out.append("       c.column_position as ordinal_position,\n");
        out.append("       c.column_name,\n");
        out.append("       null as asc_or_desc,\n");
        out.append("       i.distinct_keys as cardinality,\n");
        out.append("       i.leaf_blocks as pages,\n");
        out.append("       null as filter_condition\n");
        out.append("from all_indexes i, all_ind_columns c\n");
        out.append("where i.table_name = '" + escapeLiteral(tableName) + "'\n");
        final String str3;
        if (schema != null && schema.length() > 0) {
            str3 = "  and i.owner = '" + escapeLiteral(schema) + "'\n";
        } else {
            str3 = "";
        }

        out.append(str3);
        out.append("");
        // Ties each index to its own columns by index name, table owner, table name and index
        // owner, so same-named indexes of other owners are not mixed in.
        out.append("  and i.index_name = c.index_name\n");
        out.append("  and i.table_owner = c.table_owner\n");
        out.append("  and i.table_name = c.table_name\n");
        out.append("  and i.owner = c.index_owner\n");
        out.append("order by non_unique, type, index_name, ordinal_position\n");
        return out.toString();
    }

    @Override
    protected void readIndices(String schema, Map<String, List<String>> simplePrimaryKeys, Vector<Column> cols, String name) {

        try {
            // Collect the columns of each index, keyed by index name
            HashMap<String, Table2> tmpIdx = new HashMap<String, Table2>();

            Table2 index;
            String indexName;
            String colName;
            String pk;
            short nonUnique;
            Column model;
            String catalog;
            if (this.schema instanceof Catalog) {
                catalog = ((Catalog) this.schema).getName();
            } else {
                catalog = this.schema.getSchemaName();
            }
            // The table name is quoted for the database dialect before being placed in both the
            // index query and the constraint query below.
            String tmpName = DDLGeneratorUtil.quoteName(this.schema.getSchemaName(), database.getDialect(), 1);
            StatementWrapper stmt = connection.createStatement();
            ResultSet cursor = stmt.executeQuery(buildIndexQuery(schema, tmpName));
            try {
                while (cursor != null && cursor.next()) {
                    // Rows with a null INDEX_NAME, such as the statistics row, get no primary-key
                    // column and also have a null COLUMN_NAME, so they add nothing.
                    if ((indexName = cursor.getString("INDEX_NAME")) != null) {
                        List<String> arr = simplePrimaryKeys.get(indexName);
                        // A primary key is recognised only when simplePrimaryKeys lists exactly
                        // one column under this index name. Multi-column keys fall through and are
                        // grouped like any other index.
                        if (arr != null && arr.size() == 1) {
                            pk = arr.get(0);
                        } else {
                            pk = null;
                        }
                    } else {
                        pk = null;
                    }
                    colName = cursor.getString("COLUMN_NAME");
                    // Is this column the primary key?
                    if (pk != null && pk.equals(colName)) {
                        continue;
                    }
                    // Maps NON_UNIQUE to a short, so a unique index gives 0.
                    nonUnique = cursor.getBoolean("NON_UNIQUE") ? (short) 1 : (short) 0;
                    if (colName != null) {
                        // Add the column to the index
                        model = findColumn(cols, colName);
                        if (model != null) {
                            // Rows of the index whose name equals the name argument are left out
                            // of the grouping.
                            if (name == null || !name.equals(indexName)) {
                                index = tmpIdx.get(indexName);
                                // If the index isn't established, do:
                                if (index == null) {
                                    // Make the index and base it on this
                                    // column
                                    index = new Table2(database);
                                    index.setName(indexName);
                                    // The temporary flag records uniqueness here: true means the
                                    // index is unique.
                                    index.setTemporary(nonUnique == 0);
                                    tmpIdx.put(indexName, index);
                                }
                                // Columns are appended in row order, which the ORDER BY makes the
                                // column position within each index.
                                index.getColumns().add(model);
                            }
                        }
                    }
                }
            } finally {
                cursor.close();
                stmt.close();
            }
            Iterator<Table2> iter = tmpIdx.values().iterator();
            while (iter.hasNext()) {
                index = iter.next();
                // A unique index with one column whose name is null, empty or equal to that
                // column's name is not kept as an index. For example, unique index EMAIL on column
                // EMAIL instead sets flags 4 and 8 on the column. Every other grouped index is
                // added to the schema.
                if (index.isTemporary() && index.getColumns().size() == 1 && (index.getName() == null || index.getName().equals("") || index.getName().equals(((Column) index.getColumns().get(0)).getName()))) {
                    model = (Column) index.getColumns().get(0);
                    // A single-column unique index marks the column itself as unique
                    model.setFlags(model.getFlags() | 4 | 8);
                } else {
                    this.schema.addTable(index);
                }
            }

            // Now see which indexes are constraints.
            try {
                // The owner filter and its bind are added together, so the placeholder count
                // always matches the bound values.
                String query = "select constraint_name from all_constraints where constraint_type = 'U' and table_name = ?";
                if (schema != null && schema.length() > 0) {
                    query += " and owner = ?";
                }
                PreparedStatementWrapper stmt2 = connection.prepareStatement(query);
                stmt2.bindString(1, tmpName);
                if (schema != null && schema.length() > 0) {
                    stmt2.bindString(2, schema);
                }
                cursor = stmt2.executeQuery();
                try {
                    while (cursor.next()) {
                        // Any grouped index whose name equals a unique constraint name gets
                        // setPartitioned(true), including those already folded into column flags.
                        index = tmpIdx.get(cursor.getString("constraint_name"));
                        if (index != null) {
                            index.setPartitioned(true);
                        }
                    }
                } finally {
                    cursor.close();
                    stmt2.close();
                }
            } catch (Exception e) {
                // Only the constraint marking is lost here. Indexes added above stay in the
                // schema.
                Logger.logWarning(e);
            }
        } catch (Exception e) {
            Logger.logWarning(e);
        }
    }

    /**
     * Returns rows in the JDBC getImportedKeys layout. It joins each foreign-key constraint (type
     * R) of the table to the constraint it references and pairs columns by equal position.
     * delete_rule maps CASCADE to 0, SET NULL to 2 and anything else to 1. Deferrability maps
     * DEFERRABLE to 5, NOT DEFERRABLE to 7 and DEFERRED to 6.
     */
    @Override
    protected ResultSet queryImportedKeys(String schema) throws SQLException {
        // Need to make sure to use table owner here, or
        // you might get foreign keys from some other tables!
        PreparedStatementWrapper query = connection.prepareStatement(
                "SELECT NULL AS pktable_cat,\r\n"
                + "       p.owner as pktable_schem,\r\n"
                + "       p.table_name as pktable_name,\r\n"
                + "       pc.column_name as pkcolumn_name,\r\n"
                + "       NULL as fktable_cat,\r\n"
                + "       f.owner as fktable_schem,\r\n"
                + "       f.table_name as fktable_name,\r\n"
                + "       fc.column_name as fkcolumn_name,\r\n"
                + "       fc.position as key_seq,\r\n"
                + "       NULL as update_rule,\r\n"
                + "       decode (f.delete_rule, 'CASCADE', 0, 'SET NULL', 2, 1) as delete_rule,\r\n"
                + "       f.constraint_name as fk_name,\r\n"
                + "       p.constraint_name as pk_name,\r\n"
                + "       decode(f.deferrable,       'DEFERRABLE',5      ,'NOT DEFERRABLE',7      , 'DEFERRED', 6      ) deferrability \r\n"
                + "      FROM all_cons_columns pc, all_constraints p,\r\n"
                + "      all_cons_columns fc, all_constraints f\r\n"
                + "WHERE 1 = 1\r\n"
                + "  AND f.table_name = :1\r\n"
                + "  AND f.owner = :2\r\n"
                + "  AND f.constraint_type = 'R'\r\n"
                + "  AND p.owner = f.r_owner\r\n"
                + "  AND p.constraint_name = f.r_constraint_name\r\n"
                + "  AND pc.owner = p.owner\r\n"
                + "  AND pc.constraint_name = p.constraint_name\r\n"
                + "  AND pc.table_name = p.table_name\r\n"
                + "  AND fc.owner = f.owner\r\n"
                + "  AND fc.constraint_name = f.constraint_name\r\n"
                + "  AND fc.table_name = f.table_name\r\n"
                + "  AND fc.position = pc.position\r\n"
                + "ORDER BY pktable_schem, pktable_name, key_seq");
        // :1 receives the reader's schema name as the table name, and :2 receives the schema
        // argument as the owner.
        query.bindString(1, this.schema.getSchemaName());
        query.bindString(2, schema);
        ResultSet keys = query.executeQuery();
        return new ResultSetWrapper(keys);
    }

    @Override
    public Column createColumn(ResultSet set, Schema table) {
        Column column = super.createColumn(set, table);
        // Only a column for which getGenerated() returns 3 and whose scale is -127 is changed: its
        // ordinal becomes -1 and its scale 0. All other columns pass through unchanged.
        if (column.getGenerated() == 3 && column.getScale() == -127) {
            column.setOrdinal(-1);
            column.setScale(0);
        }
        return column;
    }

}
