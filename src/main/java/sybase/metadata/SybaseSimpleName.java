package sybase.metadata;

import app.action2.TableAlterBuilder;

/**
 * Sybase {@link TableAlterBuilder} that stores the table name without surrounding double quotes.
 */
public class SybaseSimpleName extends TableAlterBuilder {
    private String name;

    /**
     * @param name table name, possibly wrapped in double quotes
     */
    public SybaseSimpleName(String name) {
        super();
        // Unquoted here so getTableName returns the bare name; the schema and remarks are never
        // set.
        this.name = TokenImages.getInstance().unquote(name);
    }

    /**
     * @return always {@code null}
     */
    @Override
    public String getRemarks() {
        return null;
    }

    /**
     * @return the unquoted name given to the constructor.
     */
    @Override
    public String getTableName() {
        return name;
    }

    /**
     * @return always {@code null}
     */
    @Override
    protected String getSchemaName() {
        return null;
    }

    @Override
    protected boolean hasRemarks() {
        return false;
    }

}
