/*
 * Converts database connection settings into a DatabaseSettings object. One path takes an
 * NHibernateConfig: its driver name picks a Hibernate dialect class, a JDBC driver class and a URL
 * prefix, and its .NET style connection string is then parsed into host, port, database, user and
 * password to finish the URL. The other path takes a ConnectionSettings record whose DNS string is
 * already URL-shaped and whose dialect and driver class are copied over. Both paths resolve a
 * <<...>> adapter path into the downloaded driver files. The separator and default port fields
 * carry state from fillSettings into fillConnectionString, so those two must run in that order
 * within one call.
 */
package app.deploy;

import java.io.File;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.connection.DatabaseInfo;
import app.php.DatabaseSettingEntry;
import app.dbsettings.ConnectionSettings;
import app.dbsettings.DatabaseSettings;
import app.dbsettings.NHibernateConfig;
import app.pelmetor.DriverConstants;
import app.pelmetor.DriverDownloader;
import app.pelmetor.DriverFileNameStore;
import app.pelmetor.DriverNameRegistry;
import app.mapping.EntryTable;

public class DialectConfigurer implements DriverConstants {

	/**
	 * These are instance fields, not locals; each call resets them before a driver branch sets
	 * them.
	 */
	private String dbNameSeparator = null;
	/**
	 * Null means there is no default; only the Oracle branch sets it, to 1521, and
	 * fillConnectionString uses it only when the connection string gives no port.
	 */
	private String defaultPort = null;

	/**
	 * Entry point for the NHibernate path. In the result, the url field holds the dialect class,
	 * username the JDBC driver class, password the driver classpath, host the full JDBC URL,
	 * schema the user name and catalog the password.
	 */
	public DatabaseSettings buildSettings(NHibernateConfig settings) {
		DatabaseSettings databaseSettings = new DatabaseSettings();
		fillSettings(settings, databaseSettings);
		return databaseSettings;
	}

