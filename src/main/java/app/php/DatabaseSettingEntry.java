package app.php;

/**
 * The connection settings of one database in a PHP project: adapter class, driver and path,
 * dialect, DSN string, host, port, database name, user name, password, and whether the database
 * is picked from a form. The DSN string is also read as getDns.
 */
public class DatabaseSettingEntry {

    private String adapterClass;
    private String adapterDriver;
    private String adapterPath;
    private String dialect;
    private String dsnString;
    private String hostName;
    private String portNo;
    private String databaseName;
    private String userName;
    private String password;
    private boolean selectForm;

    public String getAdapterClass() { return adapterClass; }
    public void setAdapterClass(String adapterClass) { this.adapterClass = adapterClass; }

    public String getAdapterDriver() { return adapterDriver; }
    public void setAdapterDriver(String adapterDriver) { this.adapterDriver = adapterDriver; }

    public String getAdapterPath() { return adapterPath; }
    public void setAdapterPath(String adapterPath) { this.adapterPath = adapterPath; }

    public String getDialect() { return dialect; }
    public void setDialect(String dialect) { this.dialect = dialect; }

    public String getDsnString() { return dsnString; }
    public void setDsnString(String dsnString) { this.dsnString = dsnString; }
    public String getDns() { return getDsnString(); }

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

    public boolean isSelectForm() { return selectForm; }
    public void setSelectForm(boolean selectForm) { this.selectForm = selectForm; }
}
