package app.connection;

/**
 * The connection settings of one database in a .NET (NHibernate) project: driver and driver class,
 * driver files, adapter path, dialect, connection URL, host, port, database name, user name,
 * password, encoding, and whether the database is picked from a form. Each value that callers read
 * under two names has one body: the connection string is the URL, the driver path the driver
 * files, the driver name the driver class and the database driver name the driver.
 */
public class DatabaseInfo {

    private String driver;
    private String driverClass;
    private String driverFiles;
    private String adapterPath;
    private String dialect;
    private String connectionURL;
    private String hostName;
    private String portNo;
    private String databaseName;
    private String userName;
    private String password;
    private String encoding;
    private boolean selectForm;

    public String getDriver() { return driver; }
    public void setDriver(String driver) { this.driver = driver; }
    public String getDatabaseDriverName() { return getDriver(); }

    public String getDriverClass() { return driverClass; }
    public void setDriverClass(String driverClass) { this.driverClass = driverClass; }
    public String getDriverName() { return getDriverClass(); }

    public String getDriverFiles() { return driverFiles; }
    public void setDriverFiles(String driverFiles) { this.driverFiles = driverFiles; }
    public String getDriverPath() { return getDriverFiles(); }

    public String getAdapterPath() { return adapterPath; }
    public void setAdapterPath(String adapterPath) { this.adapterPath = adapterPath; }

    public String getDialect() { return dialect; }
    public void setDialect(String dialect) { this.dialect = dialect; }

    public String getConnectionURL() { return connectionURL; }
    public void setConnectionURL(String connectionURL) { this.connectionURL = connectionURL; }
    public String getConnectionString() { return getConnectionURL(); }

    public String getHostName() { return hostName; }
    public void setHostName(String hostName) { this.hostName = hostName; }

    public String getPortNo() { return portNo; }
    public void setPortNo(String portNo) { this.portNo = portNo; }

    public String getDatabaseName() { return databaseName; }
    public void setDatabaseName(String databaseName) { this.databaseName = databaseName; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }

    public String getEncoding() { return encoding; }
    public void setEncoding(String encoding) { this.encoding = encoding; }

    public boolean isSelectForm() { return selectForm; }
    public void setSelectForm(boolean selectForm) { this.selectForm = selectForm; }
}
