/*
 * Gives TableBuilder a schema and name with bracket or double-quote wrapping stripped, because
 * quoteName is overridden to unquote; a null schema stays null, no related table is reported and
 * skip-if-exists is off.
 */
package sql.schema;

import app.action2.TableBuilder;

public class AliasedName extends TableBuilder {
    private String schemaName;
    private String aliasName;

    public AliasedName(String schemaName, String aliasName) {
        // The superclass gets the name as written, still quoted, while getName returns the
        // unquoted copy.
        super(aliasName);
        if(schemaName!=null) {
            schemaName = quoteName(schemaName);
        }
        this.schemaName = schemaName;
        this.aliasName = quoteName(aliasName);
    }

    @Override
    protected String getSchemaName() {
        return schemaName;
    }

    @Override
    public String getName() {
        return aliasName;
    }

    @Override
    protected String getRelatedTable() {
        return null;
    }

    @Override
    protected String quoteName(String name) {
        return StringUnquoter.getInstance().unquote(name);
    }

    @Override
    protected boolean isSkipIfExists() {
        return false;
    }

}
