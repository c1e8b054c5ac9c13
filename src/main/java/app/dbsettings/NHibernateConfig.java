package app.dbsettings;

import app.model.ConfigModel;
import v.registry.SafeRegistryReader;
import app.util.PlatformInfo;
import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds the NHibernate generation settings and a fixed registry of .NET database drivers, keyed by
 * display name. The constructor probes the file system for the .NET framework on Windows.
 */
public class NHibernateConfig implements DbProviderNames {

    private final OptionsFile csharpOptions = new OptionsFile();

    /** The C# generator's database options, kept in the project's csharpdboptions.xml. */
    public OptionsFile getCSharpOptions() {
        return csharpOptions;
    }


    private String assemblyName;
    private String dllDir;
    private String frameworkDir;
    private boolean generateDll = true;
    private boolean generateSchema = false;
    private boolean generateCSSample = true;
    private boolean generateCSharpProject = true;
    private boolean generateNullableType = true;
    private int propertyCodeStyle = 0;
    private String driverPath = "";
    private String adapterPath = "";
    private String databaseDriverName = "";
    /**
     * Default connection provider; kept unless readConfig or a setter replaces it.
     */
    private String connectionProvider = "NHibernate.Connection.DriverConnectionProvider";
    private String connectionString = "";
    private String dialect = "";
    private String driver = "";
    private int nonPersistentCollection = 0;
    private Hashtable driverRegistry;
    private ConfigModel model;
    private boolean generateVirtualMethods = false;
    private boolean followMicrosoftNamingConvention = false;

     public ConfigModel getModel() {
        return model;
    }
    public ConfigModel getConfigModel() {
        return getModel();
    }
    public ConfigModel getRecordSet() {
        return getModel();
    }
    public void setModel(ConfigModel model) {
        this.model = model;
    }

    /**
     * Returns true if all classes will generate all properties virtual.
     */
    public boolean getGenerateVirtualMethods() {
        return generateVirtualMethods;
    }

    /**
     * Sets whether the classes will generate with all properties virtual.
     */
    public boolean isVirtual() {
        return getGenerateVirtualMethods();
    }

    public boolean isVirtualEnabled() {
        return getGenerateVirtualMethods();
    }

    /**
     * Sets whether the classes will generate with all properties virtual.
     */
    public void setGenerateVirtualMethods(boolean generateVirtualMethods) {
        this.generateVirtualMethods = generateVirtualMethods;
    }

    public NHibernateConfig() {

        model = new ConfigModel();

        // This runs before any settings are loaded; readConfig later overwrites it with the stored
        // value.
        frameworkDir = findDotNetFrameworkDir();
        initDrivers();
    }

