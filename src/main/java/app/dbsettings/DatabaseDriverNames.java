/*
 * Holds fixed strings for configuring database access from Java: display labels for the supported
 * JDBC drivers, fully qualified Hibernate dialect class names, JDBC driver class names, and two
 * Hibernate instrument task class names. Nothing here ties a label to its driver class or dialect;
 * each group is a separate flat set of constants. The dialect names are also collected into one
 * array, which is the only value built from other constants. Every value is a plain string
 * literal, so the interface compiles and loads without Hibernate or any JDBC driver on the
 * classpath.
 */
package app.dbsettings;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers below add
 * nothing. A class that implements this interface can use every constant without qualifying it.
 * Each String constant here is a compile-time constant that the Java compiler copies into the
 * classes that use it, so changing a value needs those classes recompiled too.
 */
public interface DatabaseDriverNames {

    /**
     * DB2 choices differ only in the driver named in parentheses; each label is a distinct string,
     * so code comparing labels sees five separate DB2 options.
     */
    public static final String DB2AppDriverLabel = "DB2 (App Driver)";
    public static final String DB2NetDriverLabel = "DB2 (Net Driver)";
    public static final String DB2Type4DriverLabel = "DB2 (Type 4 Driver)";
    public static final String DB2As400DriverLabel = "DB2 (AS/400 Toolbox for Java JDBC Driver)";
    public static final String DB2DataDirectDriverLabel = "DB2 (DataDirect Connect Driver)";
    /**
     * Embedded and server use are offered as separate labels, and Derby 10.7 has its own pair
     * beside the generic Cloudscape/Derby pair.
     */
    public static final String CloudscapeDerbyEmbeddedLabel = "Cloudscape/Derby (Embedded)";
    public static final String Derby107EmbeddedLabel = "Derby 10.7 (Embedded)";
    public static final String CloudscapeDerbyServerLabel = "Cloudscape/Derby (Server)";
    public static final String Derby107ServerLabel = "Derby 10.7 (Server)";
    public static final String FirebirdLabel = "Firebird";
    public static final String FrontBaseLabel = "FrontBase";
    public static final String InformixClientLabel = "IBM Informix (Client)";
    public static final String InformixServerLabel = "IBM Informix (Server)";
    public static final String InformixDataDirectLabel = "Informix (DataDirect Connect Driver)";
    /**
     * Both HSQLDB labels exist, but only one HSQLDB driver class constant is declared below, so
     * in-process and server use share that class name.
     */
    public static final String HsqldbInProcessLabel = "HSQLDB (In-process)";
    public static final String HsqldbServerLabel = "HSQLDB (Server)";
    public static final String InterbaseLabel = "Interbase";
    public static final String MckoiSqlLabel = "Mckoi SQL";
    /**
     * The MS SQL Server labels are told apart only by the driver in parentheses, and the 2005
     * label is its own entry.
     */
    public static final String MsSqlDataDirectLabel = "MS SQL Server (DataDirect Connect Driver)";
    public static final String MsSqlSequeLinkLabel = "MS SQL Server (SequeLink Driver)";
    public static final String MsSqlJtdsLabel = "MS SQL Server (jTDS Driver)";
    public static final String MsSqlMicrosoftLabel = "MS SQL Server (Microsoft Driver)";
    public static final String MsSql2005MicrosoftLabel = "MS SQL Server 2005 (Microsoft Driver)";
    public static final String MsSqlWebSphereLabel = "MS SQL Server (WebSphere Connect Driver)";
    public static final String MsSqlJsqlLabel = "MS SQL Server (JSQL Driver)";
    public static final String MsSqlJturboLabel = "MS SQL Server (JTURBO Driver)";
    public static final String MsSqlWebLogicLabel = "MS SQL Server (WebLogic Connect Driver)";
    /**
     * The MySQL labels name the same Connector/J driver; only one MySQL driver class constant is
     * declared below.
     */
    public static final String MySqlConnectorJLabel = "MySQL (Connector/J Driver)";
    public static final String MySql5ConnectorJLabel = "MySQL5 (Connector/J Driver)";
    public static final String MariaDbLabel = "MariaDB";
    /**
     * The Oracle9i label covers 10g and later versions too, as its text says.
     */
    public static final String Oracle8iThinLabel = "Oracle8i (THIN JDBC Driver)";
    public static final String Oracle9iOrAboveLabel = "Oracle9i/10g (or above)";
    public static final String OracleSequeLinkLabel = "Oracle (DataDirect SequeLink Driver)";
    public static final String PointBaseLabel = "PointBase";
    public static final String PostgreSqlLabel = "PostgreSQL";
    public static final String SapDbLabel = "SAP DB";
    /**
     * jConnect is named both for Adaptive Server Enterprise and for SQL Anywhere, while jTDS
     * appears only for Adaptive Server Enterprise among the Sybase labels.
     */
    public static final String SybaseAseJConnectLabel = "Sybase Adaptive Server Enterprise (jConnect Driver)";
    public static final String SybaseAseJtdsLabel = "Sybase Adaptive Server Enterprise (jTDS Driver)";
    public static final String SybaseSqlAnywhereJConnectLabel = "Sybase SQL Anywhere (jConnect Driver)";
    public static final String SybaseDataDirectLabel = "Sybase (DataDirect Driver)";
    public static final String IngresLabel = "Ingres";
    public static final String OpenEdgeLabel = "OpenEdge";
    public static final String RedshiftLabel = "Redshift";
    public static final String JdbcOdbcBridgeLabel = "JDBC-ODBC Bridge";
    public static final String OpenBaseLabel = "OpenBase";
    public static final String InterSystemsCacheLabel = "InterSystems Cache";
    public static final String SqliteLabel = "SQLite";
    public static final String H2Label = "H2";
    /**
     * Dialect names are stored as fully qualified class names in the org.hibernate.dialect
     * package, as strings, so no Hibernate class is referenced at compile time.
     */
    public static final String HibernateHsqlDialect = "org.hibernate.dialect.HSQLDialect";
    public static final String HibernatePostgreSqlDialect = "org.hibernate.dialect.PostgreSQLDialect";
    public static final String HibernateDb2Dialect = "org.hibernate.dialect.DB2Dialect";
    public static final String HibernateDb2390Dialect = "org.hibernate.dialect.DB2390Dialect";
    public static final String HibernateDb2400Dialect = "org.hibernate.dialect.DB2400Dialect";
    public static final String HibernateDerbyDialect = "org.hibernate.dialect.DerbyDialect";
    public static final String HibernateFirebirdDialect = "org.hibernate.dialect.FirebirdDialect";
    public static final String HibernateFrontBaseDialect = "org.hibernate.dialect.FrontBaseDialect";
    public static final String HibernateInformixDialect = "org.hibernate.dialect.InformixDialect";
    public static final String HibernateIngresDialect = "org.hibernate.dialect.IngresDialect";
    /**
     * Ingres has three dialect names: an unversioned one and the 9 and 10 variants.
     */
    public static final String HibernateIngres9Dialect = "org.hibernate.dialect.Ingres9Dialect";
    public static final String HibernateIngres10Dialect = "org.hibernate.dialect.Ingres10Dialect";
    public static final String HibernateInterbaseDialect = "org.hibernate.dialect.InterbaseDialect";
    /**
     * Each MySQL dialect comes as a base name plus InnoDB and MyISAM variants, and the same three
     * again for MySQL5.
     */
    public static final String HibernateMySqlDialect = "org.hibernate.dialect.MySQLDialect";
    public static final String HibernateMySqlInnoDbDialect = "org.hibernate.dialect.MySQLInnoDBDialect";
    public static final String HibernateMySqlMyIsamDialect = "org.hibernate.dialect.MySQLMyISAMDialect";
    public static final String HibernateMySql5Dialect = "org.hibernate.dialect.MySQL5Dialect";
    public static final String HibernateMySql5InnoDbDialect = "org.hibernate.dialect.MySQL5InnoDBDialect";
    public static final String HibernateMySql5MyIsamDialect = "org.hibernate.dialect.MySQL5MyISAMDialect";
    /**
     * The Oracle dialect constants run from the unversioned name through 8i, 9, 9i and 10g.
     */
    public static final String HibernateOracleDialect = "org.hibernate.dialect.OracleDialect";
    public static final String HibernateOracle8iDialect = "org.hibernate.dialect.Oracle8iDialect";
    public static final String HibernateOracle9Dialect = "org.hibernate.dialect.Oracle9Dialect";
    public static final String HibernateOracle9iDialect = "org.hibernate.dialect.Oracle9iDialect";
    public static final String HibernateOracle10gDialect = "org.hibernate.dialect.Oracle10gDialect";
    public static final String HibernateSybaseDialect = "org.hibernate.dialect.SybaseDialect";
    public static final String HibernateSybase11Dialect = "org.hibernate.dialect.Sybase11Dialect";
    public static final String HibernateSybaseAnywhereDialect = "org.hibernate.dialect.SybaseAnywhereDialect";
    public static final String HibernateMckoiDialect = "org.hibernate.dialect.MckoiDialect";
    public static final String HibernateSapDbDialect = "org.hibernate.dialect.SAPDBDialect";
    public static final String HibernateSqlServerDialect = "org.hibernate.dialect.SQLServerDialect";
    public static final String HibernatePointbaseDialect = "org.hibernate.dialect.PointbaseDialect";
    public static final String HibernateProgressDialect = "org.hibernate.dialect.ProgressDialect";
    public static final String HibernateCache71Dialect = "org.hibernate.dialect.Cache71Dialect";
    public static final String HibernateSqliteDialect = "org.hibernate.dialect.SQLiteDialect";
    public static final String HibernateH2Dialect = "org.hibernate.dialect.H2Dialect";
    public static final String HibernateRedshiftDialect = "org.hibernate.dialect.RedshiftDialect";
    /**
     * The generic dialect is the last entry of the array below.
     */
    public static final String HibernateGenericDialect = "org.hibernate.dialect.GenericDialect";
    /**
     * The array is listed by hand from the constants above, so a new dialect constant appears here
     * only if it is also added to this list; the Oracle8i, Oracle9i, Oracle10g, MySQL5, MySQL5
     * InnoDB, MySQL5 MyISAM and Redshift constants are not in it. Its order is the order written
     * here. Only the array reference is final.
     */
    public static final String[] HibernateDialectNames = {
            HibernateHsqlDialect, HibernatePostgreSqlDialect, HibernateDb2Dialect,
            HibernateDb2390Dialect, HibernateDb2400Dialect, HibernateDerbyDialect,
            HibernateFirebirdDialect, HibernateFrontBaseDialect, HibernateInformixDialect, HibernateIngresDialect,
            HibernateIngres9Dialect, HibernateIngres10Dialect, HibernateMySqlDialect, HibernateMySqlInnoDbDialect, HibernateMySqlMyIsamDialect,
            HibernateOracleDialect, HibernateOracle9Dialect, HibernateSybaseDialect, HibernateSybaseDialect, HibernateSybase11Dialect,
            HibernateSybaseAnywhereDialect, HibernateMckoiDialect, HibernateSapDbDialect, HibernateSqlServerDialect, HibernateInterbaseDialect,
            HibernatePointbaseDialect, HibernateProgressDialect, HibernateCache71Dialect,
            HibernateSqliteDialect, HibernateH2Dialect, HibernateGenericDialect
    };
    /**
     * Driver class names are case-sensitive strings; the uppercase "COM" prefix of the two DB2 App
     * and Net driver packages is part of the exact class name.
     */
    public static final String DB2AppDriverClass = "COM.ibm.db2.jdbc.app.DB2Driver";
    public static final String DB2NetDriverClass = "COM.ibm.db2.jdbc.net.DB2Driver";
    /**
     * This value is identical to DB2JccAltDriverClass, so both constants name the same class.
     */
    public static final String DB2JccDriverClass = "com.ibm.db2.jcc.DB2Driver";
    public static final String As400JdbcDriverClass = "com.ibm.as400.access.AS400JDBCDriver";
    public static final String DB2DataDirectDriverClass = "com.ddtek.jdbc.db2.DB2Driver";
    /**
     * The Derby embedded and client driver classes sit in the same org.apache.derby.jdbc package
     * and differ only in class name.
     */
    public static final String DerbyEmbeddedDriverClass = "org.apache.derby.jdbc.EmbeddedDriver";
    public static final String DB2JccAltDriverClass = "com.ibm.db2.jcc.DB2Driver";
    public static final String DerbyClientDriverClass = "org.apache.derby.jdbc.ClientDriver";
    public static final String FirebirdDriverClass = "org.firebirdsql.jdbc.FBDriver";
    public static final String FrontBaseDriverClass = "com.frontbase.jdbc.FBJDriver";
    public static final String InformixDriverClass = "com.informix.jdbc.IfxDriver";
    public static final String InformixDataDirectDriverClass = "com.ddtek.jdbc.informix.InformixDriver";
    public static final String HsqldbDriverClass = "org.hsqldb.jdbcDriver";
    public static final String InterbaseDriverClass = "interbase.interclient.Driver";
    public static final String MckoiDriverClass = "com.mckoi.JDBCDriver";
    /**
     * This one SequeLink class name is the only SequeLink driver constant, though both an MS SQL
     * Server and an Oracle label mention SequeLink.
     */
    public static final String SequeLinkDriverClass = "com.merant.sequelink.jdbc.SequeLinkDriver";
    public static final String MsSqlDataDirectDriverClass = "com.ddtek.jdbc.sqlserver.SQLServerDriver";
    /**
     * This one jTDS class name is the only jTDS constant, though both an MS SQL Server and a
     * Sybase label mention jTDS.
     */
    public static final String JtdsDriverClass = "net.sourceforge.jtds.jdbc.Driver";
    /**
     * The two Microsoft driver classes differ in package: com.microsoft.jdbc.sqlserver here and
     * com.microsoft.sqlserver.jdbc for the 2005 driver.
     */
    public static final String MsSqlMicrosoftDriverClass = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
    public static final String MsSql2005MicrosoftDriverClass = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
    public static final String MsSqlWebSphereDriverClass = "com.ibm.websphere.jdbc.sqlserver.SQLServerDriver";
    public static final String MsSqlJsqlDriverClass = "com.jnetdirect.jsql.JSQLDriver";
    public static final String MsSqlJturboDriverClass = "com.newatlanta.jturbo.driver.Driver";
    public static final String MsSqlWebLogicDriverClass = "weblogic.jdbc.mssqlserver4.Driver";
    public static final String MySqlDriverClass = "com.mysql.jdbc.Driver";
    public static final String MariaDbDriverClass = "org.mariadb.jdbc.Driver";
    /**
     * The two Oracle class names differ only in package: oracle.jdbc.driver here, oracle.jdbc in
     * the next constant.
     */
    public static final String OracleThinDriverClass = "oracle.jdbc.driver.OracleDriver";
    public static final String Oracle8iDriverClass = "oracle.jdbc.OracleDriver";
    public static final String OracleDataDirectDriverClass = "com.ddtek.jdbc.oracle.OracleDriver";
    public static final String PointBaseDriverClass = "com.pointbase.jdbc.jdbcUniversalDriver";
    public static final String PostgreSqlDriverClass = "org.postgresql.Driver";
    public static final String SapDbDriverClass = "com.sap.dbtech.jdbc.DriverSapDB";
    /**
     * The jConnect class name includes the jdbc3 package segment, so it names that specific driver
     * package.
     */
    public static final String SybaseJConnectDriverClass = "com.sybase.jdbc3.jdbc.SybDriver";
    public static final String SybaseDataDirectDriverClass = "com.ddtek.jdbc.sybase.SybaseDriver";
    public static final String IngresDriverClass = "com.ingres.jdbc.IngresDriver";
    /**
     * The DataDirect drivers all live under com.ddtek.jdbc, each in its own subpackage per
     * database.
     */
    public static final String OpenEdgeDriverClass = "com.ddtek.jdbc.openedge.OpenEdgeDriver";
    public static final String JdbcOdbcDriverClass = "sun.jdbc.odbc.JdbcOdbcDriver";
    public static final String OpenBaseDriverClass = "com.openbase.jdbc.ObDriver";
    public static final String CacheDriverClass = "com.intersys.jdbc.CacheDriver";
    public static final String SqliteDriverClass = "org.sqlite.JDBC";
    public static final String H2DriverClass = "org.h2.Driver";
    /**
     * The Redshift class name includes the jdbc41 package segment.
     */
    public static final String RedshiftDriverClass = "com.amazon.redshift.jdbc41.Driver";

    /**
     * Two instrument task class names are kept, one in the cglib package and one in the javassist
     * package, stored as strings like the rest.
     */
    public static final String HibernateCglibInstrumentTask = "org.hibernate.tool.instrument.cglib.InstrumentTask";
    public static final String HibernateJavassistInstrumentTask = "org.hibernate.tool.instrument.javassist.InstrumentTask";
}
