/*
 * Reads the views of a database through JDBC metadata and adds one Synonym object per view to the
 * Database2 model. loadAllViews picks schema patterns from the model's grants and calls loadViews
 * once per pattern. loadViews lists the views and asks getViewSource for each view's text.
 * Subclasses override getViewSource for each database; the base version returns null, so without
 * an override views are added with no text.
 */
package db.viewsource;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Grant;
import app.model13.Synonym;
import app.util.Logger;

public class BaseViewSourceReader {
    /**
     * Model that receives every view read, and the source of the grant list that drives
     * loadAllViews.
     */
    protected Database2 database;

    protected DatabaseSettings settings = null;

    protected final DatabaseConnection connection;

    public BaseViewSourceReader(final Database2 database, final DatabaseSettings settings, final DatabaseConnection connection) {
        this.database = database;
        this.settings = settings;
        this.connection = connection;
    }

    /**
     * Refresh
     */
    public void refresh() {
        this.loadAllViews();
    }

    /**
     * Load all the views in the selected schemas
     */
    public void loadAllViews() {
        // Collects views by name across all loadViews calls of one refresh; a name found in two
        // schemas keeps the entry added last.
        Map viewsMap = new HashMap();

        final List grants = this.database.getGrants();

        // A null schema pattern means JDBC getTables does not narrow by schema, so views of every
        // schema are read. Grants not marked granted are skipped, so if none is granted nothing is
        // loaded.
        if (grants.size() == 0) {
            // No grants, use null for the schema name
            this.loadViews(viewsMap, null);

        } else {
            // Refresh for each grant
            for (final Iterator i = grants.iterator(); i.hasNext();) {
                final Grant grant = (Grant) i.next();
                if (grant.isGranted()) {
                    this.loadViews(viewsMap, grant.getName());
                }
            }
        }
    }

    public void loadViews(Map viewsMap, final String schemaPattern) {
        ResultSet rs = null;

        try {
            final DatabaseMetaData metaData = this.connection.getMetaData();
            // Only objects of type VIEW are listed; catalog and name patterns are null, so every
            // catalog and name matches.
            rs = metaData.getTables(null, schemaPattern, null, new String[]{"VIEW"});
            while (rs.next()) {
                final Synonym synonym = new Synonym(this.database);
                final String tableSchem = rs.getString("TABLE_SCHEM");
                final String table = rs.getString("TABLE_NAME");
                final String remarks = rs.getString("REMARKS");

                // The model fields get these values: owner is the view name with spaces turned
                // into underscores, catalog is the schema, schema name is the view name, and name
                // is the view text.
                synonym.setOwner(underscoreSpaces(table));
                synonym.setCatalog(tableSchem);

                synonym.setSchemaName(table);
                synonym.setRemarks(remarks);

                // A null text, from the base method or a failed lookup, leaves the name unset.
                final String viewSource = getViewSource(tableSchem, table);
                if (viewSource != null) {
                    synonym.setName(viewSource);
                }

                this.database.addObject(synonym);
                viewsMap.put(table,
                             synonym);
            }

        } catch (final SQLException e) {
            // A failure ends the loop and is logged; views added before it stay in the model.
            Logger.logSqlException(e);
        } finally {
            // Close the result set
            if (rs != null) {
                try {
                    rs.close();
                } catch (final SQLException e) {
                    Logger.logSqlException(e);
                }
            }
        }
    }

    public String getViewSource(String schema, String tableName) {
        return null;
    }

    /**
     * Replaces each space with an underscore, e.g. "Sales View" becomes "Sales_View".
     */
    private String underscoreSpaces(final String s) {
        return s.replaceAll(" ", "_");
    }
}
