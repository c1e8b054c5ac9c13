/*
 * Stand-in for the ORM runtime's DDL generator (org.orm.ertodb.DDLGenerator), which no registry
 * serves: only the members this project calls. It writes the SQL of an ER model in a Hibernate
 * dialect: a create table statement for each entity (its columns, not null, default, unique and
 * primary key), the foreign keys as alter table statements after every table with an index of each
 * column marked as indexed (named by the options), the columns' comments where the options ask
 * for them (in the column or as comment statements, as the dialect writes them), the views' own create
 * statements, and, apart from the schema, a sequence for each key column whose generator is a sequence;
 * drop statements (the dialect's) the other way round; and updates against a connection's metadata (the tables, columns
 * and sequences the database lacks, and the type, not null and default of a column that differs). The ER
 * model holds no procedures or triggers, so none are written. Statements are upper case or formatted over lines as set.
 */
package org.orm.ertodb;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.dialect.Dialect;
import org.orm.ProgressMonitor;
import org.orm.ermodel.ERColumn;
import org.orm.ermodel.ERElement;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERModel;
import org.orm.ermodel.ERView;

import app.model.DataType2;
import app.types.DataTypes;

public class DDLGenerator {

    private boolean upperCase;
    private boolean formatted;
    private final DDLOptions options;

    public DDLGenerator() {
        this(new DDLOptions());
    }

    public DDLGenerator(DDLOptions options) {
        this.options = options;
    }

    public void setUpperCaseSQL(boolean upperCase) {
        this.upperCase = upperCase;
    }

    public void setFormattedSQL(boolean formatted) {
        this.formatted = formatted;
    }

