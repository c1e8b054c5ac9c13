package db.viewsource;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.util.Logger;

public class InformixViewSourceReader extends BaseViewSourceReader {

    public InformixViewSourceReader(final Database2 database, final DatabaseSettings settings, final DatabaseConnection connection) {
        super(database, settings, connection);
    }

    @Override
    public String getViewSource(final String schema, final String tableName) {
        try {
            // First step: find the view's tabid, optionally restricted to its owner.
            final StringBuffer buffer = new StringBuffer("select tabid from informix.systables where tabtype = 'V' and tabname = ?");
            final boolean hasSchema = schema != null && schema.trim().length() > 0;
            if (hasSchema) {
                buffer.append(" and owner = ?");
            }

            final PreparedStatementWrapper statement = this.connection.prepareStatement(buffer.toString());
            statement.bindString(1, tableName);
            if (hasSchema) {
                statement.bindString(2, schema);
            }

            ResultSet rs = statement.executeQuery();
            String tabId = null;
            // If no view matches, tabId stays null and Long.parseLong throws
            // NumberFormatException, which the SQLException handler does not catch.
            if (rs.next()) {
                tabId = rs.getString("tabid");
            }
            rs.close();
            statement.close();

            // The text is stored in seqno-ordered pieces, but only the first piece is read below.
            final StringBuffer buffer2 = new StringBuffer("select viewtext as definition " + "from informix.sysviews " + "where tabid = ? " + "order by seqno");
            PreparedStatementWrapper statement2 = this.connection.prepareStatement(buffer2.toString());
            statement2.bindLong(1, Long.parseLong(tabId));
            rs = statement2.executeQuery();
            String definition = null;
            if (rs.next()) {
                definition = rs.getString("definition");
            }
            rs.close();
            return definition;
        } catch (final SQLException e) {
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]");
        }

        return null;
    }
}
