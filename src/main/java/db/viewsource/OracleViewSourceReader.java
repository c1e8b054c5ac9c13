/*
 * Reads views and materialized views into the model. The loadViews override first runs the base
 * metadata pass, whose getViewSource here reads text from user_views. It then queries USER_MVIEWS
 * with the same schema pattern and adds each materialized view to the model and to the same map.
 * Text for both kinds is returned as a create statement.
 */
package db.viewsource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.model13.Synonym;
import app.util.Logger;

public class OracleViewSourceReader extends BaseViewSourceReader {

    public OracleViewSourceReader(final Database2 database, final DatabaseSettings settings, final DatabaseConnection connection) {
        super(database, settings, connection);
    }

    /**
     * Load all the views and materialized views
     */
    @Override
    public void loadViews(Map viewsMap, final String schemaPattern) {

        // Plain views are loaded first; a materialized view with the same name then replaces the
        // map entry.
        super.loadViews(viewsMap, schemaPattern);

        try {
            loadMaterializedViews(viewsMap, schemaPattern);
        } catch (final SQLException e) {
            // Only exceptions thrown while closing reach here, because loadMaterializedViews logs
            // query errors itself.
            Logger.logException(e);
        }
    }

    private void loadMaterializedViews(Map viewsMap, final String schemaPattern) throws SQLException {
        // Prepare statement
        PreparedStatementWrapper ps = null;
        ResultSet rs = null;
        try {
            // The schema pattern is compared as an exact OWNER value with =, not as a LIKE
            // pattern.
            final String sql = "SELECT MVIEW_NAME, OWNER, QUERY from USER_MVIEWS WHERE OWNER = ?";
            ps = connection.prepareStatement(sql);
            ps.bindString(1, schemaPattern);
            rs = ps.executeQuery();

            while (rs.next()) {
                final String viewName = rs.getString("MVIEW_NAME");
                final Synonym synonym = new Synonym(this.database);
                // This option marks the entry as a materialized view, unlike the entries from the
                // base pass.
                synonym.setOptions(new String[]{"Materialized View"});

                final String tableSchem = rs.getString("OWNER");
                // Fields follow the base loader: owner gets the name with spaces underscored,
                // catalog the owner, schema name the view name.
                synonym.setOwner(underscoreSpaces(viewName));
                synonym.setCatalog(tableSchem);
                synonym.setSchemaName(viewName);
                // e.g. MV_SALES with query "select region, sum(amt) from sales group by region"
                // becomes "create materialized view MV_SALES as select region, sum(amt) from sales
                // group by region".
                synonym.setName("create materialized view " + viewName + " as " + rs.getString("QUERY"));

                this.database.addObject(synonym);
                viewsMap.put(viewName,
                             synonym);
            }
        } catch (final Exception e) {
            Logger.logException(e);
        } finally {
            // Close the result set
            if (rs != null) {
                rs.close();
            }

            // Close the statement
            if (ps != null) {
                ps.close();
            }

        }
    }

    /**
     * Same space-to-underscore rule as the base class, whose copy is private and so not reachable
     * here.
     */
    private String underscoreSpaces(final String s) {
        return s.replaceAll(" ", "_");
    }

    @Override
    public String getViewSource(String schema, String tableName) {
        try {
            String definition = null;
            // user_views holds only views owned by the connected user, and the schema argument is
            // not used in the query.
            StringBuffer buffer = new StringBuffer("select TEXT as definition " + "from user_views " + "where VIEW_NAME = ?");
            PreparedStatementWrapper statement = connection.prepareStatement(buffer.toString());
            statement.bindString(1, tableName);
            ResultSet rs = statement.executeQuery();
            try {
                if (rs.next()) {
                    // The TEXT column is wrapped, e.g. EMP_V with "select * from emp" gives
                    // "create view EMP_V as select * from emp".
                    definition = "create view " + tableName + " as " + rs.getString("definition");
                }
            } finally {
                rs.close();
                statement.close();
            }

            return definition;
        } catch (SQLException e) {
            Logger.error("Cannot reverse the view definition [Schema :" + schema + "; Table :" + tableName + "]: " + e.getMessage());
        }

        return null;
    }

}
