/*
 * Supplies view text in two steps. First it finds the view's id in sysobjects by type V and name.
 * Then it reads that id's text rows from syscomments and concatenates them. A missing view returns
 * null before the second query, and SQL errors are logged and yield null. Neither query uses the
 * schema argument.
 */
package db.viewsource;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.util.Logger;

public class SybaseViewSourceReader extends BaseViewSourceReader {

    public SybaseViewSourceReader(final Database2 database, final DatabaseSettings settings, final DatabaseConnection connection) {
        super(database, settings, connection);
    }

    @Override
    public String getViewSource(final String schema, final String tableName) {
        try {
            String id = null;
            final PreparedStatementWrapper statement = this.connection.prepareStatement("select id from sysobjects where type = ? and name = ?");
            // The type is bound as a parameter with the value V, so only views match.
            statement.bindString(1, "V");
            statement.bindString(2, tableName);
            ResultSet rs = statement.executeQuery();
            if (rs.next()) {
                // If none is found, id stays null and no definition is returned.
                id = rs.getString("id");
            }
            rs.close();
            // The first statement is closed before the second is prepared.
            statement.close();
            if (id == null) {
                return null;
            }

            // The text is split across rows ordered by colid, which are joined in order.
            final StringBuffer buffer = new StringBuffer("select text as definition " + "from syscomments " + "where id = ? " + "order by colid");
            PreparedStatementWrapper statement2 = this.connection.prepareStatement(buffer.toString());
            // The id comes back as text and is parsed to a long for binding.
            statement2.bindLong(1, Long.parseLong(id));
            rs = statement2.executeQuery();
            String definition = null;
            while (rs.next()) {
                // Rows are appended with no separator, e.g. colid 1 "create view v as sel" and
                // colid 2 "ect 1" give "create view v as select 1"; with no rows null is returned.
                definition = definition == null ? rs.getString("definition") : definition + rs.getString("definition");
            }
            rs.close();
            statement2.close();
            return definition;
        } catch (final SQLException e) {
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]: " + e.getMessage());
        }

        return null;
    }
}
