/*
 * Loads tables from data-dictionary views into the Database2 model and adds their comments,
 * tablespaces, foreign-key targets and check constraints. load() first collects recycle-bin names
 * so dropped tables are skipped. It then calls loadTables() once per granted owner, or once for
 * all owners, filling a shared map from name to model object. That same map then drives
 * loadComments(), the overridden loadForeignKeys() and loadCheckConstraints(), so those steps run
 * only after every loadTables() call.
 */
package app.tables;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.jdbc.StatementWrapper;
import app.model13.Catalog;
import app.model13.Database2;
import app.model13.Grant;
import app.model13.NamePair;
import app.model13.Schema;
import app.util.Logger;

public class TableLoader2 extends AbstractTableLoader {
  public TableLoader2(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
    super(schema, session, connections);
  }

  @Override
  public void load() {
    // Each Grant names an owner; an empty list means no owner filter is applied below.
    List grants = schema.getGrants();
    Set recycledNames = new HashSet();
        try {
            String where = "";
            // Builds one placeholder per grant, so three grants give " where owner in (?, ?, ?)";
            // the loop starts at 1 because the first ? is already in the opening text.
            if (grants.size() > 0) {
                StringBuffer sb = new StringBuffer(" where owner in (?");
                for (int i = 1; i < grants.size(); i++) {
                    sb.append(", ?");
                }
                sb.append(")");
                where = sb.toString();
            }
            PreparedStatementWrapper statement = null;
            try {
                statement = connections.prepareStatement("select object_name from DBA_RECYCLEBIN" + where);
                for (int i = 0; i < grants.size(); i++) {
                    statement.bindString(i + 1, ((Grant) grants.get(i)).getName());
                }
                ResultSet rs = statement.executeQuery();
                if (rs != null) {
                    try {
                        while (rs.next()) {
                            recycledNames.add(rs.getString(1));
                        }
                    } finally {
                        rs.close();
                    }
                }
            } finally {
                if (statement != null) {
                    try {
                        statement.close();
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            // fall back to the current user's recycle bin
            recycledNames.clear();
            // If this fallback query also fails, the set stays empty after the clear above and no
            // table is skipped as recycled.
            StatementWrapper statement = null;
            try {
                statement = connections.createStatement();
                ResultSet rs = statement.executeQuery("select object_name from recyclebin");
                if (rs != null) {
                    try {
                        while (rs.next()) {
                            recycledNames.add(rs.getString(1));
                        }
                    } finally {
                        rs.close();
                    }
                }
            } catch (Exception ex) {
            } finally {
                if (statement != null) {
                    try {
                        statement.close();
                    } catch (SQLException ex) {
                    }
                }
            }
        }
        // Keyed by table or synonym name only, so a name seen under two owners keeps just the last
        // object put.
        Map tables = new HashMap();
        // With no grants, a null catalog lets getTables match every schema; otherwise only grants
        // whose isGranted() is true are loaded.
        if (grants.size() == 0) {
            loadTables(recycledNames, tables, null);
        } else {
            Iterator iter = grants.iterator();
            while (iter.hasNext()) {
                Grant grant = (Grant) iter.next();
                if (grant.isGranted()) {
                    loadTables(recycledNames, tables, grant.getName());
                }
            }
        }

        // Without this guard, loadComments() would build an empty IN () list.
        if (tables.size() > 0) {
            loadComments(tables.values());
        }

    // Foreign keys are read only for the session's schema, upper-cased, so "scott" becomes
    // "SCOTT".
    String owner = super.session.getSchema().toUpperCase();
    loadForeignKeys(tables, owner);
    loadCheckConstraints(tables.values());
  }

  /**
   * Runs one ALL_CONSTRAINTS query per object, filtered only by table name. It adds each check
   * constraint whose GENERATED value is 'USER NAME' as a NamePair of name and search condition.
   * Any exception ends the loop for the remaining tables without being logged.
   */
  private void loadCheckConstraints(Collection tables) {
    try {
      for (Iterator iterator = tables.iterator(); iterator.hasNext();) {
        Schema schema = (Schema) iterator.next();
        PreparedStatementWrapper ps = connections.prepareStatement("SELECT CONSTRAINT_NAME, SEARCH_CONDITION from ALL_CONSTRAINTS where TABLE_NAME = ? and CONSTRAINT_TYPE = 'C' and GENERATED = 'USER NAME'");
        ps.bindString(1, schema.getSchemaName());
        ResultSet rs = ps.executeQuery();
        try {
          while (rs.next()) {
            NamePair pair = new NamePair();
            pair.setName(rs.getString("CONSTRAINT_NAME"));
            pair.setOwner(rs.getString("SEARCH_CONDITION"));
            schema.addPair(pair);
          }
        } finally {
          rs.close();
          ps.close();
        }
      }
    } catch (Throwable t) {
    }
  }

  /**
   * Adds a Schema object for each TABLE row of the given owner (null means all owners), skips
   * recycle-bin names, and records each object in both the model and the map. The tablespace,
   * materialized-view and synonym steps that follow each have their own try, so a failure in one
   * does not stop the next.
   */
  public void loadTables(Set recycledNames, Map tables, String catalog) {
    ResultSet resultSet = null;
        try {
            DatabaseMetaData metaData = connections.getMetaData();
            resultSet = metaData.getTables(null, catalog, null, new String[]{"TABLE"});

            while (resultSet.next()) {
                // The local String named schema is only declared two lines below, so here schema
                // is still the Database2 field and becomes the new object's parent.
                Schema tbl = new Schema(schema);
                String tableCatalog = resultSet.getString("TABLE_SCHEM");
                String schema = resultSet.getString("TABLE_NAME");

                // skip objects that are in the recycle bin
                if (recycledNames.contains(schema))
                    continue;
                // Owner gets the table name with spaces turned into underscores; the raw name
                // stays as schema name and map key.
                tbl.setOwner(toIdentifier(schema));
                tbl.setCatalog(tableCatalog);
                tbl.setSchemaName(schema);

                this.schema.addObject(tbl);
                tables.put(schema, tbl);
            }
        } catch (SQLException e) {
            Logger.logError(e);
        } finally {
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException e) {
                    Logger.logError(e);
                }
            }
        }
        // trying to read tablespaces
       try {
            // Tablespace names are stored through setComment and matched to objects by TABLE_NAME
            // only; rows for names not in the map are ignored.
            PreparedStatementWrapper stmt = connections.prepareStatement("select TABLESPACE_NAME, TABLE_NAME from ALL_TABLES where OWNER = ?");
            try {
                stmt.bindString(1, catalog);
                ResultSet resultSet2 = stmt.executeQuery();
                if (resultSet2 != null) {
                    try {
                        while (resultSet2.next()) {
                            Object tbl = tables.get(resultSet2.getString("TABLE_NAME"));
                            if (tbl instanceof Schema) {
                                ((Schema) tbl).setComment(resultSet2.getString("TABLESPACE_NAME"));
                            }
                        }
                    } finally {
                        resultSet2.close();
                    }
                }
            } finally {
                stmt.close();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }

        try {
            // This must run after the tables are loaded, because it removes entries from both the
            // map and the model.
            removeMaterializedViews(tables, catalog);
        } catch (Exception e) {
            Logger.logError(e);
        }

        if (synonymsEnabled) {
            try {
                loadSynonyms(tables, catalog);
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
  }

  /**
   * Reads table comments in batches of at most 900 bind parameters: 1901 objects give ranges =
   * 1900 / 900 + 1 = 3, with counts 900, 900 and 101. Each returned row is matched back by owner
   * (catalog) and table name through a linear scan of the whole collection. The first match gets
   * the comment via setRemarks.
   */
  private void loadComments(Collection schemas) {
    Schema[] array = (Schema[]) schemas.toArray(new Schema[schemas.size()]);
        try {
            ResultSet rs = null;
            int ranges = (array.length - 1) / 900 + 1;
            for (int j = 0; j < ranges; j++) {
                int count = Math.min(900, array.length - j * 900);
                StringBuffer sb = new StringBuffer();
                // make list of object name parameters
                for (int i = 0; i < count; i++) {
                    sb.append('?');
                    if (i < count - 1) {
                        sb.append(", ");
                    }
                }
                // Only table names are bound, so same-named tables of other owners can come back;
                // the owner comparison below filters them out.
                PreparedStatementWrapper st = connections.prepareStatement("select owner, table_name, comments from all_tab_comments where table_name in (" + sb.toString() + ")");
                try {
                    for (int i = 0; i < count; i++) {
                        Schema obj = array[i + j * 900];
                        st.bindString(i + 1, obj.getSchemaName());
                    }
                    rs = st.executeQuery();
                    try {
                        while (rs.next()) {
                            String objectSchema = rs.getString("owner");
                            String objectName = rs.getString("table_name");
                            Iterator iter = schemas.iterator();
                            while (iter.hasNext()) {
                                Schema obj = (Schema) iter.next();
                                if (obj.getCatalog().equals(objectSchema)
                                        && obj.getSchemaName().equals(objectName)) {
                                    obj.setRemarks(rs.getString("comments"));
                                    break;
                                }
                            }
                        }
                    } finally {
                        rs.close();
                    }
                } finally {
                    st.close();
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
  }

    @Override
    protected void loadForeignKeys(Map tables, String owner) {
        ResultSet resultSet0 = null;
        try {
            DatabaseMetaData metadata = connections.getMetaData();
            resultSet0 = metadata.getImportedKeys(null, owner, null);
            while (resultSet0.next()) {
                Schema tbl = (Schema) tables.get(resultSet0.getString("FKTABLE_NAME"));
                if (tbl != null) {
                    tbl.addKeyword(resultSet0.getString("PKTABLE_NAME"));
                }
            }
        } catch (SQLException e) {
            Logger.logError(e);
        } finally {
            if (resultSet0 != null) {
                try {
                    resultSet0.close();
                } catch (SQLException e) {
                    Logger.logDebug(e);
                }
            }
        }
  }

  /**
   * Replaces every space with an underscore, so "ORDER ITEMS" becomes "ORDER_ITEMS".
   */
  private String toIdentifier(String schema) {
    return schema.replaceAll(" ", "_");
  }

  /**
   * Removes every name listed in USER_MVIEWS for the owner from both the map and the model. Query
   * errors are only logged at debug level; errors while closing propagate to loadTables, which
   * logs them.
   */
  private void removeMaterializedViews(Map tables, String owner) throws SQLException {
    PreparedStatementWrapper statement = null;
    ResultSet dataSet = null;
    try {
      statement = connections.prepareStatement("SELECT MVIEW_NAME from USER_MVIEWS WHERE OWNER = ?");
      statement.bindString(1, owner);
      dataSet = statement.executeQuery();
      while (dataSet.next()) {
        String name = dataSet.getString("MVIEW_NAME");
        Schema object = (Schema)tables.get(name);
        if (object != null) {
          tables.remove(name);
          schema.removeObject(object);
        }
      }
    } catch (Exception e) {
      Logger.logDebug(e);
    } finally {
      if (dataSet != null)
        dataSet.close();
      if (statement != null)
        statement.close();
    }
  }

    /**
     * Adds a Catalog object for each synonym of the owner, holding the synonym name, its
     * underscore form as owner, and the target's owner and table name. Each is put into the map
     * under the synonym name, so the later comment, foreign-key and check-constraint steps see it
     * too; a synonym with a table's name replaces that map entry.
     */
    private void loadSynonyms(Map tables, String owner) throws SQLException {
        PreparedStatementWrapper ps = null;
        ResultSet dataSet = null;
        try {
            ps = connections.prepareStatement("SELECT SYNONYM_NAME, TABLE_NAME, TABLE_OWNER from ALL_SYNONYMS WHERE OWNER = ?");
            ps.bindString(1, owner);
            dataSet = ps.executeQuery();
            while (dataSet.next()) {
                String synonymName = dataSet.getString("SYNONYM_NAME");
                String tablename = dataSet.getString("TABLE_NAME");
                String tableOwner = dataSet.getString("TABLE_OWNER");
                Catalog tbl = new Catalog(schema);
                tbl.setSchemaName(synonymName);
                tbl.setOwner(toIdentifier(synonymName));
                tbl.setCatalog(tableOwner);
                tbl.setTableName(tablename);
                schema.addObject(tbl);
                tables.put(synonymName, tbl);
            }
        } catch (Exception e) {
            Logger.logDebug(e);
        } finally {
            if (dataSet != null) {
                dataSet.close();
            }
            if (ps != null) {
                ps.close();
            }
        }
    }
}
