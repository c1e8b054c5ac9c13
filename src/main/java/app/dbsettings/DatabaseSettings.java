/*
 * Holds the settings the code generator uses for a database connection and for generated Java
 * code. Some string fields double as connection fields under second names, one JDBCSettings object
 * holds each database's connection, and a fixed table maps each driver's display name to a
 * DatabaseDriver. The constructor fills the driver table first and then sets the detection flags
 * from AppSettings and the operating system. setDefaultConnection copies one JDBCConnectionSetting
 * into the shared string fields, which the alias getters and the effective getters read back; the
 * effective getters prefer any non-null override. The Java version and the database type are
 * worked out from AppConfig and the driver table each time they are asked for.
 */
package app.dbsettings;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import org.orm.cfg.JDBCConnectionSetting;
import org.orm.cfg.JDBCSettings;

import app.config.AppSettings;
import app.config2.AppConfig;
import app.ddl2.OrderedHashtable;
import app.util.PlatformInfo;

/**
 * Encapsulates RDBMS connection settings.
 */
public class DatabaseSettings {

	/** The Java generator's database options, the connection of each database, kept in the project's dboptions.xml. */
	public JDBCSettings getDbOptions() {
		return getJdbcSettings();
	}


	/**
	 * Starts false and changes only through setEnabled; it is separate from the AppSettings flag
	 * the constructor checks.
	 */
	private boolean enabled = false;

	/**
	 * Every string starts as "" rather than null, so getters return "" until set. The aliases
	 * below store other connection values in these same fields, so writing through one name
	 * changes the other: setDialect("X") makes getUrl() return "X".
	 */
	private String workDir = "";
	private String jdkHome = "";
	private String schema = "";
	private String catalog = "";
	private String host = "";
	private String username = "";
	private String password = "";
	private String url = "";

	/**
	 * Fully qualified class names for collection members. setImpl and hashSetImpl share the
	 * default java.util.HashSet but are separate fields, and getName reads only setImpl.
	 */
	private String setImpl = "java.util.HashSet";
	private String hashSetImpl = "java.util.HashSet";
	private String listImpl = "java.util.ArrayList";
	private String mapImpl = "java.util.HashMap";

	private boolean formatSql = false;
	private boolean generateDdl = false;
	private boolean useAnnotations = false;
	/**
	 * These three values last only until the constructor body runs, because field initializers
	 * execute first. The constructor either clears all three or sets useDefault and useBundled
	 * from the OS, leaving autoDetect true.
	 */
	private boolean autoDetect = true;
	private boolean useDefault = true;
	private boolean useBundled = false;
	/** 
	 * Raw java version setting; see {@link #resolveJavaVersion()}
	 */
	private int javaVersion = -1;
	/**
	 * A single instance shared by getDbOptions, getJdbcSettings, getConnectionProvider and
	 * getJdbcConfig, so a change made through one is seen through all. setJdbcSettings swaps it
	 * for all four at once.
	 */
	private JDBCSettings jdbcSettings = new JDBCSettings();
	/**
	 * Filled once by the constructor through initDialects. After that it is only read, by
	 * getDialects, filterDialects and getDatabaseType.
	 */
	private Hashtable<String, DatabaseDriver> dialects;
	/**
	 * Both default to 0, and their setters store any value without a range check.
	 */
	private int poolSize;
	private int queryTimeout;
	/**
	 * getDefaultSetClassName returns this same field.
	 */
	private String instrumentTaskClass = "org.hibernate.tool.instrument.javassist.InstrumentTask";

	// Optional overrides for host, schema and catalog; null means use the regular value.
	private String hostOverride;
	private String schemaOverride;
	private String catalogOverride;

	public DatabaseSettings() {
		// Must run first so the driver table exists before any getter that reads it, such as
		// getDatabaseType, can be called.
		initDialects();
		// When the application settings are enabled, useDefault, useBundled and autoDetect are all
		// forced to false.
		if (AppSettings.getInstance().isEnabled()) {
			useDefault = false;
			useBundled = false;
			autoDetect = false;
		} else {
			// Otherwise exactly one of the two flags is true: useDefault when
			// NHibernateConfig.isWindowsOs() returns true, useBundled when it returns false.
			// autoDetect keeps its initial true in this branch.
			useDefault = NHibernateConfig.isWindowsOs();
			useBundled = !NHibernateConfig.isWindowsOs();
		}
	}

