/*
 * Holds one cell value and a flag saying whether it should be written as a SQL string literal;
 * toSqlValue renders it for a Hibernate Dialect.
 */
package ddl.model;

import org.hibernate.dialect.Dialect;

/**
 * A ColumnValue represents a value of a given column in a
 * table row.
 */
public class ColumnValue {
    private String value;
    private boolean quoted;

    public ColumnValue(String value, boolean quoted) {
        this.value = value;
        this.quoted = quoted;
    }

    /**
     * A quoted value is returned as-is when, after lowercasing and stripping enclosing
     * parentheses, the text before its first '(' names a function the dialect registers. For
     * example, "NOW()" gives "now", which is returned unchanged if the dialect has it. Otherwise
     * quotes are doubled and the value is wrapped, so "it's" becomes 'it''s'.
     */
    public String toSqlValue(Dialect dialect) {
        if (quoted) {
            String tmp = value.toLowerCase();
            while (tmp.startsWith("(") && tmp.endsWith(")")) {
                tmp = tmp.substring(1, tmp.length() - 1);
            }
            if (tmp.indexOf('(') > 0) {
                String functionName = tmp.substring(0, tmp.indexOf('('));
                if (dialect.getFunctions().containsKey(functionName.trim())) {
                    return value;
                }
            }
            return "'" + value.replace("'", "''") + "'";
        } else {
            return value;
        }
    }
}
