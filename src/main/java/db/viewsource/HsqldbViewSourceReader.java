/*
 * Supplies view text from INFORMATION_SCHEMA.SYSTEM_VIEWS, matched by view name only; the schema
 * appears only in the error message. The first matching row's definition is returned as stored, or
 * null if nothing matches or the query fails.
 */
package db.viewsource;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.util.Logger;

public class HsqldbViewSourceReader extends BaseViewSourceReader {

    public HsqldbViewSourceReader(final Database2 database, final DatabaseSettings settings, final DatabaseConnection connection) {
        super(database, settings, connection);
    }

    @Override
    public String getViewSource(final String schema, final String tableName) {
        try {
            final StringBuffer buffer = new StringBuffer("select VIEW_DEFINITION as definition " + "from INFORMATION_SCHEMA.SYSTEM_VIEWS " + "where TABLE_NAME = ?");

            final PreparedStatementWrapper statement = this.connection.prepareStatement(buffer.toString());
            statement.bindString(1, tableName);
            final ResultSet rs = statement.executeQuery();
            String definition = null;
            // The finally block closes the result set and statement whether reading the row
            // succeeds or throws.
            try {
                if (rs.next()) {
                    definition = rs.getString("definition");
                }
            } finally {
                rs.close();
                statement.close();
            }

            return definition;
        } catch (SQLException e) {
            // The exception is logged and control falls through to the final return of null.
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]: " + e.getMessage());
        }

        return null;
    }
}
