/*
 * Supplies view text from the "$ingres".iiviews catalog, where one view's text may be stored as
 * several segments. Every segment for the name, and the owner when one is given, is read and the
 * segments are concatenated into one string. No rows, or an SQL error, gives null.
 */
package db.viewsource;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.util.Logger;

public class IngresViewSourceReader extends BaseViewSourceReader {

    public IngresViewSourceReader(final Database2 database, final DatabaseSettings settings, final DatabaseConnection connection) {
        super(database, settings, connection);
    }

    @Override
    public String getViewSource(final String schema, final String tableName) {
        try {
            // Rows owned by $ingres are excluded, whatever name is asked for.
            final StringBuffer buffer = new StringBuffer("select text_segment as definition " + "from \"$ingres\".iiviews " + "where table_owner <> '$ingres' and table_name = ?");
            // A null or blank schema leaves out the owner condition and its bind parameter.
            final boolean hasSchema = schema != null && schema.trim().length() > 0;
            if (hasSchema) {
                buffer.append(" and table_owner = ?");
            }
            // The order clause is appended after the optional owner condition so the SQL is valid
            // in both forms; it fixes the order in which segments are joined.
            buffer.append(" order by text_sequence");

            final PreparedStatementWrapper statement = this.connection.prepareStatement(buffer.toString());
            statement.bindString(1, tableName);
            if (hasSchema) {
                statement.bindString(2, schema);
            }

            final ResultSet rs = statement.executeQuery();
            String definition = null;
            // All text segments are joined in sequence order.
            while (rs.next()) {
                final String segment = rs.getString("definition");
                // Segments are appended with no separator, so any spacing must already be part of
                // the stored segments; with no rows the result stays null.
                definition = definition == null ? segment : definition + segment;
            }
            rs.close();
            statement.close();

            return definition;
        } catch (SQLException e) {
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]: " + e.getMessage());
        }

        return null;
    }
}