    /**
     * Inits the driver list.
     */
    private void initDrivers() {
        // Keys must equal each driver's display name, because getDatabaseDriverName() and
        // getDefaultDriverName() are compared against them. Hashtable gives no iteration order, so
        // callers listing drivers must sort if order matters.
        driverRegistry = new Hashtable();

        DatabaseDriver oracleNetDriver = new DatabaseDriver("Oracle (.NET Framework Data Provider)",
                "NHibernate.Driver.OracleClientDriver",
                "User ID=<username>;Password=<password>;" +
                "Data Source=(DESCRIPTION=" +
                "(ADDRESS=(PROTOCOL=tcp) (HOST=<host_name>)(PORT=<port>))" +
                "(CONNECT_DATA=(SERVICE_NAME=<database_name>)))",
                new String[] { "NHibernate.Dialect.Oracle8iDialect",
                               "NHibernate.Dialect.Oracle9iDialect",
                               "NHibernate.Dialect.Oracle10gDialect" },
                16,
                "User ID=([^;]*);Password=([^;]*);Data Source=\\(DESCRIPTION=\\(ADDRESS=\\(PROTOCOL=tcp\\) \\(HOST=(.*)\\)\\(PORT=(.*)\\)\\)\\(CONNECT_DATA=\\(SERVICE_NAME=(.*)\\)\\)\\)"
        );
        driverRegistry.put("Oracle (.NET Framework Data Provider)", oracleNetDriver);

        DatabaseDriver oracleDataDriver = new DatabaseDriver("Oracle (Oracle Data Provider for .NET)",
                "NHibernate.Driver.OracleDataClientDriver",
                "User ID=<username>;Password=<password>;" +
                "Data Source=(DESCRIPTION=" +
                "(ADDRESS=(PROTOCOL=tcp) (HOST=<host_name>)(PORT=<port>))" +
                "(CONNECT_DATA=(SERVICE_NAME=<database_name>)))",
                new String[] { "NHibernate.Dialect.Oracle8iDialect",
                               "NHibernate.Dialect.Oracle9iDialect",
                               "NHibernate.Dialect.Oracle10gDialect" },
                16,
                "User ID=([^;]*);Password=([^;]*);Data Source=\\(DESCRIPTION=\\(ADDRESS=\\(PROTOCOL=tcp\\) \\(HOST=(.*)\\)\\(PORT=(.*)\\)\\)\\(CONNECT_DATA=\\(SERVICE_NAME=(.*)\\)\\)\\)"
        );
        driverRegistry.put("Oracle (Oracle Data Provider for .NET)", oracleDataDriver);

        DatabaseDriver msSqlDriver = new DatabaseDriver("MS SQL Server",
                "NHibernate.Driver.SqlClientDriver",
                "Server=<host_name>,<port>;Database=<database_name>;User ID=<username>;Password=<password>;Domain=<domain>",
                new String[] { "NHibernate.Dialect.MsSql7Dialect",
                               "NHibernate.Dialect.MsSql2000Dialect"
                },
                new int[] { 8,
                            2097152 },
                "Server=([^,]*)[,]?(.*);Database=(.*);User ID=(.*);Password=([^;]*)(;Domain=.*)?"
        );
        driverRegistry.put("MS SQL Server", msSqlDriver);

        // The two MySQL entries differ only in display name and share the same NHibernate driver
        // class.
        DatabaseDriver mySqlOldDriver = new DatabaseDriver("MySQL (MySQL Connector/Net 1.0)",
                "NHibernate.Driver.MySqlDataDriver",
                "Server=<host_name>;Port=<port>;Database=<database_name>;User ID=<username>;Password=<password>;CharSet=<charset>",
                new String[] { "NHibernate.Dialect.MySQLDialect",
                               "NHibernate.Dialect.MySQLInnoDBDialect",
                               "NHibernate.Dialect.MySQLMyISAMDialect"
                },
                new int[] { 2,
                            1048576 },
                "Server=([^;]*)(;Port=.*)?;Database=(.*);User ID=(.*);Password=([^;]*)(;CharSet=.*)?"
        );
        driverRegistry.put("MySQL (MySQL Connector/Net 1.0)", mySqlOldDriver);

        DatabaseDriver mySqlNewDriver = new DatabaseDriver("MySQL (MySQL Connector/Net 6.1)",
                "NHibernate.Driver.MySqlDataDriver",
                "Server=<host_name>;Port=<port>;Database=<database_name>;User ID=<username>;Password=<password>;CharSet=<charset>",
                new String[] { "NHibernate.Dialect.MySQLDialect",
                               "NHibernate.Dialect.MySQLInnoDBDialect",
                               "NHibernate.Dialect.MySQLMyISAMDialect"
                },
                new int[] { 2,
                            1048576 },
                "Server=([^;]*)(;Port=.*)?;Database=(.*);User ID=(.*);Password=([^;]*)(;CharSet=.*)?"
        );
        driverRegistry.put("MySQL (MySQL Connector/Net 6.1)", mySqlNewDriver);

        DatabaseDriver npgsql = new DatabaseDriver("Postgre (Npgsql)",
                "NHibernate.Driver.NpgsqlDriver",
                "Server=<host_name>;Port=<port>;Database=<database_name>;User ID=<username>;Password=<password>;Encoding=<UNICODE>",
                new String[] { "NHibernate.Dialect.PostgreSQLDialect"
                },
                256,
                "Server=([^;]*)(;Port=.*)?;Database=(.*);User ID=(.*);Password=([^;]*)(;Encoding=.*)?"
        );
        driverRegistry.put("Postgre (Npgsql)", npgsql);

        DatabaseDriver db2Driver = new DatabaseDriver("DB2 (IBM DB2 Data Provider)",
                "NHibernate.Driver.DB2Driver",
                "Server=<host_name>:<port>;Database=<database_name>;User ID=<username>;Password=<password>;Encoding=<UNICODE>",
                new String[] { "NHibernate.Dialect.DB2Dialect"
                },
                1024,
                "Server=([^:]*)[:]?(.*);Database=(.*);User ID=(.*);Password=([^;]*)(;Encoding=.*)?"
        );
        driverRegistry.put("DB2 (IBM DB2 Data Provider)", db2Driver);

        DatabaseDriver firebirdDriver = new DatabaseDriver("Firebird (Firebird .Net Data Provider)",
                "NHibernate.Driver.FirebirdDriver",
                "DataSource=<host_name>;Port=<port>;Database=<database_filepath>;User=<username>;Password=<password>",
                new String[] { "NHibernate.Dialect.FirebirdDialect"
                },
                16384,
                "DataSource=([^;]*)(;Port=.*)?;Database=(.*);User=(.*);Password=([^;]*)"
        );
        driverRegistry.put("Firebird (Firebird .Net Data Provider)", firebirdDriver);

        // Both Firebird entries share a flag, so a lookup by that flag returns both of them.
        DatabaseDriver firebirdClientDriver = new DatabaseDriver("Firebird (Firebird Client)",
                "NHibernate.Driver.FirebirdClientDriver",
                "DataSource=<host_name>;Port=<port>;Database=<database_filepath>;User=<username>;Password=<password>",
                new String[] { "NHibernate.Dialect.FirebirdDialect"
                },
                16384,
                "DataSource=([^;]*)(;Port=.*)?;Database=(.*);User=(.*);Password=([^;]*)"
        );
        driverRegistry.put("Firebird (Firebird Client)", firebirdClientDriver);

        DatabaseDriver cacheDriver = new DatabaseDriver("InterSystems Cache",
                "NHibernate.Driver.CacheDriver",
                "Server=<host_name>;Port=<port>;Database=<database_name>;User ID=<username>;Password=<password>;CharSet=<charset>",
                new String[] { "NHibernate.Dialect.Cache71Dialect"
                },
                131072,
                "Server=([^;]*)(;Port=.*)?;Database=(.*);User ID=(.*);Password=([^;]*)(;CharSet=.*)?"
        );
        driverRegistry.put("InterSystems Cache", cacheDriver);

        DatabaseDriver ingresDriver = new DatabaseDriver("Ingres",
                "NHibernate.Driver.IngresDriver",
                "Server=<host_name>;Port=<port>;Database=<database_name>;User ID=<username>;Password=<password>;CharSet=<charset>",
                new String[] { "NHibernate.Dialect.IngresDialect"
                },
                new int[] { 4096, 8388608 },
                "Server=([^;]*)(;Port=.*)?;Database=(.*);User ID=(.*);Password=([^;]*)(;CharSet=.*)?"
        );
        driverRegistry.put("Ingres", ingresDriver);

        DatabaseDriver sqlite20Driver = new DatabaseDriver("SQLite (SQLite .NET Data Provider)",
                "NHibernate.Driver.SQLite20Driver",
                "Data Source=<database_name>",
                new String[] { "NHibernate.Dialect.SQLiteDialect"
                },
                262144,
                "Data Source=([^;]*)"
        );
        driverRegistry.put("SQLite (SQLite .NET Data Provider)", sqlite20Driver);

    }