    public DDLStatementCollection createSchema(ERModel model, Dialect dialect, ProgressMonitor progress) {
        DDLStatementCollection result = new DDLStatementCollection();
        List<EREntity> tables = entities(model);
        if (progress != null) {
            progress.maxProgressCalculated(tables.size());
        }
        for (int i = 0; i < tables.size(); i++) {
            result.addTableStatement(createTable(model, tables.get(i), dialect));
            for (String comment : comments(model, tables.get(i), columns(tables.get(i)), dialect)) {
                result.addTableStatement(comment);
            }
            if (progress != null) {
                progress.progressUpdate(i + 1);
            }
        }
        for (EREntity entity : entities(model)) {
            for (String foreignKey : foreignKeys(model, entity, dialect)) {
                result.addTableStatement(foreignKey);
            }
            for (String index : indexes(model, entity, dialect)) {
                result.addTableStatement(index);
            }
        }
        for (Iterator it = model.elementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof ERView && ((ERView) element).getCreateStmt() != null) {
                result.addTableStatement(((ERView) element).getCreateStmt());
            }
        }
        return result;
    }

    public DDLStatementCollection dropSchema(ERModel model, Dialect dialect, ProgressMonitor progress) {
        DDLStatementCollection result = new DDLStatementCollection();
        for (Iterator it = model.elementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof ERView) {
                result.addTableStatement(sql("drop view " + qualified(model, ((ERView) element).getSchema(), (ERView) element, dialect)));
            }
        }
        List<EREntity> entities = entities(model);
        if (progress != null) {
            progress.maxProgressCalculated(entities.size());
        }
        for (int i = entities.size() - 1; i >= 0; i--) {
            result.addTableStatement(dropTable(model, entities.get(i), dialect));
            if (progress != null) {
                progress.progressUpdate(entities.size() - i);
            }
        }
        return result;
    }

    /**
     * The statements of what the database lacks: its missing tables and columns, and the changes of the
     * columns that differ. A table with no schema is looked for in the connection's (the generator hands
     * its update mode as schema).
     */
    public DDLStatementCollection updateSchema(ERModel model, Connection connection, Dialect dialect, String ddsPath,
            boolean useName, String schema, ERModel schemaModel, ProgressMonitor progress) throws SQLException {
        DDLStatementCollection result = new DDLStatementCollection();
        DatabaseMetaData metaData = connection.getMetaData();
        List<EREntity> created = new ArrayList<EREntity>();
        for (EREntity entity : entities(model)) {
            String entitySchema = entity.getSchema() != null ? entity.getSchema() : connection.getSchema();
            Map<String, String[]> columns = existingColumns(metaData, entitySchema, entity.getName());
            List<ERColumn> added = new ArrayList<ERColumn>();
            if (columns == null) {
                result.addTableStatement(createTable(model, entity, dialect));
                created.add(entity);
                added = columns(entity);
            } else {
                for (ERColumn column : columns(entity)) {
                    String[] existing = columns.get(column.getName().toLowerCase());
                    if (existing == null) {
                        result.addTableStatement(sql("alter table " + qualified(model, entity.getSchema(), entity, dialect)
                                + " " + dialect.getAddColumnString() + " " + columnDefinition(model, column, dialect)));
                        added.add(column);
                    } else {
                        for (String alter : alterColumn(model, entity, column, existing, dialect)) {
                            result.addTableStatement(alter);
                        }
                    }
                }
            }
            for (String comment : comments(model, entity, added, dialect)) {
                result.addTableStatement(comment);
            }
        }
        for (EREntity entity : created) {
            for (String foreignKey : foreignKeys(model, entity, dialect)) {
                result.addTableStatement(foreignKey);
            }
        }
        return result;
    }

    /** Drops the model's tables that the database holds, then creates the whole model. */
    public DDLStatementCollection updateDropSchema(ERModel model, Connection connection, Dialect dialect, String defaultSchemaName)
            throws SQLException {
        DDLStatementCollection result = new DDLStatementCollection();
        DatabaseMetaData metaData = connection.getMetaData();
        List<EREntity> entities = entities(model);
        for (int i = entities.size() - 1; i >= 0; i--) {
            EREntity entity = entities.get(i);
            String schema = entity.getSchema() != null ? entity.getSchema() : defaultSchemaName;
            if (existingColumns(metaData, schema, entity.getName()) != null) {
                result.addTableStatement(dropTable(model, entity, dialect));
            }
        }
        result.addAll(createSchema(model, dialect, null));
        return result;
    }

    public void exportSchema(String[] statements, Connection connection) throws SQLException {
        Statement statement = connection.createStatement();
        try {
            for (String sql : statements) {
                statement.execute(sql);
            }
        } finally {
            statement.close();
        }
    }

    public void exportSchema(String[] statements, String filePath) throws IOException {
        Writer writer = new FileWriter(filePath);
        try {
            for (String sql : statements) {
                writer.write(sql);
                writer.write(";\n");
            }
        } finally {
            writer.close();
        }
    }

    public String[] createProcedures(ERModel model, Dialect dialect) {
        return new String[0];
    }

    public String[] dropProcedures(ERModel model, Dialect dialect) {
        return new String[0];
    }

    public String[] updateProcedures(ERModel model, Connection connection, Dialect dialect) {
        return new String[0];
    }

    public String[] createTriggers(ERModel model, Dialect dialect) {
        return new String[0];
    }

    public String[] dropTriggers(ERModel model, Dialect dialect) {
        return new String[0];
    }

    public String[] updateTriggers(ERModel model, Connection connection, Dialect dialect) {
        return new String[0];
    }

    public String[] createSequences(ERModel model, Dialect dialect) {
        List<String> result = new ArrayList<String>();
        for (String sequence : sequences(model, dialect)) {
            for (String sql : dialect.getCreateSequenceStrings(sequence, 1, 1)) {
                result.add(sql(sql));
            }
        }
        return result.toArray(new String[result.size()]);
    }

    public String[] dropSequences(ERModel model, Dialect dialect) {
        List<String> result = new ArrayList<String>();
        for (String sequence : sequences(model, dialect)) {
            for (String sql : dialect.getDropSequenceStrings(sequence)) {
                result.add(sql(sql));
            }
        }
        return result.toArray(new String[result.size()]);
    }

    /** The create statements of the sequences that the database lacks. */
    public String[] updateSequences(ERModel model, Connection connection, Dialect dialect) {
        List<String> result = new ArrayList<String>();
        for (String sequence : sequences(model, dialect)) {
            try {
                ResultSet rs = connection.getMetaData().getTables(null, null, sequence, new String[] { "SEQUENCE" });
                boolean exists = rs.next();
                rs.close();
                if (!exists) {
                    for (String sql : dialect.getCreateSequenceStrings(sequence, 1, 1)) {
                        result.add(sql(sql));
                    }
                }
            } catch (SQLException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return result.toArray(new String[result.size()]);
    }

    private String createTable(ERModel model, EREntity entity, Dialect dialect) {
        StringBuilder sql = new StringBuilder(dialect.getCreateTableString()).append(' ')
                .append(qualified(model, entity.getSchema(), entity, dialect)).append(" (");
        List<String> keys = new ArrayList<String>();
        String separator = formatted ? "\n    " : "";
        boolean first = true;
        for (ERColumn column : columns(entity)) {
            sql.append(first ? separator : "," + (formatted ? separator : " ")).append(columnDefinition(model, column, dialect));
            first = false;
            if (column.isPrimaryKey()) {
                keys.add(DDLGeneratorUtil.quoteName(column.getName(), dialect, model.getQuoteSQLIdentifier()));
            }
        }
        if (!keys.isEmpty()) {
            sql.append(',').append(formatted ? separator : " ").append("primary key (").append(String.join(", ", keys)).append(')');
        }
        sql.append(formatted ? "\n)" : ")");
        return sql(sql.toString());
    }

    private String columnDefinition(ERModel model, ERColumn column, Dialect dialect) {
        StringBuilder sql = new StringBuilder(DDLGeneratorUtil.quoteName(column.getName(), dialect, model.getQuoteSQLIdentifier()));
        sql.append(' ').append(dialect.getTypeName(column.getType(), column.getLength(), column.getLength(), column.getScale()));
        if (column.getDefaultValue() != null && column.getDefaultValue().length() > 0) {
            sql.append(" default ").append(column.getDefaultValue());
        }
        if (!column.isNullable() || column.isPrimaryKey()) {
            sql.append(" not null");
        }
        if (column.isUnique() && !column.isPrimaryKey()) {
            sql.append(" unique");
        }
        if (column.getCheckConstraint() != null && column.getCheckConstraint().length() > 0) {
            sql.append(" check (").append(column.getCheckConstraint()).append(')');
        }
        if (hasComment(column) && !dialect.supportsCommentOn()) {
            sql.append(dialect.getColumnComment(column.getComment()));
        }
        return sql.toString();
    }

    private boolean hasComment(ERColumn column) {
        return options.isGenerateComment() && column.getComment() != null && column.getComment().trim().length() > 0;
    }

    /** A comment statement for each of the columns that has a comment, where the dialect writes them apart. */
    private List<String> comments(ERModel model, EREntity entity, List<ERColumn> columns, Dialect dialect) {
        List<String> result = new ArrayList<String>();
        for (ERColumn column : columns) {
            if (hasComment(column) && dialect.supportsCommentOn()) {
                result.add(sql("comment on column " + qualified(model, entity.getSchema(), entity, dialect) + "."
                        + DDLGeneratorUtil.quoteName(column.getName(), dialect, model.getQuoteSQLIdentifier()) + " is ")
                        + "'" + column.getComment().replace("'", "''") + "'");
            }
        }
        return result;
    }

    /**
     * One constraint the foreign key columns of a referenced table, in their order; a column that
     * refers again to a column already taken begins another constraint.
     */
    private List<String> foreignKeys(ERModel model, EREntity entity, Dialect dialect) {
        List<String> result = new ArrayList<String>();
        int quote = model.getQuoteSQLIdentifier();
        List<String> tables = new ArrayList<String>();
        List<List<String>> keyColumns = new ArrayList<List<String>>();
        List<List<String>> referenced = new ArrayList<List<String>>();
        for (ERColumn column : columns(entity)) {
            String reference = column.getReferencedColumn();
            if (!column.isForeignKey() || reference == null || reference.lastIndexOf('.') < 0) {
                continue;
            }
            String table = reference.substring(0, reference.lastIndexOf('.'));
            if (table.lastIndexOf('.') >= 0) {
                table = table.substring(table.lastIndexOf('.') + 1);
            }
            String target = DDLGeneratorUtil.quoteName(reference.substring(reference.lastIndexOf('.') + 1), dialect, quote);
            int key = tables.lastIndexOf(table);
            if (key < 0 || referenced.get(key).contains(target)) {
                key = tables.size();
                tables.add(table);
                keyColumns.add(new ArrayList<String>());
                referenced.add(new ArrayList<String>());
            }
            keyColumns.get(key).add(column.getName());
            referenced.get(key).add(target);
        }
        for (int i = 0; i < tables.size(); i++) {
            String name = "FK_" + entity.getName() + "_" + keyColumns.get(i).get(0);
            String[] columns = new String[keyColumns.get(i).size()];
            for (int j = 0; j < columns.length; j++) {
                columns[j] = DDLGeneratorUtil.quoteName(keyColumns.get(i).get(j), dialect, quote);
            }
            result.add(sql("alter table " + qualified(model, entity.getSchema(), entity, dialect)
                    + dialect.getAddForeignKeyConstraintString(DDLGeneratorUtil.quoteName(name, dialect, quote), columns,
                            DDLGeneratorUtil.getQualifiedName(entity.getSchema(), tables.get(i), dialect, quote),
                            referenced.get(i).toArray(new String[columns.length]), true)));
        }
        return result;
    }

    /** An index a column marked as indexed that no key or unique constraint indexes already, named by the options. */
    private List<String> indexes(ERModel model, EREntity entity, Dialect dialect) {
        List<String> result = new ArrayList<String>();
        int quote = model.getQuoteSQLIdentifier();
        for (ERColumn column : columns(entity)) {
            if (column.isIndex() && !column.isPrimaryKey() && !column.isUnique()) {
                String name = options.getUnnamedIndexName(entity.getName(), column.getName());
                result.add(sql("create index " + DDLGeneratorUtil.quoteName(name, dialect, quote) + " on "
                        + qualified(model, entity.getSchema(), entity, dialect) + " ("
                        + DDLGeneratorUtil.quoteName(column.getName(), dialect, quote) + ")"));
            }
        }
        return result;
    }

    private String dropTable(ERModel model, EREntity entity, Dialect dialect) {
        return sql(dialect.getDropTableString(qualified(model, entity.getSchema(), entity, dialect)));
    }

    /** The sequences of the key columns whose generator, as the dialect resolves it, is a sequence. */
    private Set<String> sequences(ERModel model, Dialect dialect) {
        Set<String> result = new LinkedHashSet<String>();
        for (EREntity entity : entities(model)) {
            for (ERColumn column : columns(entity)) {
                if (column.isPrimaryKey() && column.getIdGenerator() != null && "sequence".equals(
                        DDLGeneratorUtil.getIDGenerator(column.getIdGenerator(), dialect, column.getType()))) {
                    String key = DDLGeneratorUtil.getIDGeneratorKey(entity.getSchema(), entity.getName(), "sequence", column.getIdGeneratorKey());
                    result.add(DDLGeneratorUtil.getQualifiedName(entity.getSchema(), key, dialect, model.getQuoteSQLIdentifier()));
                }
            }
        }
        return result;
    }

    /**
     * The statements that bring an existing column to the model's type, not null and default, in the
     * dialect's form: MySQL and MariaDB modify the whole column, Oracle modifies what changed, SQL
     * Server alters the type and null (its defaults are constraints, left as they are), any other
     * alters each part as PostgreSQL does. A type is unchanged where the dialect names the database's
     * type as the model's, or the database's type name and size read as it. A default the model lacks
     * is left, as the database may give its own (a sequence's).
     */
    private List<String> alterColumn(ERModel model, EREntity entity, ERColumn column, String[] existing, Dialect dialect) {
        List<String> result = new ArrayList<String>();
        String type = dialect.getTypeName(column.getType(), column.getLength(), column.getLength(), column.getScale());
        String stated = existing[1] + (type.indexOf('(') < 0 ? "" : "(" + existing[2] + (type.indexOf(',') < 0 ? "" : "," + existing[3]) + ")");
        String named;
        try {
            int size = existing[2] == null ? 0 : Integer.parseInt(existing[2]);
            named = dialect.getTypeName(Integer.parseInt(existing[0]), size, size, existing[3] == null ? 0 : Integer.parseInt(existing[3]));
        } catch (RuntimeException ex) {
            named = null;
        }
        // a type the database names by an alias of the dialect's name (PostgreSQL's bool for boolean) is the same type
        DataType2 known = DataTypes.find(0, type, 0, 0);
        boolean typeChanged = !type.equalsIgnoreCase(named) && !type.replace(" ", "").equalsIgnoreCase(stated)
                && (known == null || known != DataTypes.find(0, existing[1], 0, 0));
        boolean notNull = !column.isNullable() || column.isPrimaryKey();
        boolean nullChanged = notNull != "0".equals(existing[4]);
        String value = column.getDefaultValue();
        boolean defaultChanged = value != null && value.length() > 0 && (existing[5] == null || !existing[5].startsWith(value));
        if (!typeChanged && !nullChanged && !defaultChanged) {
            return result;
        }
        String table = "alter table " + qualified(model, entity.getSchema(), entity, dialect) + " ";
        String name = DDLGeneratorUtil.quoteName(column.getName(), dialect, model.getQuoteSQLIdentifier());
        String kind = dialect.getClass().getSimpleName().toLowerCase();
        if (kind.contains("mysql") || kind.contains("mariadb")) {
            result.add(sql(table + "modify column " + name + " " + type + (value != null && value.length() > 0 ? " default " + value : "")
                    + (notNull ? " not null" : " null")));
        } else if (kind.contains("oracle")) {
            result.add(sql(table + "modify (" + name + (typeChanged ? " " + type : "") + (defaultChanged ? " default " + value : "")
                    + (nullChanged ? (notNull ? " not null" : " null") : "") + ")"));
        } else if (kind.contains("sqlserver")) {
            if (typeChanged || nullChanged) {
                result.add(sql(table + "alter column " + name + " " + type + (notNull ? " not null" : " null")));
            }
        } else {
            if (typeChanged) {
                result.add(sql(table + "alter column " + name + " type " + type));
            }
            if (nullChanged) {
                result.add(sql(table + "alter column " + name + (notNull ? " set not null" : " drop not null")));
            }
            if (defaultChanged) {
                result.add(sql(table + "alter column " + name + " set default " + value));
            }
        }
        return result;
    }

    /**
     * The table's columns by lower-case name, each with its JDBC type, type name, size, decimal
     * digits, nullable and default as the metadata gives them; null where the database has no such table.
     */
    private static Map<String, String[]> existingColumns(DatabaseMetaData metaData, String schema, String table) throws SQLException {
        Map<String, String[]> result = null;
        for (String name : new String[] { table, table.toLowerCase(), table.toUpperCase() }) {
            ResultSet rs = metaData.getColumns(null, schema, name, "%");
            try {
                while (rs.next()) {
                    if (result == null) {
                        result = new LinkedHashMap<String, String[]>();
                    }
                    result.put(rs.getString("COLUMN_NAME").toLowerCase(), new String[] { rs.getString("DATA_TYPE"), rs.getString("TYPE_NAME"),
                            rs.getString("COLUMN_SIZE"), rs.getString("DECIMAL_DIGITS"), rs.getString("NULLABLE"), rs.getString("COLUMN_DEF") });
                }
            } finally {
                rs.close();
            }
            if (result != null) {
                break;
            }
        }
        return result;
    }

    private static String qualified(ERModel model, String schema, ERElement element, Dialect dialect) {
        return DDLGeneratorUtil.getQualifiedName(schema, element.getName(), dialect, model.getQuoteSQLIdentifier());
    }

    private static List<EREntity> entities(ERModel model) {
        List<EREntity> result = new ArrayList<EREntity>();
        for (Iterator it = model.elementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof EREntity) {
                result.add((EREntity) element);
            }
        }
        return result;
    }

    private static List<ERColumn> columns(ERElement element) {
        List<ERColumn> result = new ArrayList<ERColumn>();
        for (Iterator it = element.elementIterator(); it.hasNext();) {
            result.add((ERColumn) it.next());
        }
        return result;
    }

    private String sql(String statement) {
        return upperCase ? statement.toUpperCase() : statement;
    }
}
