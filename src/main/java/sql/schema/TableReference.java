/*
 * Feeds ForeignKeyBuilder an unquoted name, which may be null, and an unquoted column name, which
 * must not be.
 */
package sql.schema;

import app.action2.ForeignKeyBuilder;

public class TableReference extends ForeignKeyBuilder {
    public TableReference(String name, String alter) {
        if(name!=null) {
            name = StringUnquoter.getInstance().unquote(name);
        }
        setName(name);
        setColumnName(StringUnquoter.getInstance().unquote(alter));
    }

}