	private void fillSettings(NHibernateConfig settings, DatabaseSettings databaseSettings) {

		String workDir;
		String driver = settings.getDatabaseDriverName();
		String dialect = settings.getDialect();
		// Reset on every call so that a separator or default port left by a previous driver does
		// not leak into this URL.
		dbNameSeparator = null;
		defaultPort = null;

		String dllDriver = settings.getAdapterPath();
		// A <<...>> adapter path is resolved through the registry: the driver name maps to a
		// primary name, which is stored as the work dir and then mapped to a key. The key's file
		// list is joined into a classpath, so a.jar and b.jar become <driver dir>/a.jar, the path
		// separator, then <driver dir>/b.jar. If the key has no list, the password field is not
		// set.
		if (isPlaceholder(dllDriver)) {
			workDir = DriverNameRegistry.getInstance().getPrimaryName(driver);
			databaseSettings.setWorkDir(workDir);
			String driverKey = DriverNameRegistry.getInstance().getDriverKey(workDir);

			EntryTable fileNameTable = new DriverFileNameStore().loadFileNames();
			String[] fileNames = fileNameTable.getArray(driverKey);
			if (fileNames != null) {
				String driverPath = "";
				for (int i = 0; i < fileNames.length; i++) {
					driverPath += new File(DriverDownloader.getDriverDir(), fileNames[i]).getAbsolutePath();
					if (i != fileNames.length - 1) {
						driverPath += File.pathSeparator;
					}
				}
				databaseSettings.setPassword(driverPath);
			}
		} else {
			databaseSettings.setPassword(dllDriver);
		}
		// Driver names are matched by exact, case-sensitive string equality. An unknown name sets
		// no dialect, prefix or separator, and parsing still runs.
		if (driver.equals("MySQL (MySQL Connector/Net 1.0)") || driver.equals("MySQL (MySQL Connector/Net 6.1)")) {
			// MySQL 5 models get the MySQL5 variants of the dialects
			boolean is5 = (settings.getModel() != null && settings.getModel().getFlags() == 1048576);

			// The NHibernate dialect picks the Hibernate class: InnoDB and MyISAM keep their
			// engine, and anything else gets the plain MySQL dialect. Each of these takes its
			// MySQL5 form when is5 holds.
			if (dialect.equals("NHibernate.Dialect.MySQLInnoDBDialect")) {
				databaseSettings.setUrl(is5 ? "org.hibernate.dialect.MySQL5InnoDBDialect" : "org.hibernate.dialect.MySQLInnoDBDialect");
			} else if (dialect.equals("NHibernate.Dialect.MySQLMyISAMDialect")) {
				databaseSettings.setUrl(is5 ? "org.hibernate.dialect.MySQL5MyISAMDialect"
						: "org.hibernate.dialect.MySQLMyISAMDialect");
			} else {
				databaseSettings.setUrl(is5 ? "org.hibernate.dialect.MySQL5Dialect" : "org.hibernate.dialect.MySQLDialect");
			}
			databaseSettings.setUsername("com.mysql.jdbc.Driver");
			databaseSettings.setHost("jdbc:mysql://");
			dbNameSeparator = "/";

		} else {
			if (driver.equals("MS SQL Server")) {
				databaseSettings.setUrl("org.hibernate.dialect.SQLServerDialect");
				databaseSettings.setUsername("net.sourceforge.jtds.jdbc.Driver");
				databaseSettings.setHost("jdbc:jtds:sqlserver://");
				dbNameSeparator = "/";
			} else if (driver.equals("Oracle (Oracle Data Provider for .NET)") || driver.equals("Oracle (.NET Framework Data Provider)")) {
				if (dialect.equals("NHibernate.Dialect.Oracle8iDialect")) {
					databaseSettings.setUrl("org.hibernate.dialect.OracleDialect");
				} else {
					databaseSettings.setUrl("org.hibernate.dialect.Oracle9Dialect");
				}
				databaseSettings.setUsername("oracle.jdbc.driver.OracleDriver");
				databaseSettings.setHost("jdbc:oracle:thin:@");
				dbNameSeparator = ":";
				defaultPort = "1521";
			} else if (driver.equals("Postgre (Npgsql)")) {
				databaseSettings.setUrl("org.hibernate.dialect.PostgreSQLDialect");
				databaseSettings.setUsername("org.postgresql.Driver");
				databaseSettings.setHost("jdbc:postgresql://");
				dbNameSeparator = "/";
			} else if (driver.equals("DB2 (IBM DB2 Data Provider)")) {
				databaseSettings.setUrl("org.hibernate.dialect.DB2Dialect");
				databaseSettings.setUsername("com.ibm.db2.jcc.DB2Driver");
				databaseSettings.setHost("jdbc:db2://");
				dbNameSeparator = "/";
			} else if (driver.equals("Firebird (Firebird .Net Data Provider)") || driver.equals("Firebird (Firebird Client)")) {
				databaseSettings.setUrl("org.hibernate.dialect.FirebirdDialect");
				databaseSettings.setUsername("org.firebirdsql.jdbc.FBDriver");
				databaseSettings.setHost("jdbc:firebirdsql://");
				dbNameSeparator = "/";
				// ServerType=1 anywhere in the connection string switches to the embedded URL form
				// with an empty separator, so the database name follows the host and port
				// directly.
				if (settings.getConnectionString().indexOf("ServerType=1") >= 0) {
					databaseSettings.setHost("jdbc:firebirdsql:embedded:");
					dbNameSeparator = "";
				}
			} else if (driver.equals("InterSystems Cache")) {
				databaseSettings.setUrl("org.hibernate.dialect.Cache71Dialect");
				databaseSettings.setUsername("com.intersys.jdbc.CacheDriver");
				databaseSettings.setHost("jdbc:Cache://");
				dbNameSeparator = "/";
			} else if (driver.equals("Ingres")) {
				databaseSettings.setUrl("org.hibernate.dialect.IngresDialect");
				databaseSettings.setUsername("com.ingres.jdbc.IngresDriver");
				databaseSettings.setHost("jdbc:ingres://");
				dbNameSeparator = "/";
			} else if (driver.equals("SQLite (SQLite .NET Data Provider)")) {
				databaseSettings.setUrl("org.hibernate.dialect.SQLiteDialect");
				databaseSettings.setUsername("org.sqlite.JDBC");
				String host = "";
				String password = "";
				// Data Source=c:\data\app.db;Password=x gives host jdbc:sqlite:c:\data\app.db and
				// catalog x; a missing key leaves that value empty.
				Pattern p = Pattern.compile("Data Source=([^;]*)");

				Matcher m = p.matcher(settings.getConnectionString());
				if (m.find()) {
					host = "jdbc:sqlite:" + m.group(1);
				}
				// The password runs up to the next ';', so later keys on the same line are not
				// part of it.
				p = Pattern.compile("Password=([^;]*)");
				m = p.matcher(settings.getConnectionString());
				if (m.find()) {
					password = m.group(1);
				}
				databaseSettings.setHost(host);
				databaseSettings.setCatalog(password);
				// Returning here skips fillConnectionString, which would otherwise set the host
				// and catalog again from its own key matching.
				return;
			}
		}

		// Also reached for unknown driver names; when no prefix has been set, a null host counts
		// as empty while the URL is built.
		fillConnectionString(settings.getConnectionString(), databaseSettings);
	}