    /** The framework directory holding csc.exe, under the name the build files use. */
    public String getFrameworkDirectory() {
        return getFrameworkDir();
    }

    /** The selected database driver's name, under the name the build files use. */
    public String getProviderName() {
        return getDatabaseDriverName();
    }

    /** The assembly is an executable when the C# sample, its startup class, is generated. */
    public boolean isExecutable() {
        return getGenerateCSSample();
    }

    public boolean isWindowsPlatform() {
        return isWindowsOs();
    }

    /**
     * Returns the assembly name for the config.
     *
     * @return the assembly name
     */
    public String getAssemblyName() {
        return assemblyName;
    }

    /**
     * Returns the selected database driver's name.
     *
     * @return the selected database driver's name
     */
    /** The chosen .NET database driver, or null where none is chosen. */
    public DatabaseDriver getKind() {
        return (DatabaseDriver) driverRegistry.get(getDatabaseDriverName());
    }

    public String getDatabaseDriverName() {
        return databaseDriverName;
    }

    /**
     * Sets the selected database driver's name.
     *
     * @param databaseDriverName the selected database driver's name
     */
    public void setDatabaseDriverName(String databaseDriverName) {
        this.databaseDriverName = databaseDriverName;
    }

    /**
     * Returns the connection provider
     *
     * @return the connection provider
     */
    public String getConnectionProvider() {
        return connectionProvider;
    }

