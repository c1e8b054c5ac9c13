/*
 * Supplies view text from SYSPROGRESS.SYSVIEWS, matched by VIEWNAME and, when given, OWNER. Views
 * owned by SYSPROGRESS are left out. The stored VIEWTEXT is wrapped in a create statement; no
 * match or an SQL error gives null.
 */
package db.viewsource;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.util.Logger;

public class ProgressViewSourceReader extends BaseViewSourceReader {

    public ProgressViewSourceReader(final Database2 database, final DatabaseSettings settings, final DatabaseConnection connection) {
        super(database, settings, connection);
    }

    @Override
    public String getViewSource(final String schema, final String tableName) {
        try {
            final StringBuffer buffer = new StringBuffer("select VIEWTEXT " + "from \"SYSPROGRESS\".\"SYSVIEWS\" " + "where OWNER <> 'SYSPROGRESS' and VIEWNAME = ?");
            // A null or blank schema leaves out the OWNER condition and its bind parameter.
            final boolean hasSchema = schema != null && schema.trim().length() > 0;
            if (hasSchema) {
                buffer.append(" and OWNER = ?");
            }

            PreparedStatementWrapper statement = this.connection.prepareStatement(buffer.toString());
            // The finally closes the statement on both the return and any exception.
            try {
                statement.bindString(1, tableName);
                if (hasSchema) {
                    statement.bindString(2, schema);
                }

                final ResultSet rs = statement.executeQuery();
                String definition = null;
                if (rs.next()) {
                    // e.g. VIEWNAME CUST_V with text "select * from customer" gives "create view
                    // CUST_V as select * from customer".
                    definition = "create view " + tableName + " as " + rs.getString("VIEWTEXT");
                }
                rs.close();
                return definition;
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            // The stack trace goes to standard error and the logged message carries no exception
            // text; null is then returned.
            e.printStackTrace();
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]");
        }

        return null;
    }
}
