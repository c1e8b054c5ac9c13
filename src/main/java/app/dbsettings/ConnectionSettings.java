package app.dbsettings;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import v.zn.PhpAdapterSet;

/**
 * Class storing the (PHP) DBC settings for generting PHPP code. 
 */
public class ConnectionSettings {

	private final OptionsFile phpOptions = new OptionsFile();

	/** The PHP generator's database options, kept in the project's phpdboptions.xml. */
	public OptionsFile getPhpOptions() {
		return phpOptions;
	}


	private String dns;
	private String dialect = "";
	private String adapterPath = "";
	private String adapterDriver = "";
	private String adapterClass = "";
	/**
	 * Keyed by display name; getDriversForFramework filters this table by supported type.
	 */
	private Hashtable<String, DatabaseDriver> drivers;
	private PhpAdapterSet settingsStore = new PhpAdapterSet();
	private static final String DEFAULT_SRC_FOLDER = "classes";
	private static final String DEFAULT_COMPILED_FOLDER = "compiled";
	private String srcFolder = DEFAULT_SRC_FOLDER;
	private String compiledFolder = DEFAULT_COMPILED_FOLDER;
	private boolean autoFlush = false;
	private boolean quoteIdentifier = true;
	/**
	 * Framework type matched against each driver's parameter types in getDriversForFramework.
	 */
	private int framework = 1;
	
	public ConnectionSettings() {
		initDrivers();
	}

	/**
	 * @return Returns the autoFlush.
	 */
	public boolean isAutoFlush() {
		return autoFlush;
	}
	/**
	 * @param autoFlush The autoFlush to set.
	 */
	public void setAutoFlush(boolean autoFlush) {
		this.autoFlush = autoFlush;
	}
	/**
	 * @return Returns the compiledFolder.
	 */
	public String getCompiledFolder() {
		return compiledFolder;
	}
	/**
	 * @param compiledFolder The compiledFolder to set.
	 */
	public void setCompiledFolder(String compiledFolder) {
		this.compiledFolder = compiledFolder;
	}
	/**
	 * @return Returns the srcFolder.
	 */
	public String getSrcFolder() {
		return srcFolder;
	}
	/**
	 * @param srcFolder The srcFolder to set.
	 */
	public void setSrcFolder(String srcFolder) {
		this.srcFolder = srcFolder;
	}
	
	
	public int getFramework() {
		return framework;
	}

	public void setFramework(int framework) {
		this.framework = framework;
	}

	/**
	 * @return Returns the quoteIdentifier.
	 */
	public boolean isQuoteIdentifier() {
		return quoteIdentifier;
	}
	/**
	 * @param quoteIdentifier The quoteIdentifier to set.
	 */
	public void setQuoteIdentifier(boolean quoteIdentifier) {
		this.quoteIdentifier = quoteIdentifier;
	}
	
