/*
 * Runs reverse engineering steps for one Database2 in a mode chosen by the int constants. Each run
 * first loads, as a Hibernate dialect class, the name that the settings' getUrl returns, and
 * stores that dialect and a generator name on the database. It then starts the reverser classes
 * the mode needs. reverse and reverseTarget open their own DatabaseConnection from the generator
 * settings, while reverseSelected and reverseTableConstraints use the one the caller passes. Any
 * failure is logged under the same message and not rethrown.
 */
package app.jdbc;

import app.connection.ConnectionCloser;
import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.pelmetor.DriverConstants;
import app.model13.Database2;
import app.model13.Schema;
import app.project.Project2;
import app.util.Logger;

public class SchemaReverser implements DriverConstants {
  private final Database2 database;
  private final GeneratorSettings settings;

  public SchemaReverser(Database2 database, GeneratorSettings settings) {
    this.database = database;
    this.settings = settings;
  }

  /**
   * Mode values for reverseSelected; any other value still sets the dialect and name but runs no
   * loader.
   */
  public static final int SCHEMAS = 0;
  public static final int TABLES = 1;
  public static final int COLUMNS = 2;
  public static final int PROCEDURES = 3;
  public static final int INDEXES = 4;
  public static final int TABLES_WITHOUT_KEYS = 5;

  public void reverse(int mode, Project2 projectSettings) {
    try {
      DatabaseSettings dbSettings = null;
      dbSettings = ConnectionCloser.getDatabaseSettings(settings);
      reverseSelected(mode,dbSettings,
                      new DatabaseConnection(new ProjectConnectionFactory(settings),
                                             projectSettings));
    }  
    catch (Exception ex) {
      Logger.error("Can't load JDBC Driver");
      Logger.exception(ex);
    }
  }
  public void reverseSelected(int mode, DatabaseSettings dbSettings,
                              DatabaseConnection conn) {
    try {
      DatabaseSettings settins = dbSettings;
      DatabaseConnection connection = conn;

      // The getUrl value is loaded as a class name; if the class is missing,
      // ClassNotFoundException is caught below and nothing is loaded.
      org.hibernate.dialect.Dialect dialect = loadDialect(settins.getUrl());
      database.setDialect(dialect);
      database.setName(this.generatorType(dialect));
      // SCHEMAS is tested in its own if, but because the modes are distinct, at most one branch
      // runs.
      if (mode == SCHEMAS) {
        (new SchemaLoader(database, connection)).reverse();
      }
      // Tables load before columns and keys, in that order. ColumnReverser and KeyReverser swallow
      // their own exceptions, but an exception from TableReverser ends the run before columns are
      // loaded.
      if (mode == TABLES) {
        (new TableReverser(database, settins, connection)).reverse();
        (new ColumnReverser(database, settins, connection)).reverse();
        (new KeyReverser(database, settins,
                         connection)).reverse();
      }
      else if (mode == TABLES_WITHOUT_KEYS) {
         (new TableReverser(database, settins, connection)).reverse();
         (new ColumnReverser(database, settins, connection)).reverse();
      }
      else if (mode == COLUMNS) {
         (new ColumnReverser(database, settins, connection)).reverseColumns();
       }
       else if (mode == PROCEDURES) {
         (new ProcedureReverser(database, settins, connection)).reverse();
       }
       else if (mode == INDEXES) {
         (new IndexReverser(database, settins, connection)).reverse();
       }
    }
    catch (Exception ex) {
      Logger.error("Can't load JDBC Driver");
      Logger.exception(ex);
    }
  }

  public void reverseTarget(Schema schema, Project2 projectSettings) {
      try {
          // ConnectionCloser reads the database settings from the generator settings, and a new
          // DatabaseConnection is opened for the project.
          reverseTableConstraints(schema, ConnectionCloser.getDatabaseSettings(settings),
                                  new DatabaseConnection(new ProjectConnectionFactory(settings),
                                               projectSettings));
      }
      catch (Exception ex) {
           Logger.error("Can't load JDBC Driver");
           Logger.exception(ex);
       }
    }
    public void reverseTableConstraints(Schema schema, DatabaseSettings dbSettings,
                                        DatabaseConnection connection) {
        try {
            DatabaseSettings settins = dbSettings;
            DatabaseConnection conn = connection;
            // Uses the same dialect setup as reverseSelected, so the database name is set before
            // constraints load.
            org.hibernate.dialect.Dialect dialect = loadDialect(settins.getUrl());
            database.setDialect(dialect);
            database.setName(this.generatorType(dialect));
            (new ConstraintReverser(database, conn)).reverseConstraints(schema);
         }
         catch (Exception ex) {
           Logger.error("Can't load JDBC Driver");
           Logger.exception(ex);
         }
     }
     
/********************************************************************
 *
 * Load of dialect.
 *
 ********************************************************************/     
  private String generatorType(org.hibernate.dialect.Dialect dialect) {
    // Chooses the generator name: "identity" when the dialect supports identity columns, else
    // "sequence" when it supports sequences, else "assigned"; identity wins when both are
    // supported.
    if (dialect.supportsIdentityColumns()) {
      return "identity";
    }
    else {
        return dialect.supportsSequences() ? "sequence" : "assigned";
    }
  }

  private org.hibernate.dialect.Dialect loadDialect(String dialectClass) 
          throws 
      ClassNotFoundException, InstantiationException, IllegalAccessException {
    Class d = null;
    try {
      // The context class loader is tried first; only if it cannot find the class is this class's
      // own loader used, with initialization.
      d = Thread.currentThread().getContextClassLoader().loadClass(dialectClass);
    } catch (ClassNotFoundException ex) {
      d = Class.forName(dialectClass, true, SchemaReverser.class.getClassLoader());
    }
    // The class needs an accessible no-argument constructor and must be a Dialect, or newInstance
    // or the cast throws.
    return (org.hibernate.dialect.Dialect) d.newInstance();
  }

}
