/*
 * Holds shared constants for database settings: readable labels for database and .NET data
 * provider pairs, fully qualified NHibernate dialect and driver type names, and two arrays that
 * collect some of those names. Because this is an interface, every field is implicitly public,
 * static and final, so code can read the constants directly or by implementing it. Nothing here
 * has behavior, and each array keeps the element order of its initializer.
 */
package app.dbsettings;

public interface DbProviderNames {

  /**
   * Each provider label pairs a database name with its data provider in parentheses; the two MySQL
   * labels differ only in the Connector/Net text, so only the whole string identifies an entry.
   */
  String ORACLE = "Oracle";

  String ORACLE_NET_PROVIDER = "Oracle (.NET Framework Data Provider)";

  String ORACLE_DATA_PROVIDER = "Oracle (Oracle Data Provider for .NET)";

  String MS_SQL_SERVER = "MS SQL Server";

  String MYSQL_NET_1_PROVIDER = "MySQL (MySQL Connector/Net 1.0)";

  String MYSQL_NET_6_PROVIDER = "MySQL (MySQL Connector/Net 6.1)";

  String POSTGRE_NPGSQL_PROVIDER = "Postgre (Npgsql)";

  String FIREBIRD_NET_PROVIDER = "Firebird (Firebird .Net Data Provider)";

  String FIREBIRD_CLIENT_PROVIDER = "Firebird (Firebird Client)";

  String OLE_DB_PROVIDER = "OLE DB Driver";

  String ODBC_PROVIDER = "ODBC";

  String SQLITE_NET_PROVIDER = "SQLite (SQLite .NET Data Provider)";

  String DB2_IBM_PROVIDER = "DB2 (IBM DB2 Data Provider)";

  String INTERSYSTEMS_CACHE_PROVIDER = "InterSystems Cache";

  String INGRES_PROVIDER = "Ingres";

  /**
   * Unlike the labels above, this constant and those below are fully qualified NHibernate type
   * names in dotted namespace form.
   */
  String NHIBERNATE_CONNECTION_PROVIDER = "NHibernate.Connection.DriverConnectionProvider";

//Dialects

  String NHIBERNATE_ORACLE8I_DIALECT = "NHibernate.Dialect.Oracle8iDialect";

  String NHIBERNATE_ORACLE9I_DIALECT = "NHibernate.Dialect.Oracle9iDialect";

  String NHIBERNATE_ORACLE10G_DIALECT = "NHibernate.Dialect.Oracle10gDialect";

  String NHIBERNATE_MSSQL2000_DIALECT = "NHibernate.Dialect.MsSql2000Dialect";

  String NHIBERNATE_MSSQL7_DIALECT = "NHibernate.Dialect.MsSql7Dialect";

  String NHIBERNATE_MYSQL_DIALECT = "NHibernate.Dialect.MySQLDialect";

  String NHIBERNATE_MYSQL_INNODB_DIALECT = "NHibernate.Dialect.MySQLInnoDBDialect";

  String NHIBERNATE_MYSQL_MYISAM_DIALECT = "NHibernate.Dialect.MySQLMyISAMDialect";

  String NHIBERNATE_SYBASE_ASE15_DIALECT = "NHibernate.Dialect.SybaseASE15Dialect";

  String NHIBERNATE_DB2_DIALECT = "NHibernate.Dialect.DB2Dialect";

  String NHIBERNATE_POSTGRESQL_DIALECT = "NHibernate.Dialect.PostgreSQLDialect";

  String NHIBERNATE_FIREBIRD_DIALECT = "NHibernate.Dialect.FirebirdDialect";

  String NHIBERNATE_GENERIC_DIALECT = "NHibernate.Dialect.GenericDialect";

  String NHIBERNATE_CACHE71_DIALECT = "NHibernate.Dialect.Cache71Dialect";

  String NHIBERNATE_INGRES_DIALECT = "NHibernate.Dialect.IngresDialect";

  String NHIBERNATE_SQLITE_DIALECT = "NHibernate.Dialect.SQLiteDialect";


