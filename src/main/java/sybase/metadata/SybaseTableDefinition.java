package sybase.metadata;

import app.action2.TableBuilder;

/**
 * Sybase {@link TableBuilder} whose names are stored without surrounding double quotes.
 */
public class SybaseTableDefinition extends TableBuilder {

    /**
     * Constructor.
     *
     * @param identifier name as written in the source
     */
    public SybaseTableDefinition(String identifier) {
        super(identifier);
    }

    /**
     * Returns the name without surrounding double quotes.
     */
    @Override
    protected String quoteName(String name) {
        // Called by the parent class to store names unquoted; no related table is reported and
        // existing tables are not skipped.
        return TokenImages.getInstance().unquote(name);
    }

    /**
     * @return always {@code null}
     */
    @Override
    protected String getRelatedTable() {
        return null;
    }

    /**
     * @return always {@code false}
     */
    @Override
    protected boolean isSkipIfExists() {
        return false;
    }

}
