/*
 * Supplies view text from information_schema.views, matched by name and, when given, schema. The
 * query skips system views by name and by schema. The stored query is wrapped in a create
 * statement; no match or an SQL error gives null.
 */
package db.viewsource;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.util.Logger;

public class PostgresViewSourceReader extends BaseViewSourceReader {

    public PostgresViewSourceReader(final Database2 database, final DatabaseSettings settings, final DatabaseConnection connection) {
        super(database, settings, connection);
    }

    @Override
    public String getViewSource(final String schema, final String tableName) {
        try {
            // !~ '^pg_' drops any name starting with pg_, and the NOT IN list drops the pg_catalog
            // and information_schema schemas, so a view named pg_x is never found.
            final StringBuffer buffer = new StringBuffer("select view_definition as definition " + "from information_schema.views " + "where table_name !~ '^pg_' and table_schema NOT IN ('pg_catalog', 'information_schema') and table_name = ?");
            // A null or blank schema leaves out the table_schema condition and bind parameter 2.
            final boolean hasSchema = schema != null && schema.trim().length() > 0;
            if (hasSchema) {
                buffer.append(" and table_schema = ?");
            }

            final PreparedStatementWrapper statement = this.connection.prepareStatement(buffer.toString());
            statement.bindString(1, tableName);
            if (hasSchema) {
                statement.bindString(2, schema);
            }

            final ResultSet rs = statement.executeQuery();
            String definition = null;
            try {
                if (rs.next()) {
                    // e.g. view v with definition "SELECT id FROM users" gives "create view v as
                    // SELECT id FROM users".
                    definition = "create view " + tableName + " as " + rs.getString("definition");
                }
            } finally {
                rs.close();
                statement.close();
            }

            return definition;
        } catch (SQLException e) {
            // The message and the exception are logged separately, so the exception's own details
            // are kept.
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]");
            Logger.logException(e);
        }

        return null;
    }
}
