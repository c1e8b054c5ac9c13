/*
 * Display names, Hibernate dialect class names and two integer ids for MySQL; ConnectionSettings
 * lists these dialect constants in its two MySQL driver entries.
 */
package app.dbsettings;

public interface DatabaseNames {

	public static final String MYSQL_NAME = "MySQL";
	public static final String MSSQL_NAME = "MS SQL Server";
	/**
	 * Each MySQL generation has a plain, an InnoDB and a MyISAM dialect, and a driver entry offers
	 * all three.
	 */
	public static final String MYSQL_DIALECT = "org.hibernate.dialect.MySQLDialect";
	public static final String MYSQL5_DIALECT = "org.hibernate.dialect.MySQL5Dialect";
	public static final String MYSQL_INNODB_DIALECT = "org.hibernate.dialect.MySQLInnoDBDialect";
	public static final String MYSQL5_INNODB_DIALECT = "org.hibernate.dialect.MySQL5InnoDBDialect";
	public static final String MYSQL_MYISAM_DIALECT = "org.hibernate.dialect.MySQLMyISAMDialect";
	public static final String MYSQL5_MYISAM_DIALECT = "org.hibernate.dialect.MySQL5MyISAMDialect";

	public static final int MYSQL_ID = 1;
	public static final int MYSQL5_ID = 2;
}
