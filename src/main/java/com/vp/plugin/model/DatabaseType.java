package com.vp.plugin.model;

/**
 * The database servers that a project's mapping settings can be made for.
 */
public enum DatabaseType {
	MySQL, MySQL_505, MariaDB, MSSQLServer, MSSQLServer_2008, Oracle, HSQL, SybaseASE, SybaseSQLAnywhere,
	PostgreSQL, Derby, Derby_10_7, DB2, Informix, Ingres, Ingres_10, OpenEdge, FrontBase, Cache, H2,
	SQLite, Firebird, OpenBase
}