	/**
	 * Fills the driver table; put replaces on equal keys, so each entry needs a distinct key to
	 * survive.
	 */
	private void initDrivers() {

		drivers = new Hashtable<String, DatabaseDriver>();

		// This entry's type list holds only 2.
		DatabaseDriver driver = new DatabaseDriver(
				"MySQL (Connector/J Driver)",
				"com.mysql.jdbc.Driver",
				"mysql://<username>:<password>@<host_name>:<port_number>/<database_name>",
				new String[] { 
					DatabaseNames.MYSQL_DIALECT,
					DatabaseNames.MYSQL_INNODB_DIALECT,
					DatabaseNames.MYSQL_MYISAM_DIALECT 
				}, new int[] { 2 }, 
				"mysql://([^:/@]*)[:]?([^:/@]*)@([^:/@]*)[:]?([^:/@]*)/([^:/@]*)"
			);
		drivers.put(driver.getName(), driver);

		// Second entry with the same display name as the first, told apart only by the map key.
		driver = new DatabaseDriver(
					"MySQL (Connector/J Driver)", 
					 "com.mysql.jdbc.Driver",
					 "mysql://<username>:<password>@<host_name>:<port_number>/<database_name>",
					 new String[] { 
						DatabaseNames.MYSQL5_DIALECT,
						DatabaseNames.MYSQL5_INNODB_DIALECT, 
						DatabaseNames.MYSQL5_MYISAM_DIALECT 
					 }, 
					 new int[] { 2, 1048576 },  
					"mysql://([^:/@]*)[:]?([^:/@]*)@([^:/@]*)[:]?([^:/@]*)/([^:/@]*)");
		// shares its display name with the MySQL driver, so it gets its own key
		drivers.put("MySQL5 (Connector/J Driver)", driver);

		// The MS SQL template separates host and port with a comma, and the pattern allows that
		// comma.
		driver = new DatabaseDriver(
				"MS SQL Server (jTDS Driver)",
				"net.sourceforge.jtds.jdbc.Driver",
				"mssql://<username>:<password>@<host_name>,<port_number>/<database_name>",
				new String[] { 
					"org.hibernate.dialect.SQLServerDialect"
				}, 
				new int[] { 8, 2097152 },
				"mssql://([^:/@]*)[:]?([^:/@]*)@([^:/@,]*)[,]?([^:/@]*)/([^:/@]*)");

		drivers.put(driver.getName(), driver);

		// The single-int constructor wraps this type in a one-element array.
		driver = new DatabaseDriver(
				"DB2 (Net Driver)",
				"COM.ibm.db2.jdbc.app.DB2Driver",
				"db2://<username>:<password>@<host_name>:<port_number>/<database_name>",
				new String[] { 
					"org.hibernate.dialect.DB2Dialect", 
					"org.hibernate.dialect.DB2390Dialect",
					"org.hibernate.dialect.DB2400Dialect" 
				}, 
				1024,
				"db2://([^:/@]*)[:]?([^:/@]*)@([^:/@]*)[:]?([^:/@]*)/([^:/@]*)");
		
		drivers.put(driver.getName(), driver);

		driver = new DatabaseDriver(
				"PostgreSQL", 
				"org.postgresql.Driver",
				"pgsql://<username>:<password>@<host_name>:<port_number>/<database_name>",
				 new String[] { "org.hibernate.dialect.PostgreSQLDialect" }, 
				256,
				"pgsql://([^:/@]*)[:]?([^:/@]*)@([^:/@]*)[:]?([^:/@]*)/([^:/@]*)");
	
		drivers.put(driver.getName(), driver);

		driver = new DatabaseDriver(
				"IBM Informix (Client)",
				"com.informix.jdbc.IfxDriver",
				"informix://<username>:<password>@<host_name>:<port_number>/<database_name>",
				 new String[] { "org.hibernate.dialect.InformixDialect" }, 
				2048,
				"informix://([^:/@]*)[:]?([^:/@]*)@([^:/@]*)[:]?([^:/@]*)/([^:/@]*)");

		drivers.put(driver.getName(), driver);

		driver = new DatabaseDriver(
				"Oracle8i (THIN JDBC Driver)",
				"oracle.jdbc.driver.OracleDriver",
				"oci8://<username>:<password>@<host_name>:<port_number>/<database_name>",
				 new String[] { "org.hibernate.dialect.OracleDialect" }, 
				 16,
				 "oci8://([^:/@]*)[:]?([^:/@]*)@([^:/@]*)[:]?([^:/@]*)/([^:/@]*)");

		drivers.put( driver.getName(), driver );

		driver = new DatabaseDriver(
				"Sybase Adaptive Server Enterprise (jConnect Driver)",
				"com.sybase.jdbc3.jdbc.SybDriver",
				"sybase://<username>:<password>@<host_name>:<port_number>/<database_name>",
				 new String[] { 
					"org.hibernate.dialect.SybaseDialect", 
					"org.hibernate.dialect.Sybase11Dialect" 
				 }, 
				64,
				"sybase://([^:/@]*)[:]?([^:/@]*)@([^:/@]*)[:]?([^:/@]*)/([^:/@]*)");

		drivers.put(driver.getName(), driver);
	}
	/**
	 * @return Returns the adapterPath.
	 */
	public String getAdapterPath() {
		return adapterPath;
	}
	/**
	 * @param adapterPath The adapterPath to set.
	 */
	public void setAdapterPath(String adapterPath) {
		this.adapterPath = adapterPath;
	}
	/**
	 * @return Returns the drivers.
	 */
	/** The chosen PHP adapter driver, or null where none is chosen. */
	public DatabaseDriver getModel() {
		return drivers == null || getAdapterDriver() == null ? null : drivers.get(getAdapterDriver());
	}