	private void fillConnectionString(String connectionString, DatabaseSettings databaseSettings) {
		String host = "";
		String port = "";
		String dbName = "";
		String domen = null;
		String userName = "";
		String userPassword = "";
		boolean sslConnection = false;
		// Parse the .NET connection string into its parts
		if (connectionString != null && connectionString.trim().length() > 0) {
			StringTokenizer t = new StringTokenizer(connectionString, ";");
			while (t.hasMoreElements()) {
				// Keys are matched by substring, case-sensitive except the catalog key, and the first matching branch
				// wins, so the order of these checks matters.
				String token = t.nextToken();
				// Check Host
				if (token.indexOf("Server=") > -1 || token.indexOf("DataSource=") > -1) {
					// The host keeps any surrounding spaces while the port is trimmed; a comma is
					// tried before a colon, and either one is written back as ':' in the URL.
					token = token.substring(token.indexOf("=") + 1, token.length());
					if (token.indexOf(",") > -1) {
						host = token.substring(0, token.indexOf(","));
						port = token.substring(token.indexOf(",") + 1, token.length()).trim();
					} else if (token.indexOf(":") > -1) {
						host = token.substring(0, token.indexOf(":"));
						port = token.substring(token.indexOf(":") + 1, token.length()).trim();
					} else {
						host = token;
					}
				} else if (token.indexOf("Database=") > -1) {
					dbName = token.substring(token.indexOf("=") + 1, token.length());
				} else if (token.indexOf("Data Source=") > -1) {
					// Parse host
					Pattern p = Pattern.compile("\\(HOST=([^\\)]*)\\)");
					// The spaced Data Source= key holds a whole descriptor, since it contains no
					// ';'. With the Oracle prefix and ':' separator,
					// (HOST=h)(PORT=1522)(SERVICE_NAME=orcl) becomes
					// jdbc:oracle:thin:@h:1522:orcl, and SID is read only when SERVICE_NAME is
					// absent.
					Matcher m = p.matcher(token);
					if (m.find()) {
						host = m.group(1);
					}
					// Parse Port
					p = Pattern.compile("\\(PORT=([^\\)]*)\\)");
					m = p.matcher(token);
					if (m.find()) {
						port = m.group(1);
					}
					// Parse service name
					p = Pattern.compile("\\(SERVICE_NAME=([^\\)]*)\\)");
					m = p.matcher(token);
					if (m.find()) {
						dbName = m.group(1);
					} else {
						// Parse SID
						p = Pattern.compile("\\(SID=([^\\)]*)\\)");
						m = p.matcher(token);
						if (m.find()) {
							dbName = m.group(1);
						}
					}
				}
				// MS SQL Server
				else if (token.toLowerCase().indexOf("initial catalog=") > -1) {
					// The key is matched ignoring case, but the value is everything after the
					// first '=' in the original token.
					dbName = token.substring(token.indexOf("=") + 1, token.length());
				} else if (token.indexOf("User ID=") > -1 || token.indexOf("User=") > -1) {
					userName = token.substring(token.indexOf("=") + 1, token.length());
				} else if (token.indexOf("Password=") > -1) {
					userPassword = token.substring(token.indexOf("=") + 1, token.length());
				} else if (token.indexOf("Port=") > -1) {
					port = token.substring(token.indexOf("=") + 1, token.length());
				} else if (token.indexOf("Domain=") > -1) {
					domen = token.substring(token.indexOf("=") + 1, token.length());
				} else if (token.indexOf("TrustServerCertificate=") > -1) {
					// Boolean.valueOf accepts true in any letter case; any other value sets the
					// flag to false.
					sslConnection = Boolean.valueOf(token.substring(token.indexOf("=") + 1, token.length()));
				}
			}
			String url = databaseSettings.getHost() == null ? "" : databaseSettings.getHost();
			url += host;
			// For example, an Oracle descriptor without PORT gets :1521.
			if (port.length() == 0 && defaultPort != null) {
				port = defaultPort;
			}
			if (port.length() > 0) {
				url += ":" + port;
			}
			// A null separator is left out.
			url += (dbNameSeparator == null ? "" : dbNameSeparator) + dbName;
			// User, password and domain are appended only when a Domain key was present, even if
			// user or password are empty.
			if (domen != null) {
				// Add user name, password and domain
				url += ";user=" + userName;
				url += ";password=" + userPassword;
				url += ";domain=" + domen;
			}
			if (sslConnection) {
				url += ";ssl=request";
			}
			databaseSettings.setSchema(userName);
			databaseSettings.setCatalog(userPassword);
			databaseSettings.setHost(url);
		}
	}

