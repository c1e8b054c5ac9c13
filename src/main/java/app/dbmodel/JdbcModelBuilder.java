/*
 * Writes an EOModel-style property list from a live JDBC connection, and reads one back. generate
 * fills connectionDictionary and its jdbc2Info metadata (ANSI level, product and driver names, one
 * entry per SQL type), closes the connection, appends the entities and writes the rendered text to
 * a file. importConnection reads the same keys back. When DBMS_NAME is registered in the
 * constructor, it copies the connection values and a matching driver into the project's template
 * writer settings. It then returns a TypeNameMap from each type name to its default JDBC type.
 * Both directions share the key constants, so renaming one stops existing files from being read.
 */
package app.dbmodel;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.orm.cfg.JDBCConnectionSetting;

import app.dbsettings.DatabaseDriver;
import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;
import app.util.PlistFiles;
import app.project.Project2;
import app.plist.Dict;
import app.plist.DictArray;
import app.plist.DictValue;
import app.plist.Item;
import app.plist.StringArray;
import app.model17.Entity;
import app.jdbc.ConnectionFactory;

public final class JdbcModelBuilder {
	// jdbc 2 plist keys
	private static final String CONNECTION_DICTIONARY = "connectionDictionary";
	private static final String USERNAME = "username";
	private static final String PASSWORD = "password";
	private static final String URL = "URL";
	private static final String DRIVER = "driver";
	private static final String JDBC2_INFO = "jdbc2Info";
	private static final String DBMS_NAME = "DBMS_NAME";
	private static final String TYPE_INFO = "typeInfo";
	private static final String DEFAULT_JDBC_TYPE = "defaultJDBCType";

	/**
	 * Maps a DBMS product name, as getDatabaseProductName returns it and DBMS_NAME stores it, to
	 * an Integer code. A lookup must use exactly the same spelling and case.
	 */
	private final Hashtable dbmsCodes = new Hashtable();

	public JdbcModelBuilder() {
		super();
		// register builtin support
		registerDbms("MySQL", 2);
		registerDbms("OpenBase", 32768);
	}

	private void registerDbms(String name, int code) {
		dbmsCodes.put(name, new Integer(code));
	}
	
	/**
	 * Returns -1 for an unregistered name, and configureDatabase treats -1 as an unknown DBMS.
	 */
	private int lookupDbms(String name) {
		Integer code = (Integer) dbmsCodes.get(name);
		if (code != null) {
			return code.intValue();
		}
		else {
			return -1;
		}
	}
	
	/**
	 * Needs a reachable database, because the connection dictionary is built from live metadata.
	 * Any SQL failure propagates, and then no file is written.
	 */
	public void generate(DatabaseSettings settings, Entity[] entities, String outputFile, Project2 world2) throws Exception {
		Dict.useTrueFalse();

		// The connection is used only for metadata. The finally block closes it as soon as the
		// connection dictionary is filled, even if a metadata call throws. Entities are added
		// afterwards, because they come from the model objects and not from the database.
		Connection jdbc = ConnectionFactory.getConnection(settings, ConnectionFactory.forProject(world2));
		Dict model = new Dict();
		try {
			model.putString("EOModelVersion", "2.1");
			model.putString("adaptorName", "JDBC");
			addConnectionDictionary(model, settings.getHost(), settings.getUsername(),
					settings.getSchema(), settings.getCatalog(), jdbc);
		} finally {
			jdbc.close();
		}
		addEntities(model, entities);

		String plistString = model.render();
		PlistFiles.write(plistString, outputFile);
	}

	/**
	 * Stores the strings as given. A null or empty password becomes an empty string so the key is
	 * always present, and plugin is always empty.
	 */
	private void addConnectionDictionary(Dict model, String url, String driver,
			String username, String password, Connection connection)
			throws SQLException {
		Dict conn = new Dict();
		model.putDict(CONNECTION_DICTIONARY, conn);
		conn.putString(URL, url);
		conn.putString(DRIVER, driver);
		conn.putString(USERNAME, username);
		if (password != null && password.length() > 0) {
			conn.putString(PASSWORD, password);
		} else {
			conn.putString(PASSWORD, "");
		}
		conn.putString("plugin", "");
		addJdbc2Info(conn, connection);
	}

