/*
 * Supplies view text by joining SYS.SYSVIEWS to SYS.SYSTABLES on TABLEID and matching the table
 * name; the schema appears only in the error message. The first row's VIEWDEFINITION is returned
 * unchanged, or null when nothing matches or the query fails.
 */
package db.viewsource;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.util.Logger;

public class SqlAnywhereViewSourceReader extends BaseViewSourceReader {

    public SqlAnywhereViewSourceReader(final Database2 database, final DatabaseSettings settings, final DatabaseConnection connection) {
        super(database, settings, connection);
    }

    @Override
    public String getViewSource(final String schema, final String tableName) {
        try {
            // Because the filter is on t.TABLENAME, rows with no matching SYSTABLES entry have a
            // null name and drop out, so the left join keeps only matched rows.
            final StringBuffer buffer = new StringBuffer("select v.VIEWDEFINITION as definition " + "from SYS.SYSVIEWS v " + "left join SYS.SYSTABLES t on v.TABLEID = t.TABLEID " + "where t.TABLENAME = ?");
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
                // Closing in finally covers the early return of the definition and any exception.
                statement.close();
            }
        } catch (SQLException e) {
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]: " + e.getMessage());
        }

        return null;
    }
}
