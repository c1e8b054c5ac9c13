/*
 * Carries a column reference for FieldAction, with the text unquoted both in the constructor and
 * on every setText. Three setter flags answer the superclass's mode queries: distinct as table
 * mode, nullable as column-definition mode and primary as reset mode. Check-constraint mode is
 * always false.
 */
package sql.schema;

import app.action2.FieldAction;
import app.action2.TableScopedBuilder;

public class ColumnSpec extends FieldAction {
    private String text;
    private boolean distinct;
    private boolean nullable;
    private boolean primary;
    private boolean unique;

    public ColumnSpec(String text, TableScopedBuilder alterTable) {
        super(alterTable);
        setText(text);
    }

    public void setText(String string) {
        // The string must not be null, because unquote calls startsWith on it and would throw a
        // NullPointerException.
        text = StringUnquoter.getInstance().unquote(string);
    }

    @Override
    public String getName() {
        return text;
    }

    public void setDistinct(boolean b) {
        distinct = b;
    }

    @Override
    public boolean isTableMode() {
        return distinct;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    public boolean isColumnDefMode() {
        return nullable;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    @Override
    public boolean isResetMode() {
        return primary;
    }

    @Override
    public boolean isCheckConstraint() {
        return false;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }
}
