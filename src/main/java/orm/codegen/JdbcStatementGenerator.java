/*
 * Generates JDBC Java code snippets that read and write table rows. Each build method asks the
 * project's language handler for the chosen dialect to produce the SQL, strips a trailing
 * semicolon and newline, escapes double quotes and wraps the result in a prepareStatement call on
 * the configured connection prefix. Reader methods then emit a ResultSet loop that declares one
 * typed local per column. Write methods emit numbered parameter setters followed by execute. Every
 * snippet ends by closing the statements it opened.
 */
package orm.codegen;

import app.exec.ProjectController;
import app.exec.ProjectSettings;
import app.exec.SqlTypeRegistry;
import app.main.SqlStatementParser;
import java.beans.Introspector;
import java.util.HashSet;

/**
 * Code generator for JDBC statements.
 */
public class JdbcStatementGenerator implements SqlStatementParser {
    private static final String NEWLINE = "\n";

    private static final String TAB = "\t";

    /**
     * Source of the per-dialect language handler, which is looked up again on every build call.
     */
    private final ProjectController context;

    /**
     * Dialect key passed to getLanguageHandler; it stays fixed for the generator's lifetime.
     */
    private final int dialectType;

    /**
     * Constructs a code generator with the context and SQL dialect to use.
     * 
     * @param context
     *            the project context
     * @param dialectType
     *            the SQL dialect type
     */
    public JdbcStatementGenerator(ProjectController context, int dialectType) {
        this.context = context;
        this.dialectType = dialectType;
    }

    public String buildSelectReader(String[] columnNames, int[] sqlTypes, String tableName) {
        String sql = stripTrailingNewline(context.getLanguageHandler(dialectType).selectColumns(columnNames,
                        tableName));
        StringBuffer code = new StringBuffer();
        code.append("PreparedStatement statement = ");
        code.append(ProjectSettings.getInstance().getConnectionPrefix());
        code.append(".prepareStatement(\"");
        code.append(escapeQuotes(sql));
        code.append("\");").append(NEWLINE);
        code.append("ResultSet rs = statement.executeQuery();").append(NEWLINE);
        code.append("while (rs.next()) {").append(NEWLINE);
        // sqlTypes and columnNames are parallel arrays: the loop runs over sqlTypes, so
        // columnNames needs at least as many entries. The Java type and the getter suffix both
        // come from SqlTypeRegistry, and decapitalize lowercases the first letter unless the first
        // two letters are upper case, so "Name" becomes name but "ID" stays ID.
        for (int n = 0; n < sqlTypes.length; n++) {
            int sqlType = sqlTypes[n];
            String columnName = columnNames[n];
            code.append(TAB).append(SqlTypeRegistry.getInstance().getJavaType(sqlType)).append(" ").append(
                            Introspector.decapitalize(columnName)).append(" = rs.get").append(
                            SqlTypeRegistry.getInstance().getLabel(sqlType)).
                            append("(\"").append(columnName).append("\");").append(NEWLINE);
        }
        code.append(TAB).append("// Process data here").append(NEWLINE);
        code.append("}").append(NEWLINE);
        code.append("rs.close();").append(NEWLINE);
        code.append("statement.close();").append(NEWLINE);
        return code.toString();
    }

    public String buildExecuteStatement(String statement, String[] columnNames, int[] sqlTypes) {
        String sql = stripTrailingNewline(context.getLanguageHandler(dialectType).insertInto(columnNames,
                        statement));
        StringBuffer code = new StringBuffer();
        code.append("PreparedStatement statement = ");
        code.append(ProjectSettings.getInstance().getConnectionPrefix());
        code.append(".prepareStatement(\"");
        code.append(escapeQuotes(sql));
        code.append("\");").append(NEWLINE);
        // Parameters are numbered from 1, as JDBC requires.
        appendParameterSetters(code, columnNames, sqlTypes, 1);
        code.append("statement.execute();").append(NEWLINE);
        code.append("statement.close();").append(NEWLINE);
        return code.toString();
    }

    public String buildExecuteWithCriteria(String[] columnNames, int[] sqlTypes, String tableName,
                    String[] criteriaColumnNames, int[] criteriaSqlTypes) {
        String sql = stripTrailingNewline(context.getLanguageHandler(dialectType).updateSet(columnNames,
                        tableName, criteriaColumnNames));
        StringBuffer code = new StringBuffer();
        code.append("PreparedStatement statement = ");
        code.append(ProjectSettings.getInstance().getConnectionPrefix());
        code.append(".prepareStatement(\"");
        code.append(escapeQuotes(sql));
        code.append("\");").append(NEWLINE);
        appendParameterSetters(code, columnNames, sqlTypes, 1);
        // The SET values take the first placeholders, so criteria numbering continues after them:
        // two updated columns mean the first criteria setter uses index 3. The numbering only
        // lines up if the criteria placeholders follow the SET ones in the generated SQL.
        appendParameterSetters(code, criteriaColumnNames, criteriaSqlTypes, sqlTypes.length + 1);
        code.append("statement.execute();").append(NEWLINE);
        code.append("statement.close();").append(NEWLINE);
        return code.toString();
    }

