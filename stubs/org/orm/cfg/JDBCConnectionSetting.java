/*
 * Stand-in for the ORM runtime's JDBCConnectionSetting (org.orm.cfg), which no registry serves:
 * only the members this project calls. The connection settings of one database: driver, driver
 * class and files, dialect, URL, host, port, database, server and service names, user name,
 * password, and whether the database is picked from a form.
 */
package org.orm.cfg;

public class JDBCConnectionSetting {

    private String driver;
    private String driverClass;
    private String driverFiles;
    private String dialect;
    private String connectionURL;
    private String hostName;
    private String portNo;
    private String databaseName;
    private String serverName;
    private String serviceName;
    private String userName;
    private String password;
    private boolean selectForm;

    public String getDriver() { return driver; }
    public void setDriver(String driver) { this.driver = driver; }

    public String getDriverClass() { return driverClass; }
    public void setDriverClass(String driverClass) { this.driverClass = driverClass; }

    public String getDriverFiles() { return driverFiles; }
    public void setDriverFiles(String driverFiles) { this.driverFiles = driverFiles; }

    public String getDialect() { return dialect; }
    public void setDialect(String dialect) { this.dialect = dialect; }

    public String getConnectionURL() { return connectionURL; }
    public void setConnectionURL(String connectionURL) { this.connectionURL = connectionURL; }
    public void setConnectionUrl(String connectionURL) { setConnectionURL(connectionURL); }

    public String getHostName() { return hostName; }
    public void setHostName(String hostName) { this.hostName = hostName; }

    public String getPortNo() { return portNo; }
    public void setPortNo(String portNo) { this.portNo = portNo; }

    public String getDatabaseName() { return databaseName; }
    public void setDatabaseName(String databaseName) { this.databaseName = databaseName; }

    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }

    public String getServiceName() { return serviceName; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }

    public boolean isSelectForm() { return selectForm; }
    public void setSelectForm(boolean selectForm) { this.selectForm = selectForm; }
}
