package sybase.metadata;

import app.action2.ColumnAddBuilder;
import app.action2.TableScopedBuilder;

/**
 * Sybase {@link ColumnAddBuilder} that stores its names without surrounding double quotes.
 */
public class SybaseAliasedColumn extends ColumnAddBuilder {
    private String label;
    private String defaultValue;

    /**
     * @param label name, possibly wrapped in double quotes
     * @param action owning builder
     */
    public SybaseAliasedColumn(String label, TableScopedBuilder action) {
        super(action);
        // Only the label is unquoted here; setDefaultValue stores its value unchanged.
        this.label = TokenImages.getInstance().unquote(label);
    }

    @Override
    protected String getCharset() {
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
        // Reports JDBC type 64, position 0 and no charset or following column.
        return 64;
    }

    /**
     * @return the value stored by {@link #setDefaultValue(String)}.
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Stores the value as given.
     *
     * @param defaultValue value to store
     */
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    protected boolean isIdentityRequired() {
        return false;
    }

    /**
     * @return the unquoted name given to the constructor.
     */
    @Override
    public String getColumnLabel() {
        return label;
    }

    /**
     * Strips surrounding double quotes before delegating to the parent class.
     *
     * @param value default expression
     */
    @Override
    public void setDefaultExpression(String value) {
        // Default expressions are unquoted, so a quoted literal loses its outer double quotes.
        super.setDefaultExpression(TokenImages.getInstance().unquote(value));
    }

}