	/**
	 * Copies the six connection fields of a DatabaseInfo into a new NHibernateConfig so that it
	 * can go through buildSettings.
	 */
	public NHibernateConfig buildNHibernateConfig(DatabaseInfo connectionInfo) {
		NHibernateConfig settings = new NHibernateConfig();
		settings.setAdapterPath(connectionInfo.getAdapterPath());
		settings.setDialect(connectionInfo.getDialect());
		settings.setConnectionString(connectionInfo.getConnectionString());
		settings.setDriver(connectionInfo.getDriver());
		settings.setDatabaseDriverName(connectionInfo.getDatabaseDriverName());
		settings.setDriverPath(connectionInfo.getDriverPath());
		return settings;
	}

	public DatabaseSettings buildFromConnectionInfo(DatabaseInfo projectSettings) {
		return buildSettings(buildNHibernateConfig(projectSettings));
	}

	/**
	 * toRecord returns a ConnectionSettings, so the call resolves to the ConnectionSettings
	 * overload of buildSettingsFromRecord, not back to the entry overload.
	 */
	public DatabaseSettings buildFromEntity(DatabaseSettingEntry entity) {
		return buildSettingsFromRecord(toRecord(entity));
	}

	public DatabaseSettings buildSettingsFromRecord(DatabaseSettingEntry entity) {
		return buildFromEntity(entity);
	}

	private ConnectionSettings toRecord(DatabaseSettingEntry entity) {
		ConnectionSettings dbSettings = new ConnectionSettings();
		dbSettings.setAdapterDriver(entity.getAdapterDriver());
		dbSettings.setAdapterClass(entity.getAdapterClass());
		dbSettings.setAdapterPath(entity.getAdapterPath());
		dbSettings.setDialect(entity.getDialect());
		dbSettings.setDns(entity.getDns());
		return dbSettings;
    }

	public DatabaseSettings buildSettings(ConnectionSettings settings) {
		return buildSettingsFromRecord(settings);
	}

	/**
	 * Record path: the dialect and driver class are copied as given, and the adapter driver name
	 * becomes the work dir and is also the lookup name for a <<...>> path. A concrete adapter path
	 * is stored unchanged in the password field.
	 */
	public DatabaseSettings buildSettingsFromRecord(ConnectionSettings settings) {
		DatabaseSettings databaseSettings = new DatabaseSettings();
        String adapterDriver = settings.getAdapterDriver();
        String adapterClass = settings.getAdapterClass();
        String dialect = settings.getDialect();
        String adapterPath = settings.getAdapterPath();

        databaseSettings.setUrl(dialect);
        databaseSettings.setUsername(adapterClass);
        databaseSettings.setWorkDir(adapterDriver);
        if (isPlaceholder(adapterPath)) {
            String driverKey = DriverNameRegistry.getInstance().getDriverKey(adapterDriver);
            EntryTable fileNameTable = new DriverFileNameStore().loadFileNames();
            String[] fileNames = fileNameTable.getArray(driverKey);
            if (fileNames != null) {
                String driverPath = "";
                for (int i = 0; i < fileNames.length; i++) {
                    driverPath += new File(DriverDownloader.getDriverDir(), fileNames[i]).getAbsolutePath();
                    if (i != fileNames.length - 1) {
                        driverPath += File.pathSeparator;
                    }
                }
                if (driverPath != null) {
                    databaseSettings.setPassword(driverPath);
                }
            }
        } else {
            databaseSettings.setPassword(adapterPath);
		}

		fillRecordSettings(settings, databaseSettings);

		return databaseSettings;
	}

