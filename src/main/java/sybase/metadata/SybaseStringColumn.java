package sybase.metadata;

import app.action2.ColumnBuilder;
import app.action2.TableScopedBuilder;

/**
 * Sybase {@link ColumnBuilder} that stores its names without surrounding double quotes.
 */
public class SybaseStringColumn extends ColumnBuilder {
    private String text;

    /**
     * @param text  name, possibly wrapped in double quotes
     * @param action owning builder
     */
    public SybaseStringColumn(String text, TableScopedBuilder action) {
        super(action);
        // The name is unquoted once here, so getColumnLabel never sees the quotes.
        this.text = TokenImages.getInstance().unquote(text);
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
        // Reports JDBC type 64 and no default value, position, following column or identity.
        return 64;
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

    /**
     * @return the unquoted name given to the constructor.
     */
    @Override
    public String getColumnLabel() {
        return text;
    }

    /**
     * Strips any quoting from the supplied text before forwarding it to the parent class.
     */
    @Override
    public void setSourceName(String text) {
        // Names set later are unquoted too, so they match the constructor's name.
        super.setSourceName(TokenImages.getInstance().unquote(text));
    }

}
