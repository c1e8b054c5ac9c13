/*
 * Supplies view text in two queries. The first finds the view's tabid in informix.systables by
 * name and, if given, owner. The second reads all text rows for that tabid from informix.sysviews
 * and builds one string from them. A view that is not found returns null before the second query
 * runs, and any SQL error is logged and also yields null.
 */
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
            // tabtype 'V' keeps the match to views.
            final StringBuffer buffer = new StringBuffer("select tabid from informix.systables where tabtype = 'V' and tabname = ?");
            // A null or blank schema leaves out the owner condition and its bind parameter.
            final boolean hasSchema = schema != null && schema.trim().length() > 0;
            if (hasSchema) {
                buffer.append(" and owner = ?");
            }

            final PreparedStatementWrapper statement = this.connection.prepareStatement(buffer.toString());
            ResultSet rs;
            String tabId = null;
            try {
                statement.bindString(1, tableName);
                if (hasSchema) {
                    statement.bindString(2, schema);
                }

                rs = statement.executeQuery();
                // If no view matches, tabId stays null and no definition is returned.
                if (rs.next()) {
                    tabId = rs.getString("tabid");
                }
                rs.close();
            } finally {
                // Each statement is closed in its own finally, so the first is closed before the
                // second is prepared.
                statement.close();
            }
            if (tabId == null) {
                return null;
            }

            // The text is stored in seqno-ordered pieces, which are joined below.
            final StringBuffer buffer2 = new StringBuffer("select viewtext as definition " + "from informix.sysviews " + "where tabid = ? " + "order by seqno");
            PreparedStatementWrapper statement2 = this.connection.prepareStatement(buffer2.toString());
            String definition = null;
            try {
                // The tabid read as text is parsed back to a long for binding.
                statement2.bindLong(1, Long.parseLong(tabId));
                rs = statement2.executeQuery();
                while (rs.next()) {
                    final String piece = rs.getString("definition");
                    // The first piece starts the text and each later one is appended with no
                    // separator, e.g. "create view v as " and "select 1" give "create view v as
                    // select 1"; with no rows the result stays null.
                    definition = definition == null ? piece : definition + piece;
                }
                rs.close();
            } finally {
                statement2.close();
            }
            return definition;
        } catch (final SQLException e) {
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]: " + e.getMessage());
        }

        return null;
    }
}