	public Hashtable<String, DatabaseDriver> getDrivers() {
		return drivers;
	}
	/**
	 * @param drivers The drivers to set.
	 */
	public void setDrivers(Hashtable<String, DatabaseDriver> drivers) {
		this.drivers = drivers;
	}
	/**
	 * @return Returns the settingsStore.
	 */
	public PhpAdapterSet getSettingsStore() {
		return settingsStore;
	}
	public PhpAdapterSet getAdapterSet() {
		return getSettingsStore();
	}
	public PhpAdapterSet getRecordSet() {
		return getSettingsStore();
	}
	/**
	 * @param settingsStore The settingsStore to set.
	 */
	public void setSettingsStore(PhpAdapterSet settingsStore) {
		this.settingsStore = settingsStore;
	}
	
	/**
	 * @return Returns the dialect.
	 */
	public String getDialect() {
		return dialect;
	}



	/**
	 * @param dialect The dialect to set.
	 */
	public void setDialect(String dialect) {
		this.dialect = dialect;
	}

	/**
	 * @return Returns the dns.
	 */
	public String getDns() {
		return dns;
	}



	/**
	 * @param dns The dns to set.
	 */
	public void setDns(String dns) {
		this.dns = dns;
	}



	/**
	 * @return Returns the adapterDriver.
	 */
	public String getAdapterDriver() {
		return adapterDriver;
	}



	/**
	 * @param adapterDriver The adapterDriver to set.
	 */
	public void setAdapterDriver(String adapterDriver) {
		this.adapterDriver = adapterDriver;
	}



	/**
	 * @return Returns the adapterClass.
	 */
	public String getAdapterClass() {
		return adapterClass;
	}


	/**
	 * @param adapterClass The adapterClass to set.
	 */
	public void setAdapterClass(String adapterClass) {
		this.adapterClass = adapterClass;
	}
	
	
	/**
	 * Returns a new table with only the drivers whose type list contains the given type; the
	 * shared table is not changed.
	 */
	public Hashtable getDriversForFramework( int type ) {
		Hashtable<String, DatabaseDriver> filteredDrivers = new Hashtable<String, DatabaseDriver>();
		DatabaseDriver driver = null;
		Set<Map.Entry<String, DatabaseDriver>> s = drivers.entrySet();
		for( Map.Entry<String, DatabaseDriver> e: s ) {
			driver = e.getValue();
			if( driver.supportsType( type ) ) {
				filteredDrivers.put( e.getKey(), driver );
			}
		}
		return filteredDrivers;
	}

	/** The PHP ORM framework the code is generated for (see getFramework). */
	public int getOrmType() {
		return getFramework();
	}

	public int getDisplayMode() {
		return getFramework();
	}

	/** The folder, under the output folder, that the generated classes go to. */
	public String getSourceDirs() {
		return getSrcFolder();
	}

	public String getDirectory() {
		return getSrcFolder();
	}

	public String getOutputDirectory() {
		return getSrcFolder();
	}

	public String getRootDirectory() {
		return getSrcFolder();
	}

	public String getCompiledDir() {
		return getCompiledFolder();
	}

	/** The data source name the generated code connects with. */
	public String getDsn() {
		return getDns();
	}

	public boolean getAutoFlush() {
		return isAutoFlush();
	}

	public boolean getQuoteIdentifier() {
		return isQuoteIdentifier();
	}
}
