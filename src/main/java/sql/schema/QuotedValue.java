/*
 * Describes a column for ColumnBuilder labelled by the unquoted constructor string, and
 * setSourceName unquotes before passing its value up. Default text and after-column name are null,
 * position is 0 and the JDBC type is fixed at 8. Identity and default-value requirements are all
 * off.
 */
package sql.schema;

import app.action2.ColumnBuilder;
import app.action2.TableScopedBuilder;

public class QuotedValue extends ColumnBuilder {
    private String value;

    public QuotedValue(String jvmClassSimpleName, TableScopedBuilder c) {
        super(c);
        value = StringUnquoter.getInstance().unquote(jvmClassSimpleName);
    }

    @Override
    protected String getDefaultValueText() {
        return null;
    }

    @Override
    protected String getAfterColumnName() {
        return null;
    }

    @Override
    protected short getPosition() {
        return 0;
    }

    @Override
    protected int getJdbcType() {
        return 8;
    }

    @Override
    protected boolean isIdentityColumn() {
        return false;
    }

    @Override
    protected boolean isIdentityAllowed() {
        return false;
    }

    @Override
    protected boolean isDefaultValueRequired() {
        return false;
    }

    @Override
    public String getColumnLabel() {
        return value;
    }

    @Override
    public void setSourceName(String str) {
        // A null source name throws, because unquote calls startsWith on it.
        super.setSourceName(StringUnquoter.getInstance().unquote(str));
    }

}
