/*
 * Extends the generic TableLoader with PostgreSQL details: after the inherited loadTables has
 * filled the model, each Schema object gets a second pass against pg_class and pg_constraint.
 * Unlogged tables (relpersistence 'u') are marked with setSystem(true). Each check constraint is
 * stored on its table as a NamePair of constraint name and expression text.
 */
package app.tables;

import java.sql.ResultSet;
import java.util.Iterator;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.model13.NamePair;
import app.model13.Schema;

public class PostgresTableLoader extends TableLoader {
  public PostgresTableLoader(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
    super(schema, session, connections);
  }

  @Override
  public void loadTables() {
    super.loadTables();
    loadPostgresMetadata();
  }

  /**
   * Binds the object's catalog as the namespace name and its schema name as the relation name, so
   * loadTables must set both first. Any failure is swallowed and ends the pass for all remaining
   * objects.
   */
  private void loadPostgresMetadata() {
    try {
      Iterator iterator = schema.getObjects().iterator();
      while (iterator.hasNext()) {
        Object object = iterator.next();
        if (object instanceof Schema) {
          Schema table = (Schema) object;
          PreparedStatementWrapper statement = connections.prepareStatement("select relpersistence from pg_class t inner join pg_namespace n on t.relnamespace = n.oid where n.nspname = ? and t.relname = ?");
          statement.bindString(1, table.getCatalog());
          statement.bindString(2, table.getSchemaName());
          ResultSet resultSet = statement.executeQuery();
          while (resultSet.next()) {
            String relpersistence = resultSet.getString("relpersistence");
            if ("u".equals(relpersistence))
              table.setSystem(true);
          }
          // The check expression is rebuilt from conbin, which every server release provides.
          statement = connections.prepareStatement("select conname, pg_get_expr(c.conbin, c.conrelid) as consrc from pg_constraint c inner join pg_class t on c.conrelid = t.oid inner join pg_namespace n on t.relnamespace = n.oid where n.nspname = ? and t.relname = ? and contype='c'");
          statement.bindString(1, table.getCatalog());
          statement.bindString(2, table.getSchemaName());
          resultSet = statement.executeQuery();
          while (resultSet.next()) {
            NamePair pair = new NamePair();
            pair.setName(resultSet.getString("conname"));
            String value = resultSet.getString("consrc");
            // Drops one enclosing pair of parentheses from the deparsed expression, so "(price >
            // 0)" becomes "price > 0"; a null value is stored unchanged.
            if (value != null && value.startsWith("(") && value.endsWith(")")) {
              value = value.substring(1, value.length() - 1);
            }
            pair.setOwner(value);
            table.addPair(pair);
          }
        }
      }
    } catch (Throwable t) {
    }
  }
}
