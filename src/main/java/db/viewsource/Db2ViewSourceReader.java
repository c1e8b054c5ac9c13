/*
 * Supplies view text by querying sysibm.views for the view name, narrowed by schema when one is
 * given. The first matching definition is returned unchanged, or null when nothing matches or the
 * query fails.
 */
package db.viewsource;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.util.Logger;

public class Db2ViewSourceReader extends BaseViewSourceReader {

    public Db2ViewSourceReader(Database2 database, DatabaseSettings settings, DatabaseConnection connection) {
        super(database, settings, connection);
    }

    @Override
    public String getViewSource(String schema, String tableName) {
        try {
            final StringBuffer buffer = new StringBuffer("select view_definition as definition " + "from sysibm.views " + "where table_name = ?");
            // A null or blank schema drops the schema condition, so a view of that name in any
            // schema can match and the first row is used.
            final boolean hasSchema = schema != null && schema.trim().length() > 0;
            if (hasSchema) {
                buffer.append(" and table_schema = ?");
            }

            final PreparedStatementWrapper statement = connection.prepareStatement(buffer.toString());
            statement.bindString(1, tableName);
            if (hasSchema) {
                statement.bindString(2, schema);
            }

            final ResultSet rs = statement.executeQuery();
            String definition = null;
            try {
                // Only the first row is read; the finally block closes the result set and
                // statement even if reading throws.
                if (rs.next()) {
                    definition = rs.getString("definition");
                }
            } finally {
                rs.close();
                statement.close();
            }

            return definition;
        } catch (SQLException e) {
            // The error is logged with schema and table and turned into null, so the caller adds
            // the view without text.
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]: " + e.getMessage());
            return null;
        }
    }
}