    public String buildDeleteStatement(String[] columnNames, int[] sqlTypes, String tableName) {
        String sql = stripTrailingNewline(context.getLanguageHandler(dialectType).deleteWhere(columnNames,
                        tableName));
        StringBuffer code = new StringBuffer();
        code.append("PreparedStatement statement = ");
        code.append(ProjectSettings.getInstance().getConnectionPrefix());
        code.append(".prepareStatement(\"");
        code.append(escapeQuotes(sql));
        code.append("\");").append(NEWLINE);
        appendParameterSetters(code, columnNames, sqlTypes, 1);
        code.append("statement.execute();").append(NEWLINE);
        code.append("statement.close();").append(NEWLINE);
        return code.toString();
    }

    public String buildSelectQueryReader(
                    String[] aliases, String[] columnNames, int[] sqlTypes,
                    String[] keyColumnNames, String[] criteriaValues) {
        String sql = stripTrailingNewline(context.getLanguageHandler(dialectType).selectJoin(aliases,
                        columnNames, keyColumnNames, criteriaValues));
        StringBuffer code = new StringBuffer();
        code.append("PreparedStatement statement = ");
        code.append(ProjectSettings.getInstance().getConnectionPrefix());
        code.append(".prepareStatement(\"");
        code.append(escapeQuotes(sql));
        code.append("\");").append(NEWLINE);
        code.append("ResultSet rs = statement.executeQuery();").append(NEWLINE);
        code.append("while (rs.next()) {").append(NEWLINE);
        // Tracks the variable names already declared in the loop body, so that joined columns
        // sharing a name do not collide.
        HashSet<String> names = new HashSet<>();
        for (int n = 0; n < sqlTypes.length; n++) {
            int sqlType = sqlTypes[n];
            String columnName = columnNames[n];
            String name = columnName;
            // Qualified names keep only the part after the last dot, so "o.OrderDate" becomes
            // OrderDate before it is decapitalized.
            if (name.indexOf('.') >= 0) {
                name = name.substring(name.lastIndexOf('.') + 1);
            }
            name = Introspector.decapitalize(name);
            // Spaces are not legal in Java identifiers, so "Order Date" becomes order_Date.
            name = name.replaceAll(" ", "_");
            // make variable names unique by appending a sequence number
            if (names.contains(name)) {
                // Suffixes start at 2 and climb to the first free value: a second id becomes id2
                // and a third becomes id3.
                int seq = 2;
                while (names.contains(name + String.valueOf(seq))) {
                    seq++;
                }
                name = name + String.valueOf(seq);
            }
            names.add(name);
            // The getter still uses the full column text, including any qualifier; only the
            // variable is renamed.
            code.append(TAB).append(SqlTypeRegistry.getInstance().getJavaType(sqlType)).append(
                            " ").append(name).append(" = rs.get").
                            append(SqlTypeRegistry.getInstance().getLabel(sqlType)).append(
                                            "(\"").append(columnName).append("\");").
                            append(NEWLINE);
        }
        code.append(TAB).append("// Process data here").append(NEWLINE);
        code.append("}").append(NEWLINE);
        code.append("rs.close();").append(NEWLINE);
        code.append("statement.close();").append(NEWLINE);
        return code.toString();
    }

    /**
     * Appends SQL parameter setters to the code.
     * 
     * @param code
     *            the string buffer
     * @param columnNames
     *            the column names
     * @param sqlTypes
     *            the SQL types
     * @param startIndex
     *            the starting index
     */
    private void appendParameterSetters(
                    StringBuffer code, String[] columnNames, int[] sqlTypes, int startIndex) {
        // Emits one setter per entry of sqlTypes, numbered n + startIndex and bound to a variable
        // named by the decapitalized column; startIndex 3 with column Code gives
        // statement.set<label>(3, Code's variable code).
        int size = sqlTypes.length;
        for (int n = 0; n < size; n++) {
            int sqlType = sqlTypes[n];
            String columnName = columnNames[n];
            code.append("statement.set").append(SqlTypeRegistry.getInstance().getLabel(sqlType)).
                            append("(").append(
                                            String.valueOf(n + startIndex)).append(", ").append(
                                            Introspector.decapitalize(columnName)).append(
                                            ");").append(NEWLINE);
        }
    }

    /**
     * Strips a trailing semicolon and newline from the data.
     * 
     * @param data
     *            the data to process
     * @return the result
     */
    private String stripTrailingNewline(String data) {
        // Removes the two characters of ";" plus NEWLINE, so "DELETE FROM T;\n" becomes "DELETE
        // FROM T". Text without that exact ending is returned unchanged, including a newline that
        // has no semicolon before it.
        if (data.endsWith(";" + NEWLINE)) {
            return data.substring(0, data.length() - NEWLINE.length() - 1);
        } else {
            return data;
        }
    }

    /**
     * Escapes quotes with a backslash for Java strings.
     * 
     * @param text
     *            the text value
     * @return a java quoted string
     */
    private String escapeQuotes(String text) {
        // In regex terms, the pattern matches a double quote and the replacement writes a
        // backslash before it, so a quoted identifier such as "Order" survives inside the
        // generated Java string literal.
        return text.replaceAll("\\\"", "\\\\\"");
    }
}