	/**
	 * Only the listed adapter driver names get a URL prefix here; parseConnectionUrl then adds
	 * host, port and database to it.
	 */
	private void fillRecordSettings(ConnectionSettings settings, DatabaseSettings databaseSettings) {
		String dns = settings.getDns();
		if (settings.getAdapterDriver().equals("MySQL (Connector/J Driver)") || settings.getAdapterDriver().equals("MySQL5 (Connector/J Driver)")) {
			databaseSettings.setHost("jdbc:mysql://");
		} else if (settings.getAdapterDriver().equals("MS SQL Server (jTDS Driver)")) {
			databaseSettings.setHost("jdbc:jtds:sqlserver://");
		} else if (settings.getAdapterDriver().equals("DB2 (Net Driver)")) {
			databaseSettings.setHost("jdbc:db2://");
		} else if (settings.getAdapterDriver().equals("PostgreSQL")) {
			databaseSettings.setHost("jdbc:postgresql://");
		} else if (settings.getAdapterDriver().equals("IBM Informix (Client)")) {
			databaseSettings.setHost("jdbc:informix-sqli://");
		} else if (settings.getAdapterDriver().equals("Sybase Adaptive Server Enterprise (jConnect Driver)")) {
			databaseSettings.setHost("jdbc:sybase:Tds:");
		} else if (settings.getAdapterDriver().equals("Oracle8i (THIN JDBC Driver)")) {
			databaseSettings.setHost("jdbc:oracle:thin:@");
		}

		parseConnectionUrl(dns, databaseSettings);
	}

	private void parseConnectionUrl(String dns, DatabaseSettings databaseSettings) {
		String protocolSeparator = "://";
		int start = dns.indexOf(protocolSeparator);
		int end = dns.lastIndexOf("@");

		String credentialsPart = null;
		if (start > 0 && end > 0) {
			credentialsPart = dns.substring(start + protocolSeparator.length(), end);
			int index = credentialsPart.indexOf(":");
			if (index > 0) {
				String user = credentialsPart.substring(0, index);
				String password = credentialsPart.substring(index + 1, credentialsPart.length());
				databaseSettings.setSchema(user);
				databaseSettings.setCatalog(password);
			} else {
				databaseSettings.setSchema(credentialsPart);
			}
		}

		String finalPart = null;
		// Without @ the address starts after ://; otherwise it starts after the last @. When
		// neither marker is present, end + 1 is 0, so the whole DNS is used.
		if (start > 0 && (end == -1) && dns.length() > 0) {
			finalPart = dns.substring(start + protocolSeparator.length(), dns.length());
		} else {
			finalPart = dns.substring(end + 1, dns.length());
		}

		int index = finalPart.indexOf("/");
		// If there is no '/' after the host, an Oracle thin host:port:SID is appended as-is;
		// otherwise the host stays as the bare prefix.
		if (index > 0) {
			String s1 = finalPart.substring(0, index);
			String s2 = finalPart.substring(index + 1, finalPart.length());
			String hostUrl = databaseSettings.getHost();
			int portIndex = -1;
			// jTDS separates host and port with a comma
			if (!hostUrl.equals("jdbc:jtds:sqlserver://")) {
				portIndex = s1.indexOf(":");
			} else {
				portIndex = s1.indexOf(',');
			}
			if (portIndex > 0) {
				hostUrl += s1.substring(0, portIndex);
				hostUrl += ":";
				hostUrl += s1.substring(portIndex + 1, s1.length());
			} else {
				hostUrl += s1;
			}
			hostUrl += "/";
			hostUrl += s2;
			databaseSettings.setHost(hostUrl);
		} else if ("jdbc:oracle:thin:@".equals(databaseSettings.getHost())) {
			// jdbc:oracle:thin:@db:1521:ORCL has no ://, so finalPart is db:1521:ORCL and the host
			// becomes the prefix followed by that text.
			databaseSettings.setHost(databaseSettings.getHost() + finalPart);
		}
	}

	/**
	 * True when the path starts with << and its first >> occupies the last two characters, as in
	 * <<driver>>. An earlier >> makes it false, and a null path throws NullPointerException.
	 */
	private boolean isPlaceholder(String adapterPath) {
		return adapterPath.indexOf("<<") == 0 && adapterPath.indexOf(">>") == (adapterPath.length() - 2);
	}

}