	private void addJdbc2Info(Dict connModel, Connection connection) throws SQLException {
		DatabaseMetaData metaData = connection.getMetaData();

		Dict jdbcModel = new Dict();
		connModel.putDict(JDBC2_INFO, jdbcModel);

		// Records the highest ANSI-92 level the driver reports, checking Full, then Intermediate,
		// then Entry. A driver that reports none is stored as UNKNOWN and logged.
		String ansi92;
		if (metaData.supportsANSI92FullSQL()) {
			ansi92 = "ANSI92Full";
		}
		else if (metaData.supportsANSI92IntermediateSQL()) {
			ansi92 = "ANSI92Intermediate";
		}
		else if (metaData.supportsANSI92EntryLevelSQL()) {
			ansi92 = "ANSI92EntryLevel";
		}
		else {
			ansi92 = "UNKNOWN";
			Logger.warn("unknown ansi");
		}
		jdbcModel.putString("ANSI92_CONFORMANCE", ansi92);

		jdbcModel.putString(DBMS_NAME, metaData.getDatabaseProductName()); // MySQL, OpenBase, Oracle, ...
		jdbcModel.putString("DRIVER_NAME", metaData.getDriverName());
		jdbcModel.putString("DRIVER_VER", metaData.getDriverVersion());
		jdbcModel.putString("IDENTIFIER_QUOTE_STRING", metaData
				.getIdentifierQuoteString(), true);
		jdbcModel.putBoolean("NON_NULLABLE_COLUMNS", metaData
				.supportsNonNullableColumns());
		jdbcModel.putString("STRING_FUNCTIONS", metaData.getStringFunctions());

		addTypeInfo(jdbcModel, metaData);
	}

	private void addTypeInfo(Dict jdbcModel, DatabaseMetaData metaData) throws SQLException {
		Dict typeInfo = new Dict();
		jdbcModel.putDict(TYPE_INFO, typeInfo);

		ResultSet rs = metaData.getTypeInfo();
		try {
		while (rs.next()) {
			String typeName = rs.getString("TYPE_NAME");
			int dataType = rs.getInt("DATA_TYPE");

			// skip unknown types
			String jdbcType = JdbcTypes.jdbcTypeName(dataType);
			if (jdbcType == null) {
				continue;
			}

			Dict info = new Dict();
			typeInfo.putDict(typeName, info);

			// Written as a one-element array because buildTypeMap reads the first element of
			// defaultJDBCType.
			StringArray jdbcTypeA = new StringArray(DEFAULT_JDBC_TYPE);
			jdbcTypeA.add(jdbcType);
			info.add(jdbcTypeA);

			int precision = rs.getInt("PRECISION"); // XXX or MAX_PRECISION?
			info.putInt("precision", precision);

			// Counts the comma-separated names between the first "(" and the next ")". For
			// example, "(M,D)" gives 2, while "()", text without parentheses, or a null value
			// gives 0.
			String createParams = rs.getString("CREATE_PARAMS");
			int numCreateParams = 0;

			if (createParams != null) {
				int p1 = createParams.indexOf("(");
				if (p1 != -1) {
					int p2 = createParams.indexOf(")", p1);
					if (p2 != -1) {
						String encodedParams = createParams.substring(p1 + 1, p2);
						if (encodedParams.length() > 0) {
							StringTokenizer tk = new StringTokenizer(encodedParams, ",");
							numCreateParams = tk.countTokens();
						}
					}
				}
			}
			
			info.putInt("createParams", numCreateParams);

			info.putBoolean("isNullable", rs.getBoolean("NULLABLE"));

			// Starts true, and only typePredNone turns it false. typePredChar, typePredBasic,
			// typeSearchable and any unexpected value all record isSearchable as true.
			int searchable = rs.getShort("SEARCHABLE");
			boolean searchable2 = true;
			switch (searchable) {
			case DatabaseMetaData.typePredChar:
			case DatabaseMetaData.typePredBasic:
			case DatabaseMetaData.typeSearchable:
				searchable2 = true;
				break;
			case DatabaseMetaData.typePredNone:
				searchable2 = false;
				break;
			}
			info.putBoolean("isSearchable", searchable2);

			info.putInt("minScale", rs.getShort("MINIMUM_SCALE"));
			info.putInt("maxScale", rs.getShort("MAXIMUM_SCALE"));
		}
		} finally {
			rs.close();
		}
	}

	/**
	 * A null array still produces an empty entities list. Each item is written inline and carries
	 * name and className, plus the parent's name only when the entity has a parent.
	 */
	private void addEntities(Dict model, Entity[] entities) {
		DictArray entityArray = new DictArray("entities", model.getDepth()+1);
		model.add(entityArray);

		int n = entities == null ? 0 : entities.length;
		for (int i = 0; i < n; i++) {
			Entity e = entities[i];
			Dict entity = new Dict();
			entity.setInline(true);
			entityArray.add(entity);

			entity.putString("name", e.getName());
			entity.putString("className", e.getClassName());
			// XXX table, primarykey, ...
			if (e.getParent() != null) {
				entity.putString("parent", e.getParent().getName());
			}
		}
	}

	/**
	 * reverse engineering from plist
	 */
	public TypeNameMap importConnection(Dict model, Project2 world2, GeneratorSettings prefs, MessageLog messages) throws PlistException {
		Dict connection = model.getDict(CONNECTION_DICTIONARY);
		String username = connection.getString(USERNAME);
		String password = connection.getString(PASSWORD);
		String url = connection.getString(URL);
		String driver = connection.getString(DRIVER);
		
		return configureDatabase(connection, prefs, world2, username, password, url, driver, messages);
	}