    /**
     * Gets the connection string.
     *
     * @return the connection string
     */
    public String getConnectionString() {
        return connectionString;
    }

    /**
     * Returns the connection string with removed ";Domain=..." part if the
     * selected database driver is 'MS SQL Server'. Otherwise returns simply the
     * connection string.
     *
     * @return the connection string with removed ";Domain=..." part if the
     * selected database driver is 'MS SQL Server'
     */
    public String getConnectionStringNoDomain() {
        String connString = getConnectionString();
        // Matching is exact against the "MS SQL Server" registry key. A null driver name would
        // throw here.
        if (getDatabaseDriverName().equals("MS SQL Server")) {
            // server=host,port;domain=domain_name;user id=xxx;password=yyy
            if (connString.contains(";Domain=")) {
                int start = connString.indexOf(";Domain=");
                // The search starts after the leading ';', so this finds the separator that ends
                // the Domain value. With no later ';', Domain is the last pair and everything from
                // it onward is cut. For example, "A;Domain=x;B" becomes "A;B".
                int end = connString.indexOf(";", start + 1);
                if (end < 0) {
                    connString = connString.substring(0, start);
                }
                else {
                    connString = connString.substring(0, start) + connString.substring(end);
                }
            }
        }
        return connString;
    }

    /**
     * Returns the dialect class. Eg. NHibernate.Dialect.MsSql7Dialect
     *
     * @return the dialect class
     */
    public String getDialect() {
        return dialect;
    }

    /**
     * Returns the dll directory into which the created assemblies should be
     * compiled.
     *
     * @return the dll directory
     */
    public String getDllDir() {
        return dllDir;
    }

    /**
     * Returns the framework directory where the c# compiler is located.
     *
     * @return the framework directory
     */
    public String getFrameworkDir() {
        return frameworkDir;
    }

