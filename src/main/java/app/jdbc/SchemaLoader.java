/*
 * Clears the database's grants, then loads schemas through the loader that CollectionFactory
 * builds for the database and connection, logging any exception instead of throwing it.
 */
package app.jdbc;

import db.factory.CollectionFactory;
import app.model13.Database2;
import app.util.Logger;

public class SchemaLoader {
  private final Database2 database;
  private final DatabaseConnection connection;
  public SchemaLoader(Database2 database, DatabaseConnection conn) {
    this.database = database;
    this.connection = conn;
  }

  public void reverse() {
      database.getGrants().clear();
      try {
          CollectionFactory.create(
              database,
              connection).loadSchemas();
      }
      catch (Exception ex) {
          Logger.exception(ex);
      }
  }
}