	/**
	 * Returns null only when jdbc2Info is missing. An unknown DBMS still yields a type map after a
	 * warning. The driver setup below also requires a default connection setting for the code.
	 */
	private TypeNameMap configureDatabase(Dict connection, GeneratorSettings prefs, Project2 world2, String username,
			String password, String url, String driver, MessageLog messages) {
		Dict jdbcInfo = connection.getDict(JDBC2_INFO);
		if (jdbcInfo != null) {
			String dbmsName = jdbcInfo.getString(DBMS_NAME);
			int dbmsCode = lookupDbms(dbmsName);
			if (dbmsCode != -1) {
				// get existing/default setting
				JDBCConnectionSetting dialectInit = prefs.getTemplateWriter().getJdbcSettings().getDefaultJDBCConnectionSetting(dbmsCode);

				// config dialect
				DatabaseSettings dbs = prefs.getTemplateWriter();
				dbs.setQueryTimeout(dbs.getQueryTimeout() | dbmsCode);
				// a pool size of 1 is replaced by the DBMS code
				if (dbs.getPoolSize() == 1) {
					dbs.setPoolSize(dbmsCode);
				}
				// select best jdbc driver for selected dialect
				if (dialectInit != null) {
					// filterDialects must return at least one driver, because next() on an empty
					// iterator throws NoSuchElementException. The starting choice is whichever
					// value the Hashtable iterates first, since Hashtable has no defined order.
					Hashtable dialects = dbs.filterDialects(dbmsCode);
					DatabaseDriver bestDriver = (DatabaseDriver) dialects.values().iterator().next();

					// With no driver in the plist, the first filtered driver is used. Otherwise
					// the plist class is kept, and bestDriver becomes the filtered driver with
					// that class. If several match, the last one found wins; if none match, it
					// stays the first value.
					if (driver == null || driver.length() == 0) {
						// select first
						dialectInit.setDriverClass(bestDriver.getDriverClass());
					} else {
						dialectInit.setDriverClass(driver);
						// find supported driver with the same class
						for (Iterator iter = dialects.values().iterator(); iter.hasNext();) {
							DatabaseDriver d = (DatabaseDriver) iter.next();
							if (d.getDriverClass().equals(driver)) {
								bestDriver = d;
							}
						}
					}

					// set driver connection
					dialectInit.setConnectionURL(url);
					dialectInit.setUserName(username);
					dialectInit.setPassword(password);

					// set builtin driver settings
					if (bestDriver.getDialects().length > 0) {
						// Only the chosen driver's first dialect is applied, and only when it has
						// at least one.
						dialectInit.setDialect(bestDriver.getDialects()[0]); // use first dialect also
					}
					dialectInit.setDriver(bestDriver.getName());

					// save modifications in main jdbc cfg/project
					dbs.setHost(dialectInit.getConnectionURL());
					dbs.setUrl(dialectInit.getDialect());
					dbs.setPassword(dialectInit.getDriverFiles());
					dbs.setUsername(dialectInit.getDriverClass());
					dbs.setWorkDir(dialectInit.getDriver());
					dbs.setSchema(dialectInit.getUserName());
					dbs.setCatalog(dialectInit.getPassword());
				}
			} else {
				messages.warn("Unknown DBMS: \"" + dbmsName + "\", Database configuration may not be setup.");
			}
			return buildTypeMap(jdbcInfo, messages);
		} else {
			messages.warn("JDBC2 Info not found, database configuration may not be setup and column type(s) may not be found. Configure target database before reverse may solve type problems.");
		}
		return null;
	}

	/**
	 * Only DictValue items count. Each maps its key to the first defaultJDBCType entry: for
	 * example, typeInfo "varchar" with ("VARCHAR") gives VARCHAR to VARCHAR, looked up
	 * case-insensitively. An empty array, or one that is not a String[], yields a warning instead.
	 */
	private TypeNameMap buildTypeMap(Dict jdbcInfo, MessageLog messages) {
		TypeNameMap typeMap = new TypeNameMap();
		Item[] items = jdbcInfo.getDict(TYPE_INFO).getItems();
		int n = items == null ? 0 : items.length;
		for (int i = 0; i < n; i++) {
			Item typeInfoItem = items[i];
			if (typeInfoItem instanceof DictValue) {
				DictValue temp = (DictValue) typeInfoItem;
				Object[] jdbcTypes = temp.getValue().getArray(DEFAULT_JDBC_TYPE).values();
				if (jdbcTypes instanceof String[] && jdbcTypes.length > 0) {
					typeMap.put(typeInfoItem.getKey(), (String) jdbcTypes[0]);
				} else {
					messages.warn("Unknown Type Info: \"" + typeInfoItem.getKey() + "\"");
				}
			}
		}
		return typeMap;
	}

}