    /**
     * Returns the full path of the .net framework folder that contains
     * csc.exe: eg. c:\WINNT\Microsoft.NET\Framework\v1.1.4322
     *
     * @return the full path of the .net framework folder
     */
    private String findDotNetFrameworkDir() {
        // Off Windows this always gives "", and no registry access is made.
        if (PlatformInfo.isWindows()) {
            String frameworkRoot = SafeRegistryReader.getStringFromLocalMachine(
                    new String[] { "SOFTWARE", "Microsoft", ".NETFramework" }, "InstallRoot");
            if (frameworkRoot != null) {
                File rootDir = new File(frameworkRoot);
                // listFiles returns null if the directory is missing or unreadable; such a
                // directory is skipped.
                File[] files = rootDir.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        File[] subFiles = files[i].listFiles();
                        for (int j = 0; subFiles != null && j < subFiles.length; j++) {
                            if (subFiles[j].isFile()) {
                                if (subFiles[j].getName().toLowerCase().equals("csc.exe")) {
                                    // Returns the first child directory in listing order that
                                    // holds csc.exe, matched without regard to case. The trailing
                                    // backslash matches the convention setFrameworkDir keeps.
                                    return files[i].getAbsolutePath() + "\\";
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the selected driver.
     *
     * @return the selected driver
     */
    public String getDriver() {
        return driver;
    }

    /**
     * Returns whether the assembly should be generated or not.
     *
     * @return true if the assembly should be generated
     */
    public boolean getGenerateDll() {
        return generateDll;
    }

    /**
     * Returns true if the operating system is Windows
     *
     * @return true if the operating system is Windows
     */
    public static boolean isWindowsOs() {
        String osName = System.getProperty("os.name");
        // The "os.name" system property is always set on a standard JVM. The test is case
        // sensitive.
        if (osName.indexOf("Windows") >= 0) {
            return true;
        }
        return false;
    }

    public void setAssemblyName(String assemblyName) {
        this.assemblyName = assemblyName;
    }

    public void setConnectionProvider(String connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }

    public void setDialect(String dialect) {
        this.dialect = dialect;
    }

    public void setDllDir(String dllDir) {
        this.dllDir = dllDir;
        // A trailing backslash is always kept, so callers can append file names directly. A null
        // folder (none set, so none written to the project) stays null.
        if (this.dllDir != null && !this.dllDir.endsWith("\\")) {
            this.dllDir = this.dllDir + "\\";
        }
    }

    public void setFrameworkDir(String frameworkDir) {
        this.frameworkDir = frameworkDir;
        // Same rule as setDllDir. An empty string becomes "\".
        if (this.frameworkDir != null && !this.frameworkDir.endsWith("\\")) {
            this.frameworkDir = this.frameworkDir + "\\";
        }
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setGenerateDll(boolean generateAssemblySimultaneously) {
        this.generateDll = generateAssemblySimultaneously;
    }

    public boolean getGenerateSchema() {
        return generateSchema;
    }

    public void setGenerateSchema(boolean generateSchema) {
        this.generateSchema = generateSchema;
    }

    /**
     * Returns the driver registry.
     *
     * @return the driver registry
     */
    public Hashtable getDriverRegistry() {
        return driverRegistry;
    }

    /**
     * Returns the registered drivers which supports the given database type.
     *
     * @param dbType the database type
     * @return the registered drivers which supports the given database type
     */
    public Hashtable getDriversByFlag(int dbType) {
        // Builds a new table, so changing it leaves the registry untouched; the driver objects
        // themselves are shared.
        Hashtable drivers = new Hashtable();
        Set entrySet = driverRegistry.entrySet();
        for (Iterator iterator = entrySet.iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            DatabaseDriver driver = (DatabaseDriver) entry.getValue();
            if (driver.supportsType(dbType)) {
                drivers.put(entry.getKey(), driver);
            }
        }
        return drivers;
    }

    /**
     * Returns the default driver name.
     *
     * @return the default driver name
     */
    public String getDefaultDriverName() {
        // This must stay equal to a registry key, otherwise the default matches no driver.
        return "MySQL (MySQL Connector/Net 1.0)";
    }

    /**
     * Returns the driver path.
     *
     * @return the driver path
     */
    public String getDriverPath() {
        return driverPath;
    }

    /**
     * Sets the driver path.
     *
     * @param driverPath the driver path
     */
    public void setDriverPath(String driverPath) {
        this.driverPath = driverPath;
    }

    /**
     * Returns the adapter path.
     *
     * @return the adapter path
     */
    public String getAdapterPath() {
        return adapterPath;
    }

    /**
     * Sets the adapter path.
     *
     * @param adapterPath the adapter path
     */
    public void setAdapterPath(String adapterPath) {
        this.adapterPath = adapterPath;
    }

    /**
     * Returns whether to generate c# project or not.
     *
     * @return true if the c# project should be generated, otherwise false
     */
    public boolean getGenerateCSharpProject() {
        return generateCSharpProject;
    }

    /**
     * Sets whether to generate c# project or not.
     *
     * @param generateCSharpProject true if the c# project should be generated,
     * otherwise false
     */
    public void setGenerateCSharpProject(boolean generateCSharpProject) {
        this.generateCSharpProject = generateCSharpProject;
    }

    /**
     * Returns whether to generate the c# sample or not.
     *
     * @return true if the c# sample should be generated, otherwise false
     */
    public boolean getGenerateCSSample() {
        return generateCSSample;
    }

    /**
     * Sets whether to generate the c# sample or not.
     *
     * @param generateCSSample true if the c# sample should be generated,
     * otherwise false
     */
    public void setGenerateCSSample(boolean generateCSSample) {
        this.generateCSSample = generateCSSample;
    }

    /**
     * Returns whether the .NET framework Nullable type should be used or not.
     *
     * @return true if nullable type should be used, otherwise false
     */
    public boolean getGenerateNullableType() {
        return generateNullableType;
    }

    /**
     * Sets whether to use the .NET Framework Nullable type or not.
     *
     * @param generateNullableType true if nullable type should be used,
     * otherwise false
     */
    public void setGenerateNullableType(boolean generateNullableType) {
        this.generateNullableType = generateNullableType;
    }

    /**
     * Returns the style of the property names in the generated code.
     *
     * @return the style of the property names in the generated code
     */
    public int getPropertyCodeStyle() {
        return propertyCodeStyle;
    }

    /**
     * Sets the style of the property names in the generated code.
     *
     * @param propertyCodeStyle the style of the property names in the generated
     * code
     */
    public void setPropertyCodeStyle(int propertyCodeStyle) {
        this.propertyCodeStyle = propertyCodeStyle;
    }

    /**
     * Returns the non persistent collection type.
     *
     * @return the non persistent collection type
     */
    public int getNonPersistentCollection() {
        return nonPersistentCollection;
    }

    /**
     * Sets the non persistent collection type.
     *
     * @param nonPersistentCollection the non persistent collection type
     */
    public void setNonPersistentCollection(int nonPersistentCollection) {
        this.nonPersistentCollection = nonPersistentCollection;
    }

    /**
     * Sets whether to follow the Microsoft .NET naming convention in properties
     * or not.
     *
     * @param followMicrosoftNamingConvention true if following the Microsoft
     * naming convention
     */
    public void setFollowMicrosoftNamingConvention(boolean followMicrosoftNamingConvention) {
        this.followMicrosoftNamingConvention = followMicrosoftNamingConvention;
    }

    /**
     * Returns true if following the Microsoft naming convention in properties.
     *
     * @return true if following the Microsoft naming convention
     */
    public boolean getFollowMicrosoftNamingConvention() {
        return followMicrosoftNamingConvention;
    }

    /** Whether generated members are virtual, so that they can be overridden. */
    public boolean isEnabled() {
        return isVirtualEnabled();
    }

    /** Whether value types are written nullable ("int?"). */
    public boolean isNullable() {
        return getGenerateNullableType();
    }

    public boolean isNullableTypes() {
        return getGenerateNullableType();
    }

    /** The property code style: 0 writes each accessor body on the line of its brace. */
    public int getPropertyMode() {
        return getPropertyCodeStyle();
    }

    public int getLayoutMode() {
        return getPropertyCodeStyle();
    }

    /** Whether the sample (test data) code is generated. */
    public boolean isGenerateTestData() {
        return getGenerateCSSample();
    }

    /** Whether the sources are compiled into an assembly after generation. */
    public boolean isCompileEnabled() {
        return getGenerateDll();
    }

    /** Whether public member names are capitalized: the Microsoft naming convention is followed. */
    public boolean isCapitalizePublicNames() {
        return getFollowMicrosoftNamingConvention();
    }

    /** Whether the C# project (its .csproj and App.config) is written with the code. */
    public boolean isGenerateConfig() {
        return getGenerateCSharpProject();
    }
}