	/**
	 * Builds the fixed driver catalogue. Each key is the display name, repeated as the
	 * DatabaseDriver's first argument, followed by the driver class, a URL template with
	 * <placeholders>, the candidate Hibernate dialect classes, an int or int array handed to
	 * DatabaseDriver, and a regex whose groups capture the placeholder values.
	 */
	private void initDialects() {
		// A new table is built on every call, so the entries are put fresh rather than added to an
		// existing table.
		dialects = new OrderedHashtable();
		dialects.put("HSQLDB (In-process)", new DatabaseDriver("HSQLDB (In-process)", "org.hsqldb.jdbcDriver", "jdbc:hsqldb:file:<database_filepath>",
				new String[] { "org.hibernate.dialect.HSQLDialect" }, 32, "jdbc:hsqldb:file:(.*)"));
		dialects.put("HSQLDB (Server)", new DatabaseDriver("HSQLDB (Server)", "org.hsqldb.jdbcDriver", "jdbc:hsqldb:hsql://<host_name>:<port_number>",
				new String[] { "org.hibernate.dialect.HSQLDialect" }, 32, "jdbc:hsqldb:hsql://([^:/]*)[:]?([^:/]*)"));
		dialects.put("DB2 (Type 4 Driver)", new DatabaseDriver("DB2 (Type 4 Driver)", "com.ibm.db2.jcc.DB2Driver", "jdbc:db2://<host_name>:<port_number>/<database_name>",
				new String[] { "org.hibernate.dialect.DB2Dialect", "org.hibernate.dialect.DB2400Dialect", "org.hibernate.dialect.DB2390Dialect" }, 1024, "jdbc:db2://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("DB2 (App Driver)", new DatabaseDriver("DB2 (App Driver)", "COM.ibm.db2.jdbc.app.DB2Driver", "jdbc:db2:<database_name>",
				new String[] { "org.hibernate.dialect.DB2Dialect", "org.hibernate.dialect.DB2400Dialect", "org.hibernate.dialect.DB2390Dialect" }, 1024, "jdbc:db2:([^:/]*)"));
		dialects.put("DB2 (Net Driver)", new DatabaseDriver("DB2 (Net Driver)", "COM.ibm.db2.jdbc.net.DB2Driver", "jdbc:db2://<host_name>:<port_number>/<database_name>",
				new String[] { "org.hibernate.dialect.DB2Dialect", "org.hibernate.dialect.DB2400Dialect", "org.hibernate.dialect.DB2390Dialect" }, 1024, "jdbc:db2://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("DB2 (AS/400 Toolbox for Java JDBC Driver)", new DatabaseDriver("DB2 (AS/400 Toolbox for Java JDBC Driver)", "com.ibm.as400.access.AS400JDBCDriver", "jdbc:as400://<host_name>",
				new String[] { "org.hibernate.dialect.DB2400Dialect", "org.hibernate.dialect.DB2Dialect", "org.hibernate.dialect.DB2390Dialect" }, 1024, "jdbc:as400://([^:/]*)"));
		dialects.put("DB2 (DataDirect Connect Driver)", new DatabaseDriver("DB2 (DataDirect Connect Driver)", "com.ddtek.jdbc.db2.DB2Driver",
				"jdbc:datadirect:db2://<host_name>:<port_number>;DatabaseName=<database_name>", new String[] { "org.hibernate.dialect.DB2Dialect", "org.hibernate.dialect.DB2400Dialect",
						"org.hibernate.dialect.DB2390Dialect" }, 1024, "jdbc:datadirect:db2://([^:/]*)[:]?([^:/]*);DatabaseName=([^:/]*)"));
		dialects.put("Cloudscape/Derby (Embedded)", new DatabaseDriver("Cloudscape/Derby (Embedded)", "org.apache.derby.jdbc.EmbeddedDriver", "jdbc:derby:<database_name>;create=true",
				new String[] { "org.hibernate.dialect.DerbyDialect" }, 512, "jdbc:derby:([^;]*)[;create=true]?"));
		dialects.put("Derby 10.7 (Embedded)", new DatabaseDriver("Derby 10.7 (Embedded)", "org.apache.derby.jdbc.EmbeddedDriver", "jdbc:derby:<database_name>;create=true",
				new String[] { "org.hibernate.dialect.DerbyDialect" }, 1024 * 1024 * 4, "jdbc:derby:([^;]*)[;create=true]?"));
		dialects.put("Cloudscape/Derby (Server)", new DatabaseDriver("Cloudscape/Derby (Server)", "com.ibm.db2.jcc.DB2Driver", "jdbc:derby:net://<host_name>:<port_number>/<database_name>",
				new String[] { "org.hibernate.dialect.DerbyDialect" }, 512, "jdbc:derby:net://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("Derby 10.7 (Server)", new DatabaseDriver("Derby 10.7 (Server)", "org.apache.derby.jdbc.ClientDriver", "jdbc:derby://<host_name>:<port_number>/<database_name>",
				new String[] { "org.hibernate.dialect.DerbyDialect" }, 1024 * 1024 * 4, "jdbc:derby://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("IBM Informix (Client)", new DatabaseDriver("IBM Informix (Client)", "com.informix.jdbc.IfxDriver",
				"jdbc:informix-sqli://<host_name>:<port_number>/<database_name>:INFORMIXSERVER=<server_name>", new String[] { "org.hibernate.dialect.InformixDialect" }, 2048,
				"jdbc:informix-sqli://([^:/]*)[:]?([^:/]*)/([^:/]*):INFORMIXSERVER=([^:/=]*)"));
		dialects.put("IBM Informix (Server)", new DatabaseDriver("IBM Informix (Server)", "com.informix.jdbc.IfxDriver", "jdbc:informix-direct://<database_name>",
				new String[] { "org.hibernate.dialect.InformixDialect" }, 2048, "jdbc:informix-direct://([^:/]*)"));
		dialects.put("Informix (DataDirect Connect Driver)", new DatabaseDriver("Informix (DataDirect Connect Driver)", "com.ddtek.jdbc.informix.InformixDriver",
				"jdbc:datadirect:informix://<host_name>:<port_number>;InformixServer=<server_name>;DatabaseName=<database_name>", new String[] { "org.hibernate.dialect.InformixDialect" }, 2048,
				"jdbc:datadirect:informix://([^:/]*)[:]?([^:/]*);InformixServer=([^:/]*);DatabaseName=([^:/]*)"));
		// Several entries pass an int array here instead of a single int. DatabaseDriver accepts
		// both forms, and filterDialects and getDatabaseType read the result through supportsType
		// and getParameterTypes.
		dialects.put("MS SQL Server (jTDS Driver)", new DatabaseDriver("MS SQL Server (jTDS Driver)", "net.sourceforge.jtds.jdbc.Driver", "jdbc:jtds:sqlserver://<host_name>:<port_number>/<database_name>",
				new String[] { "org.hibernate.dialect.SQLServerDialect" }, new int[] { 8, 2*1024*1024}, "jdbc:jtds:sqlserver://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("MS SQL Server (Microsoft Driver)", new DatabaseDriver("MS SQL Server (Microsoft Driver)", "com.microsoft.jdbc.sqlserver.SQLServerDriver",
				"jdbc:microsoft:sqlserver://<host_name>:<port_number>;DatabaseName=<database_name>", new String[] { "org.hibernate.dialect.SQLServerDialect" }, 8,
				"jdbc:microsoft:sqlserver://([^:/]*)[:]?([^:/]*);DatabaseName=([^:/=]*)"));
		dialects.put("MS SQL Server 2005 (Microsoft Driver)", new DatabaseDriver("MS SQL Server 2005 (Microsoft Driver)", "com.microsoft.sqlserver.jdbc.SQLServerDriver",
				"jdbc:sqlserver://<host_name>:<port_number>;DatabaseName=<database_name>",
				new String[] { "org.hibernate.dialect.SQLServerDialect" }, new int[] { 8, 2*1024*1024}, "jdbc:sqlserver://([^:/]*)[:]?([^:/]*);DatabaseName=([^:/]*)"));
		dialects.put("MS SQL Server (SequeLink Driver)", new DatabaseDriver("MS SQL Server (SequeLink Driver)", "com.merant.sequelink.jdbc.SequeLinkDriver",
				"jdbc:sequelink://<host_name>:<port_number>;DatabaseName=<database_name>", new String[] { "org.hibernate.dialect.SQLServerDialect" }, new int[] { 8, 2*1024*1024},
				"jdbc:sequelink://([^:/]*)[:]?([^:/]*);DatabaseName=([^:/]*)"));
		dialects.put("MS SQL Server (DataDirect Connect Driver)", new DatabaseDriver("MS SQL Server (DataDirect Connect Driver)", "com.ddtek.jdbc.sqlserver.SQLServerDriver",
				"jdbc:datadirect:sqlserver://<host_name>:<port_number>;DatabaseName=<database_name>",
				new String[] { "org.hibernate.dialect.SQLServerDialect" }, new int[] { 8, 2*1024*1024}, "jdbc:datadirect:sqlserver://([^:/]*)[:]?([^:/]*);DatabaseName=([^:/]*)"));
		dialects.put("MS SQL Server (WebSphere Connect Driver)", new DatabaseDriver("MS SQL Server (WebSphere Connect Driver)", "com.ibm.websphere.jdbc.sqlserver.SQLServerDriver",
				"jdbc:ibm:sqlserver://<host_name>:<port_number>;DatabaseName=<database_name>", new String[] { "org.hibernate.dialect.SQLServerDialect" }, new int[] { 8, 2*1024*1024},
				"jdbc:ibm:sqlserver://([^:/]*)[:]?([^:/]*);DatabaseName=([^:/]*)"));
		dialects.put("MS SQL Server (JSQL Driver)", new DatabaseDriver("MS SQL Server (JSQL Driver)", "com.jnetdirect.jsql.JSQLDriver", "jdbc:JSQLConnect://<host_name>:<port_number>/database=<database_name>",
				new String[] { "org.hibernate.dialect.SQLServerDialect" }, new int[] { 8, 2*1024*1024}, "jdbc:JSQLConnect://([^:/]*)[:]?([^:/]*)/database=([^:/=]*)"));
		dialects.put("MS SQL Server (JTURBO Driver)", new DatabaseDriver("MS SQL Server (JTURBO Driver)", "com.newatlanta.jturbo.driver.Driver", "jdbc:JTurbo://<host_name>:<port_number>/<database_name>",
				new String[] { "org.hibernate.dialect.SQLServerDialect" }, new int[] { 8, 2*1024*1024}, "jdbc:JTurbo://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		// In this template the database name comes before the host, so group 1 is the database,
		// group 2 the host and group 3 the port, unlike most entries.
		dialects.put("MS SQL Server (WebLogic Connect Driver)", new DatabaseDriver("MS SQL Server (WebLogic Connect Driver)", "weblogic.jdbc.mssqlserver4.Driver",
				"jdbc:weblogic:mssqlserver4:<database_name>@<host_name>:<port_number>", new String[] { "org.hibernate.dialect.SQLServerDialect" }, new int[] { 8, 2*1024*1024},
				"jdbc:weblogic:mssqlserver4:([^:/]*)@([^:/]*)[:]?([^:/]*)"));
		dialects.put("MySQL (Connector/J Driver)", new DatabaseDriver("MySQL (Connector/J Driver)", "com.mysql.jdbc.Driver", "jdbc:mysql://<host_name>:<port_number>/<database_name>", new String[] {
				"org.hibernate.dialect.MySQLDialect", "org.hibernate.dialect.MySQLInnoDBDialect", "org.hibernate.dialect.MySQLMyISAMDialect" }, 2, "jdbc:mysql://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("MySQL5 (Connector/J Driver)", new DatabaseDriver("MySQL5 (Connector/J Driver)", "com.mysql.jdbc.Driver", "jdbc:mysql://<host_name>:<port_number>/<database_name>", new String[] {
				"org.hibernate.dialect.MySQL5Dialect", "org.hibernate.dialect.MySQL5InnoDBDialect", "org.hibernate.dialect.MySQL5MyISAMDialect" }, new int[] { 2, 1024*1024*1 }, "jdbc:mysql://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("MariaDB", new DatabaseDriver("MariaDB", "org.mariadb.jdbc.Driver", "jdbc:mariadb://<host_name>:<port_number>/<database_name>", new String[]{
				"org.hibernate.dialect.MySQL5Dialect", "org.hibernate.dialect.MySQL5InnoDBDialect", "org.hibernate.dialect.MySQL5MyISAMDialect" }, 1024*1024*16, "jdbc:mariadb://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		// The Oracle thin patterns need both colons, with no optional port.
		// "jdbc:oracle:thin:@db:1521:orcl" yields "db", "1521" and "orcl".
		dialects.put("Oracle9i/10g (or above)", new DatabaseDriver("Oracle9i/10g (or above)", "oracle.jdbc.OracleDriver", "jdbc:oracle:thin:@<host_name>:<port_number>:<database_name>",
				new String[] { "org.hibernate.dialect.Oracle10gDialect", "org.hibernate.dialect.Oracle9iDialect", "org.hibernate.dialect.OracleDialect" }, 16, "jdbc:oracle:thin:@([^:/]*):([^:/]*):([^:/]*)"));
		dialects.put("Oracle8i (THIN JDBC Driver)", new DatabaseDriver("Oracle8i (THIN JDBC Driver)", "oracle.jdbc.driver.OracleDriver", "jdbc:oracle:thin:@<host_name>:<port_number>:<database_name>",
				new String[] { "org.hibernate.dialect.Oracle8iDialect" }, 16, "jdbc:oracle:thin:@([^:/]*):([^:/]*):([^:/]*)"));
		dialects.put("Oracle (DataDirect SequeLink Driver)", new DatabaseDriver("Oracle (DataDirect SequeLink Driver)", "com.ddtek.jdbc.oracle.OracleDriver",
				"jdbc:datadirect:oracle://<host_name>:<port_number>;ServiceName=<oracle_service_name>", new String[] { "org.hibernate.dialect.Oracle10gDialect", "org.hibernate.dialect.Oracle9iDialect",
						"org.hibernate.dialect.OracleDialect" }, 16, "jdbc:datadirect:oracle://([^:/]*)[:]?([^:/]*);ServiceName=([^:/]*)"));
		dialects.put("Sybase Adaptive Server Enterprise (jTDS Driver)", new DatabaseDriver("Sybase Adaptive Server Enterprise (jTDS Driver)", "net.sourceforge.jtds.jdbc.Driver",
				"jdbc:jtds:sybase://<host_name>:<port_number>/<database_name>", new String[] { "org.hibernate.dialect.Sybase11Dialect", "org.hibernate.dialect.SybaseDialect" }, 64,
				"jdbc:jtds:sybase://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("Sybase Adaptive Server Enterprise (jConnect Driver)", new DatabaseDriver("Sybase Adaptive Server Enterprise (jConnect Driver)", "com.sybase.jdbc3.jdbc.SybDriver",
				"jdbc:sybase:Tds:<host_name>:<port_number>/<database_name>", new String[] { "org.hibernate.dialect.Sybase11Dialect", "org.hibernate.dialect.SybaseDialect" }, 64,
				"jdbc:sybase:Tds:([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("Sybase (DataDirect Driver)", new DatabaseDriver("Sybase (DataDirect Driver)", "com.ddtek.jdbc.sybase.SybaseDriver",
				"jdbc:datadirect:sybase://<host_name>:<port_number>;DatabaseName=<database_name>", new String[] { "org.hibernate.dialect.Sybase11Dialect", "org.hibernate.dialect.SybaseDialect" }, 64,
				"jdbc:datadirect:sybase://([^:/]*)[:]?([^:/]*);DatabaseName=([^:/]*)"));
		dialects.put("Sybase SQL Anywhere (jConnect Driver)", new DatabaseDriver("Sybase SQL Anywhere (jConnect Driver)", "com.sybase.jdbc3.jdbc.SybDriver",
				"jdbc:sybase:Tds:<host_name>:<port_number>/<database_name>", new String[] { "org.hibernate.dialect.SybaseAnywhereDialect" }, 64 * 2, "jdbc:sybase:Tds:([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("Firebird", new DatabaseDriver("Firebird", "org.firebirdsql.jdbc.FBDriver", "jdbc:firebirdsql://<host_name>:<port_number>/<database_filepath>",
				new String[] { "org.hibernate.dialect.FirebirdDialect" }, 1024 * 16, "jdbc:firebirdsql://([^:/]*)[:]?([^:/]*)/(.*)"));
		dialects.put("FrontBase", new DatabaseDriver("FrontBase", "com.frontbase.jdbc.FBJDriver", "jdbc:FrontBase://<host_name>/<database_name>", new String[] { "org.hibernate.dialect.FrontBaseDialect" },
				1024 * 64, "jdbc:FrontBase://([^:/]*)/(.*)"));
		dialects.put("PostgreSQL", new DatabaseDriver("PostgreSQL", "org.postgresql.Driver", "jdbc:postgresql://<host_name>:<port_number>/<database_name>",
				new String[] { "org.hibernate.dialect.PostgreSQLDialect" }, 256, "jdbc:postgresql://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("Ingres", new DatabaseDriver("Ingres", "com.ingres.jdbc.IngresDriver", "jdbc:ingres://<host_name>:<port_number>/<database_name>", new String[] { "org.hibernate.dialect.IngresDialect",
				"org.hibernate.dialect.Ingres9Dialect", "org.hibernate.dialect.Ingres10Dialect" }, new int[]{1024 * 4, 1024*1024*8}, "jdbc:ingres://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		// The port group also excludes ';', so it stops before the ";databaseName=" part of the
		// URL.
		dialects.put("OpenEdge", new DatabaseDriver("OpenEdge", "com.ddtek.jdbc.openedge.OpenEdgeDriver", "jdbc:datadirect:openedge://<host_name>:<port_number>;databaseName=<database_name>",
				new String[] { "org.hibernate.dialect.ProgressDialect" }, 1024 * 8, "jdbc:datadirect:openedge://([^:/]*)[:]?([^:/;]*);databaseName=([^:/]*)"));
		// OpenBase is the one entry given an empty dialect array, so no Hibernate dialect class is
		// offered for it.
		dialects.put("OpenBase", new DatabaseDriver("OpenBase", "com.openbase.jdbc.ObDriver", "jdbc:openbase://<host_name>/<database_name>", new String[0], 1024 * 32, "jdbc:openbase://([^:/]*)/([^:/]*)"));
		dialects.put("InterSystems Cache", new DatabaseDriver("InterSystems Cache", "com.intersys.jdbc.CacheDriver", "jdbc:Cache://<host_name>:<port_number>/<database_name>",
				new String[] { "org.hibernate.dialect.Cache71Dialect" }, 1024 * 128, "jdbc:Cache://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
		dialects.put("SQLite", new DatabaseDriver("SQLite", "org.sqlite.JDBC", "jdbc:sqlite:<database_name>",
				new String[] { "org.hibernate.dialect.SQLiteDialect" }, 1024 * 256, "jdbc:sqlite:([^:/]*)"));
		dialects.put("H2", new DatabaseDriver("H2", "org.h2.Driver", "jdbc:h2:<database_name>",
				new String[] { "org.hibernate.dialect.H2Dialect" }, 1024 * 512, "jdbc:h2:([^:/]*)"));
		dialects.put("Redshift", new DatabaseDriver("Redshift", "com.amazon.redshift.jdbc41.Driver", "jdbc:redshift://<host_name>:<port_number>/<database_name>",
				new String[] { "org.hibernate.dialect.RedshiftDialect" }, 1024*1024*32, "jdbc:redshift://([^:/]*)[:]?([^:/]*)/([^:/]*)"));
	}

	public String getJdkHome() {
		return jdkHome;
	}

	/**
	 * Accepts either the JDK root or its bin directory; a bin directory is reduced to the root.
	 * @param jdkHome
	 */
	public void setJdkHome(String jdkHome) {
		// On a Unix-like platform an absolute path is stored exactly as given, with no trailing
		// separator added and no bin stripping. A null argument fails here or at the endsWith
		// check below.
		if (PlatformInfo.isUnixLike() && (jdkHome.startsWith("/") || jdkHome.startsWith("\\"))) {
			this.jdkHome = jdkHome;
			return;
		}
		String separator = File.separator;
		// A trailing separator is added first so that the file paths below and the "bin" +
		// separator suffix test line up.
		if (!jdkHome.endsWith(File.separator)) {
			jdkHome += separator;
		}
		// If bin/javac.exe is found beneath the path, the path is already the JDK root and is
		// kept, now with the trailing separator.
		File javac = new File(jdkHome + "bin" + separator + "javac.exe");
		if (javac.exists()) {
			this.jdkHome = jdkHome;
		} else {
			javac = new File(jdkHome + "javac.exe");
			// If javac.exe sits directly in a folder ending in bin, the path is cut back to its
			// parent. "C:\jdk\bin" becomes "C:\jdk\bin\", and removing 3 + 1 characters leaves
			// "C:\jdk\".
			if (javac.exists() && jdkHome.endsWith("bin" + separator)) {
				this.jdkHome = jdkHome.substring(0, jdkHome.length() - 3 - separator.length());
			} else {
				// When no javac.exe is found either way, the path is still stored, with the added
				// separator.
				this.jdkHome = jdkHome;
			}
		}
	}

	public String getWorkDir() {
		return workDir;
	}

	public void setWorkDir(String workDir) {
		this.workDir = workDir;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	/**
	 * The default database's connection copied into the top-level fields. The field pairings mirror
	 * how HibernateSettingsIO writes them: url holds the dialect, password the driver classpath,
	 * host the URL, catalog the password, schema the user name, username the driver class and
	 * workDir the driver name.
	 */
	public void setDefaultConnection(JDBCConnectionSetting conn) {
		// After this call, getDialect, getDriverFiles, getConnectionUrl, getDriverClass and
		// getDriver read these values back through the aliases. Because the connection's password
		// and user name go into catalog and schema, getEffectiveCatalog and getEffectiveSchema
		// return them unless an override is set.
		setUrl(conn.getDialect());
		setPassword(conn.getDriverFiles());
		setHost(conn.getConnectionURL());
		setCatalog(conn.getPassword());
		setSchema(conn.getUserName());
		setUsername(conn.getDriverClass());
		setWorkDir(conn.getDriver());
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return true if enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	// The connection's names for the fields above, paired as HibernateSettingsIO stores them.
	public String getDialect() { return getUrl(); }
	/**
	 * Same value as getDialect and getUrl.
	 */
	public String getDialectName() { return getDialect(); }
	public void setDialect(String dialect) { setUrl(dialect); }
	public String getDriver() { return getWorkDir(); }
	public void setDriver(String driver) { setWorkDir(driver); }
	public String getDriverClass() { return getUsername(); }
	public void setDriverClass(String driverClass) { setUsername(driverClass); }
	public String getDriverFiles() { return getPassword(); }
	public void setDriverFiles(String driverFiles) { setPassword(driverFiles); }
	public String getConnectionUrl() { return getHost(); }
	public void setConnectionUrl(String connectionUrl) { setHost(connectionUrl); }
	/**
	 * There is no matching getUserName; the value is read back through getSchema or
	 * getEffectiveSchema.
	 */
	public void setUserName(String userName) { setSchema(userName); }

	/**
	 * @return a copy of all known drivers
	 */
	public Hashtable getDialects() {
		return new OrderedHashtable(dialects);
	}

	/**
	 * Builds a new table holding only the drivers whose supportsType(type) is true, visited in the
	 * key enumeration order of dialects. The result is empty when no driver matches, and the
	 * stored table is left as it was.
	 */
	public Hashtable<Object, DatabaseDriver> filterDialects(int type) {
		Hashtable h = new OrderedHashtable();
		for (Enumeration e = dialects.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			DatabaseDriver d = dialects.get(key);
			if (d.supportsType(type)) {
				h.put(key, d);
			}
		}
		return h;
	}

	public String getDefaultDriverName() {
		// Must equal a key put in initDialects exactly; getDatabaseType looks this name up and
		// falls back to 0 if it is absent.
		return "HSQLDB (In-process)";
	}

	public JDBCSettings getJdbcSettings() {
		return jdbcSettings;
	}

	public JDBCSettings getConnectionProvider() {
		return getJdbcSettings();
	}

	/**
	 * Replacing the object also changes what getDbOptions, getConnectionProvider and getJdbcConfig
	 * return.
	 */
	public void setJdbcSettings(JDBCSettings jdbcSettings) {
		this.jdbcSettings = jdbcSettings;
	}

	/**
	 * @return true if auto detect is enabled
	 */
	public boolean isAutoDetect() {
		return autoDetect;
	}

	public void setAutoDetect(boolean autoDetect) {
		this.autoDetect = autoDetect;
	}

	public boolean isUseDefault() {
		return useDefault;
	}

	public void setUseDefault(boolean useDefault) {
		this.useDefault = useDefault;
	}

	public boolean isFormatSql() {
		return formatSql;
	}

	public void setFormatSql(boolean formatSql) {
		this.formatSql = formatSql;
	}

	public boolean isGenerateDdl() {
		return generateDdl;
	}

	public void setGenerateDdl(boolean generateDdl) {
		this.generateDdl = generateDdl;
	}

	public boolean isUseBundled() {
		return useBundled;
	}

	public void setUseBundled(boolean useBundled) {
		this.useBundled = useBundled;
	}

	public boolean isUseAnnotations() {
		return useAnnotations;
	}

	public void setUseAnnotations(boolean useAnnotations) {
		this.useAnnotations = useAnnotations;
	}

    /**
     * Returns the raw stored value: -1 until set, and possibly 0, which only resolveJavaVersion
     * interprets.
     */
    public int getJavaVersion() {
    	return javaVersion;
    }
	
	/**
	 * @return the java version; a stored value of 0 is derived from the application configuration
	 */
    public int resolveJavaVersion() {
    	// Only a stored 0 is looked up. Any other value, including the initial -1, is returned
    	// unchanged.
    	int out = javaVersion;
    	if (out == 0) {
    		// Code 0 resolves to 1 and code 1 resolves to 2. Any other code matches no case, so
    		// the result stays 0.
    		switch (AppConfig.getInstance().getGenerationOptions().getJavaVersionCode()) {
    		case '\0':
    			out = 1;
    			break;
    		case '\1':
    			out = 2;
    			break;
    		}
    	}
    	return out;
    }

    public void setJavaVersion(int javaVersion) {
    	this.javaVersion = javaVersion;
    }

	public int getQueryTimeout() {
		return queryTimeout;
	}
	
	public void setQueryTimeout(int queryTimeout) {
		this.queryTimeout = queryTimeout;
	}

	public int getPoolSize() {
		return poolSize;
	}

	public void setPoolSize(int poolSize) {
		this.poolSize = poolSize;
	}

	public String getSetImpl() {
		return setImpl;
	}

	public void setSetImpl(String setImpl) {
		this.setImpl = setImpl;
	}

	public String getHashSetImpl() {
		return hashSetImpl;
	}

	public void setHashSetImpl(String hashSetImpl) {
		this.hashSetImpl = hashSetImpl;
	}

	public String getListImpl() {
		return listImpl;
	}

	public void setListImpl(String listImpl) {
		this.listImpl = listImpl;
	}

	public String getMapImpl() {
		return mapImpl;
	}

	public void setMapImpl(String mapImpl) {
		this.mapImpl = mapImpl;
	}

	public void setHostOverride(String hostOverride) {
		this.hostOverride = hostOverride;
	}

	public void setSchemaOverride(String schemaOverride) {
		this.schemaOverride = schemaOverride;
	}
	
	public void setCatalogOverride(String catalogOverride) {
		this.catalogOverride = catalogOverride;
	}

	public String getEffectiveHost() {
		// Only null falls back to host, so an override of "" still wins and yields "". The same
		// rule holds for schema and catalog below.
		return hostOverride != null ? hostOverride : host;
	}

	public String getEffectiveSchema() {
		return schemaOverride != null ? schemaOverride : schema;
	}

	public String getEffectiveCatalog() {
		return catalogOverride != null ? catalogOverride : catalog;
	}

	public String getInstrumentTaskClass() {
		return instrumentTaskClass;
	}

	public void setInstrumentTaskClass(String instrumentTaskClass) {
		this.instrumentTaskClass = instrumentTaskClass;
	}

	// The Java generator's options, as the code writers read them. Nothing in the tree sets them
	// yet, so each keeps its default: the optional outputs are off.
	private boolean generateIndexPage;
	private boolean generateTestData;
	private boolean generateWebXml;
	private boolean generateServlet;
	private boolean templateMode;
	private boolean enabledTemplate;
	/**
	 * These two start true while the other generator options start false or 0, and no setter is
	 * declared for any of them.
	 */
	private boolean defaultWriter = true;
	private boolean supported = true;
	private int mode;
	private int kindCode;

	public boolean isGenerateIndexPage() {
		return generateIndexPage;
	}

	public boolean isGenerateTestData() {
		return generateTestData;
	}

	/** Whether the web.xml filter declaration is written. */
	public boolean isGenerateWebXml() {
		return generateWebXml;
	}

	public boolean isGenerateServlet() {
		return generateServlet;
	}

	public boolean isTemplateMode() {
		return templateMode;
	}

	public boolean isEnabledTemplate() {
		return enabledTemplate;
	}

	public boolean isDefaultWriter() {
		return defaultWriter;
	}

	public boolean isSupported() {
		return supported;
	}

	/** The request-wrapping mode of the generated filter; 2 turns wrapping off. */
	public int getMode() {
		// Starts at 0, not 2, so wrapping is not turned off by default.
		return mode;
	}

	/** The code of the kind of output the database checks are chosen for. */
	public int getKindCode() {
		// Starts at 0 and has no setter.
		return kindCode;
	}

	/** The Hibernate dialect class of the connection. */
	public String getDialectClassName() {
		// Reads the url field, where setDialect and setDefaultConnection put the dialect.
		return getDialect();
	}

	/** The class of the Ant task that instruments the classes for lazy properties. */
	public String getDefaultSetClassName() {
		// Reads instrumentTaskClass, so it follows setInstrumentTaskClass and otherwise returns
		// the javassist InstrumentTask class name.
		return getInstrumentTaskClass();
	}

	public JDBCSettings getJdbcConfig() {
		return getJdbcSettings();
	}

	/** The class that implements a set or collection member of a generated class. */
	public String getName() {
		// Reads setImpl (default java.util.HashSet); hashSetImpl is not consulted here.
		return getSetImpl();
	}

	/** The class that implements a list member of a generated class. */
	public String getCollectionType() {
		// Reads listImpl, java.util.ArrayList unless setListImpl changed it.
		return getListImpl();
	}

	/** The class that implements a map member of a generated class. */
	public String getCollectionImplementation() {
		// Reads mapImpl, java.util.HashMap unless setMapImpl changed it.
		return getMapImpl();
	}

	/** The database type (DataType2.DB_TYPES) of the default driver. */
	public int getDatabaseType() {
		// Looks up the driver stored under the default driver name. If that name is missing from
		// the table, the method returns 0 instead of failing.
		DatabaseDriver driver = dialects.get(getDefaultDriverName());
		// Uses only the first entry of getParameterTypes; any further values, as in the int-array
		// entries, are ignored here.
		return driver == null ? 0 : driver.getParameterTypes()[0];
	}
}
