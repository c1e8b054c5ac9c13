package sybase.metadata;

import app.action2.RemoveItemAction;
import app.action2.TableScopedBuilder;

/**
 * Sybase {@link RemoveItemAction} that stores its name without surrounding double quotes.
 */
public class SybaseCatalogName extends RemoveItemAction {
    private String literal;

    /**
     * Constructor.
     *
     * @param literal name, possibly wrapped in double quotes
     * @param action owning builder
     */
    public SybaseCatalogName(String literal, TableScopedBuilder action) {
        super(action);
        // The name is unquoted once here, so getColumnLabel returns the bare name.
        this.literal = TokenImages.getInstance().unquote(literal);
    }

    /**
     * @return the unquoted name given to the constructor.
     */
    @Override
    public String getColumnLabel() {
        return literal;
    }

}
