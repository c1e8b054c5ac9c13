/*
 * Gives TableAlterBuilder a table name and an optional schema, both stripped of bracket or
 * double-quote wrapping. A null schema stays null, but a null table name throws in unquote. No
 * remarks are reported.
 */
package sql.schema;

import app.action2.TableAlterBuilder;

public class QualifiedName extends TableAlterBuilder {
    private String schemaName;
    private String tableName;

    public QualifiedName(String schemaName, String tableName) {
        this.tableName = StringUnquoter.getInstance().unquote(tableName);
        if(schemaName!=null) {
            schemaName = StringUnquoter.getInstance().unquote(schemaName);
        } this.schemaName = schemaName;
    }

    @Override
    public String getRemarks() {
        return null;
    }

    @Override
    protected String getSchemaName() {
        return schemaName;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    protected boolean hasRemarks() {
        return false;
    }

}