  /**
   * Lists thirteen of the sixteen dialect constants, with MsSql7 before MsSql2000; the MySQL
   * InnoDB, MySQL MyISAM and Ingres dialects are declared but not listed. The array reference is
   * final, but any caller can still reassign its elements.
   */
  String[] DIALECT_NAMES = {
                           NHIBERNATE_ORACLE8I_DIALECT,
                           NHIBERNATE_ORACLE9I_DIALECT,
                           NHIBERNATE_ORACLE10G_DIALECT,
                           NHIBERNATE_MSSQL7_DIALECT,
                           NHIBERNATE_MSSQL2000_DIALECT,
                           NHIBERNATE_MYSQL_DIALECT,
                           NHIBERNATE_SYBASE_ASE15_DIALECT,
                           NHIBERNATE_DB2_DIALECT,
                           NHIBERNATE_POSTGRESQL_DIALECT,
                           NHIBERNATE_FIREBIRD_DIALECT,
                           NHIBERNATE_GENERIC_DIALECT,
                           NHIBERNATE_SQLITE_DIALECT,
                           NHIBERNATE_CACHE71_DIALECT
  };

  //Drivers
  String NHIBERNATE_ORACLE_CLIENT_DRIVER = "NHibernate.Driver.OracleClientDriver";

  String NHIBERNATE_ORACLE_DATA_CLIENT_DRIVER =
      "NHibernate.Driver.OracleDataClientDriver";

  String NHIBERNATE_SQL_CLIENT_DRIVER = "NHibernate.Driver.SqlClientDriver";

  String NHIBERNATE_NPGSQL_DRIVER = "NHibernate.Driver.NpgsqlDriver";

  String NHIBERNATE_FIREBIRD_DRIVER = "NHibernate.Driver.FirebirdDriver";

  String NHIBERNATE_FIREBIRD_CLIENT_DRIVER = "NHibernate.Driver.FirebirdClientDriver";

  String NHIBERNATE_OLE_DB_DRIVER = "NHibernate.Driver.OleDbDriver";

  String NHIBERNATE_ODBC_DRIVER = "NHibernate.Driver.OdbcDriver";

  String NHIBERNATE_MYSQL_DATA_DRIVER = "NHibernate.Driver.MySqlDataDriver";

  String NHIBERNATE_DB2_DRIVER = "NHibernate.Driver.DB2Driver";

  String NHIBERNATE_SQLITE_DRIVER = "NHibernate.Driver.SQLite20Driver";

  String NHIBERNATE_SYBASE_CLIENT_DRIVER = "NHibernate.Driver.SybaseClientDriver";

  String NHIBERNATE_CACHE_DRIVER = "NHibernate.Driver.CacheDriver";

  String NHIBERNATE_INGRES_DRIVER = "NHibernate.Driver.IngresDriver";

  /**
   * Lists nine of the fourteen driver constants; the Oracle data client, Npgsql, Firebird client,
   * MySQL data and Ingres drivers are declared but left out.
   */
  String[] DRIVER_NAMES = {
                          NHIBERNATE_ORACLE_CLIENT_DRIVER,
                          NHIBERNATE_SQL_CLIENT_DRIVER,
                          NHIBERNATE_FIREBIRD_DRIVER,
                          NHIBERNATE_OLE_DB_DRIVER,
                          NHIBERNATE_ODBC_DRIVER,
                          NHIBERNATE_DB2_DRIVER,
                          NHIBERNATE_SQLITE_DRIVER,
                          NHIBERNATE_SYBASE_CLIENT_DRIVER,
                          NHIBERNATE_CACHE_DRIVER
  };

  /**
   * Each value matches its name (0, 1, 2), and the INDEX and FLAG pairs share values, so only the
   * name tells them apart.
   */
  int INDEX_ZERO = 0;

  int INDEX_ONE = 1;

  int FLAG_ZERO = 0;

  int FLAG_ONE = 1;

  int INDEX_TWO = 2;

}
