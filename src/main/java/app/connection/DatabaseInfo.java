package app.connection;

/**
 * The connection settings of one database in a .NET (NHibernate) configuration: its driver, driver files,
 * dialect, connection URL (the connection string), host, port, database name, user and password.
 */
public class DatabaseInfo {

	private String adapterPath;

	private String connectionURL;

	private String databaseName;

	private String dialect;

	private String driver;

	private String driverClass;

	private String driverFiles;

	private String encoding;

	private String hostName;

	private String password;

	private String portNo;

	private String userName;

	private boolean selectForm;

	public String getAdapterPath() {
		return adapterPath;
	}

	public void setAdapterPath(String adapterPath) {
		this.adapterPath = adapterPath;
	}

	public String getConnectionURL() {
		return connectionURL;
	}

	public void setConnectionURL(String connectionURL) {
		this.connectionURL = connectionURL;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getDialect() {
		return dialect;
	}

	public void setDialect(String dialect) {
		this.dialect = dialect;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public void setDriverClass(String driverClass) {
		this.driverClass = driverClass;
	}

	public String getDriverFiles() {
		return driverFiles;
	}

	public void setDriverFiles(String driverFiles) {
		this.driverFiles = driverFiles;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPortNo() {
		return portNo;
	}

	public void setPortNo(String portNo) {
		this.portNo = portNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isSelectForm() {
		return selectForm;
	}

	public void setSelectForm(boolean selectForm) {
		this.selectForm = selectForm;
	}

	public String getConnectionString() {
		return connectionURL;
	}

	public String getDatabaseDriverName() {
		return driver;
	}

	public String getDriverName() {
		return driver;
	}

	public String getDriverPath() {
		return driverFiles;
	}
}
