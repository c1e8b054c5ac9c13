/*
 * Supplies view text by reading RDB$VIEW_SOURCE from RDB$RELATIONS for the given relation name.
 * The lookup is by name alone; the schema argument appears only in the error message. A missing
 * row or an SQL error yields null.
 */
package db.viewsource;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.util.Logger;

public class FirebirdViewSourceReader extends BaseViewSourceReader {

    public FirebirdViewSourceReader(final Database2 database, final DatabaseSettings settings, final DatabaseConnection connection) {
        super(database, settings, connection);
    }

    @Override
    public String getViewSource(final String schema, final String tableName) {
        try {
            // Only rows whose RDB$VIEW_BLR is not null are selected, which keeps the match to
            // views rather than plain tables.
            final StringBuffer buffer = new StringBuffer("select RDB$VIEW_SOURCE as definition " + "from RDB$RELATIONS " + "where not (RDB$VIEW_BLR is null) and RDB$RELATION_NAME = ?");
            final PreparedStatementWrapper statement = this.connection.prepareStatement(buffer.toString());
            try {
                statement.bindString(1, tableName);
                final ResultSet rs = statement.executeQuery();
                String definition = null;
                if (rs.next()) {
                    definition = rs.getString("definition");
                }
                rs.close();
                return definition;
            } finally {
                // The statement is closed on every path out of the try, including the early return
                // of the definition.
                statement.close();
            }
        } catch (SQLException e) {
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]: " + e.getMessage());
        }

        return null;
    }
}
