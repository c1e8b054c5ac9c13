package com.vp.plugin.model;

/**
 * The connection settings of one database type for one mapping language, as read from and written
 * back to a project.
 */
public class DatabaseSetting {
	private String adapterClass;
	private String adapterDriver;
	private String adapterPath;
	private String connectionURL;
	private String databaseName;
	private boolean defaultDatabase;
	private String dialect;
	private String driver;
	private String driverClass;
	private String driverFiles;
	private String dsnString;
	private String encoding;
	private String hostName;
	private String password;
	private String portNo;
	private boolean selectForm;
	private String serverName;
	private String serviceName;
	private boolean supported;
	private String userName;

	public String getAdapterClass() {
		return adapterClass;
	}

	public void setAdapterClass(String adapterClass) {
		this.adapterClass = adapterClass;
	}

	public String getAdapterDriver() {
		return adapterDriver;
	}

	public void setAdapterDriver(String adapterDriver) {
		this.adapterDriver = adapterDriver;
	}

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

	public boolean isDefault() {
		return defaultDatabase;
	}

	public void setDefault(boolean defaultDatabase) {
		this.defaultDatabase = defaultDatabase;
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

	public String getDsnString() {
		return dsnString;
	}

	public void setDsnString(String dsnString) {
		this.dsnString = dsnString;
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

	public boolean isSelectForm() {
		return selectForm;
	}

	public void setSelectForm(boolean selectForm) {
		this.selectForm = selectForm;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public boolean isSupported() {
		return supported;
	}

	public void setSupported(boolean supported) {
		this.supported = supported;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
