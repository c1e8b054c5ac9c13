/*
 * Supplies view text from INFORMATION_SCHEMA.VIEWS, matched by view name and, when given, schema.
 * Backticks quote the alias and identifiers. The stored definition holds only the query, so a
 * create statement is built around it; no match or an SQL error gives null.
 */
package db.viewsource;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.util.Logger;

public class MysqlViewSourceReader extends BaseViewSourceReader {

    public MysqlViewSourceReader(final Database2 database, final DatabaseSettings settings, final DatabaseConnection connection) {
        super(database, settings, connection);
    }

    @Override
    public String getViewSource(final String schema, final String tableName) {
        try {
            final StringBuffer buffer = new StringBuffer("select VIEW_DEFINITION as `definition` " + "from `INFORMATION_SCHEMA`.`VIEWS` " + "where TABLE_NAME = ?");
            // A null or blank schema omits the schema condition and bind parameter 2.
            final boolean hasSchema = schema != null && schema.trim().length() > 0;
            if (hasSchema) {
                buffer.append(" and TABLE_SCHEMA = ?");
            }

            final PreparedStatementWrapper statement = this.connection.prepareStatement(buffer.toString());
            statement.bindString(1, tableName);
            if (hasSchema) {
                statement.bindString(2, schema);
            }
            final ResultSet rs = statement.executeQuery();

            String definition = null;
            if (rs.next()) {
                // Wraps the stored query, e.g. view orders_v with text "select * from orders"
                // gives "create view orders_v as select * from orders".
                definition = "create view " + tableName + " as " + rs.getString("definition");
            }
            rs.close();
            statement.close();
            return definition;
        } catch (SQLException e) {
            // The error is logged and the method returns null, so the view is added without text.
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]: " + e.getMessage());
        }

        return null;
    }
}
