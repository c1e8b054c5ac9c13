/*
 * Copies one database type's connection settings between a project's ORM generator configuration
 * and a DatabaseSetting value, for Java, EnterpriseObjectFramework, DotNET or PHP output. Both
 * public methods build a fresh OrmGenerator for the project and turn the DatabaseType into a
 * single-bit flag with flagFor. They then pick the store for the language: the template writer's
 * JDBC settings for Java and EnterpriseObjectFramework, the XML writer's ConfigModel for DotNET,
 * and the code writer's PhpAdapterSet for PHP. In each store the flag selects one entry, is
 * compared with a default id, and is tested as a bit in a supported mask. saveSetting then mirrors
 * the default and the mask into the project's own database settings and resets the generator.
 */
package app.dbsettings;

import com.vp.plugin.model.DatabaseLanguage;
import com.vp.plugin.model.DatabaseSetting;
import com.vp.plugin.model.DatabaseType;

import org.orm.cfg.JDBCConnectionSetting;

import app.ddl.OrmGenerator;
import app.preferences.ProjectPreference;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.project.Project2;
import app.model.ConfigModel;
import app.connection.DatabaseInfo;
import app.php.DatabaseSettingEntry;
import v.zn.PhpAdapterSet;

/**
 * Reads and writes the database settings of a project for a generated language.
 * 
 */
public class DatabaseSettingAccessor
{
	/**
	 * Get the project settings for a specific database type.
	 * @param project the project
	 * @param dbType the database type
	 * @param language the generated language
	 * @return the database setting
	 */
	public DatabaseSetting getSetting(Project2 project, DatabaseType dbType, DatabaseLanguage language)
	{
		// The accessor keeps no fields of its own; each call builds its generator from the project
		// passed in.
		OrmGenerator generator = new OrmGenerator(project);
		int dbFlag = flagFor(dbType);
		GeneratorSettings settings = generator.getSettings();
		DatabaseSetting result = new DatabaseSetting();
		// Only these four languages copy anything; any other language falls through the switch and
		// the caller gets a new DatabaseSetting with no fields set by this method.
		switch (language)
		{
		case Java:
		case EnterpriseObjectFramework:
			// The JDBC entry for the flag supplies the connection fields; only this branch copies
			// server and service names.
			JDBCConnectionSetting conn = settings.getTemplateWriter().getJdbcSettings().getDefaultJDBCConnectionSetting(dbFlag);
			result.setConnectionURL(conn.getConnectionURL());
			result.setDatabaseName(conn.getDatabaseName());
			// The default is found by comparing the template writer's pool size value with the
			// flag, and since every flag is a distinct bit, at most one type can match.
			result.setDefault(settings.getTemplateWriter().getPoolSize() == dbFlag);
			result.setDialect(conn.getDialect());
			result.setDriver(conn.getDriver());
			result.setDriverClass(conn.getDriverClass());
			result.setDriverFiles(conn.getDriverFiles());
			result.setHostName(conn.getHostName());
			result.setPassword(conn.getPassword());
			result.setPortNo(conn.getPortNo());
			result.setSelectForm(conn.isSelectForm());
			result.setServerName(conn.getServerName());
			result.setServiceName(conn.getServiceName());
			// Supported is a bit test on the query timeout mask: with a mask of 18 (2 | 16),
			// Oracle's flag 16 gives 18 & 16 = 16 > 0, so supported, while MSSQLServer's flag 8
			// gives 0, so not.
			result.setSupported((settings.getTemplateWriter().getQueryTimeout() & dbFlag) > 0);
			result.setUserName(conn.getUserName());
			break;
		case DotNET:
			// For DotNET the XML writer's model holds the per-type entries as well as the default
			// id and supported mask; this branch also copies adapter path and encoding.
			ConfigModel model = settings.getXmlWriter().getModel();
			DatabaseInfo info = model.getDatabaseInfo(dbFlag);
			result.setAdapterPath(info.getAdapterPath());
			result.setConnectionURL(info.getConnectionURL());
			result.setDatabaseName(info.getDatabaseName());
			result.setDefault(model.getDefaultId() == dbFlag);
			result.setDialect(info.getDialect());
			result.setDriver(info.getDriver());
			result.setDriverClass(info.getDriverClass());
			result.setDriverFiles(info.getDriverFiles());
			result.setEncoding(info.getEncoding());
			result.setHostName(info.getHostName());
			result.setPassword(info.getPassword());
			result.setPortNo(info.getPortNo());
			result.setSelectForm(info.isSelectForm());
			result.setSupported((model.getSupportedFlags() & dbFlag) > 0);
			result.setUserName(info.getUserName());
			break;
		case PHP:
			// PHP entries carry adapter class, driver and a DSN string in place of a connection
			// URL and driver fields.
			PhpAdapterSet set = settings.getCodeWriter().getSettingsStore();
			DatabaseSettingEntry entry = set.getEntry(dbFlag);
			result.setAdapterClass(entry.getAdapterClass());
			result.setAdapterDriver(entry.getAdapterDriver());
			result.setAdapterPath(entry.getAdapterPath());
			result.setDatabaseName(entry.getDatabaseName());
			result.setDefault(set.getDefaultId() == dbFlag);
			result.setDialect(entry.getDialect());
			result.setDsnString(entry.getDsnString());
			result.setHostName(entry.getHostName());
			result.setPassword(entry.getPassword());
			result.setPortNo(entry.getPortNo());
			result.setSelectForm(entry.isSelectForm());
			result.setSupported((set.getSupportedFlags() & dbFlag) > 0);
			result.setUserName(entry.getUserName());
			break;
		}
		return result;
	}

	/**
	 * Save the settings back to the project.
	 * @param project the project
	 * @param dbType the database type
	 * @param language the ORM language
	 * @param setting the settings
	 */
	public void saveSetting(Project2 project, DatabaseType dbType, DatabaseLanguage language, DatabaseSetting setting)
	{
		OrmGenerator generator = new OrmGenerator(project);
		int dbFlag = flagFor(dbType);
		GeneratorSettings settings = generator.getSettings();
		ProjectPreference prefs;
		switch (language)
		{
		case Java:
		case EnterpriseObjectFramework:
		{
			JDBCConnectionSetting conn = settings.getTemplateWriter().getJdbcSettings().getDefaultJDBCConnectionSetting(dbFlag);
			conn.setConnectionURL(setting.getConnectionURL());
			conn.setDatabaseName(setting.getDatabaseName());
			// The default is only ever set, never cleared: saving with isDefault false leaves the
			// current default untouched, so moving the default means saving the new default type.
			if (setting.isDefault())
				settings.getTemplateWriter().setPoolSize(dbFlag);
			conn.setDialect(setting.getDialect());
			conn.setDriver(setting.getDriver());
			conn.setDriverClass(setting.getDriverClass());
			conn.setDriverFiles(setting.getDriverFiles());
			conn.setHostName(setting.getHostName());
			conn.setPassword(setting.getPassword());
			conn.setPortNo(setting.getPortNo());
			conn.setSelectForm(setting.isSelectForm());
			conn.setServerName(setting.getServerName());
			conn.setServiceName(setting.getServiceName());
			// Supported toggles one bit and keeps the others: with mask 18 and flag 8, supporting
			// gives 18 | 8 = 26; unsupporting flag 16 gives 18 & ~16 = 2.
			int queryTimeout = settings.getTemplateWriter().getQueryTimeout();
			if (setting.isSupported())
				settings.getTemplateWriter().setQueryTimeout(queryTimeout | dbFlag);
			else
				settings.getTemplateWriter().setQueryTimeout(queryTimeout & ~dbFlag);
			conn.setUserName(setting.getUserName());
			// Checked after every field is copied, so the default connection and, for
			// EnterpriseObjectFramework, the indent level receive the updated entry and flag.
			if (setting.isDefault())
			{
				settings.getTemplateWriter().setDefaultConnection(conn);
				if (language == DatabaseLanguage.EnterpriseObjectFramework)
					settings.setIndentLevel(dbFlag);
			}
			break;
		}
		case DotNET:
		{
			ConfigModel model = settings.getXmlWriter().getModel();
			DatabaseInfo info = model.getDatabaseInfo(dbFlag);
			info.setAdapterPath(setting.getAdapterPath());
			info.setConnectionURL(setting.getConnectionURL());
			info.setDatabaseName(setting.getDatabaseName());
			if (setting.isDefault())
				model.setDefaultId(dbFlag);
			info.setDialect(setting.getDialect());
			info.setDriver(setting.getDriver());
			info.setDriverClass(setting.getDriverClass());
			info.setDriverFiles(setting.getDriverFiles());
			info.setEncoding(setting.getEncoding());
			info.setHostName(setting.getHostName());
			info.setPassword(setting.getPassword());
			info.setPortNo(setting.getPortNo());
			info.setSelectForm(setting.isSelectForm());
			int flags = model.getSupportedFlags();
			if (setting.isSupported())
				model.setSupportedFlags(flags | dbFlag);
			else
				model.setSupportedFlags(flags & ~dbFlag);
			info.setUserName(setting.getUserName());
			// For the default type, the XML writer's top-level driver name, connection string,
			// dialect, driver, driver path and adapter path are taken from the entry just updated,
			// so they match the default entry.
			if (setting.isDefault())
			{
				NHibernateConfig hb = settings.getXmlWriter();
				hb.setDatabaseDriverName(info.getDriver());
				hb.setConnectionString(info.getConnectionURL());
				hb.setDialect(info.getDialect());
				hb.setDriver(info.getDriverClass());
				hb.setDriverPath(info.getDriverFiles());
				hb.setAdapterPath(info.getAdapterPath());
			}
			break;
		}
		case PHP:
		{
			PhpAdapterSet set = settings.getCodeWriter().getSettingsStore();
			DatabaseSettingEntry entry = set.getEntry(dbFlag);
			entry.setAdapterClass(setting.getAdapterClass());
			entry.setAdapterDriver(setting.getAdapterDriver());
			entry.setAdapterPath(setting.getAdapterPath());
			entry.setDatabaseName(setting.getDatabaseName());
			if (setting.isDefault())
				set.setDefaultId(dbFlag);
			entry.setDialect(setting.getDialect());
			entry.setDsnString(setting.getDsnString());
			entry.setHostName(setting.getHostName());
			entry.setPassword(setting.getPassword());
			entry.setPortNo(setting.getPortNo());
			entry.setSelectForm(setting.isSelectForm());
			int flags = set.getSupportedFlags();
			if (setting.isSupported())
				set.setSupportedFlags(flags | dbFlag);
			else
				set.setSupportedFlags(flags & ~dbFlag);
			entry.setUserName(setting.getUserName());
			// Likewise for PHP, the code writer's connection settings take the default entry's
			// adapter path, dialect, DSN, adapter driver and adapter class.
			if (setting.isDefault())
			{
				ConnectionSettings conSettings = settings.getCodeWriter();
				conSettings.setAdapterPath(entry.getAdapterPath());
				conSettings.setDialect(entry.getDialect());
				conSettings.setDns(entry.getDsnString());
				conSettings.setAdapterDriver(entry.getAdapterDriver());
				conSettings.setAdapterClass(entry.getAdapterClass());
			}
			break;
		}
		}
		
		// Runs after the store updates above, because setSupportedDbs reads the masks they have
		// just changed.
		app.core.DatabaseSettings dbSettings = project.getDatabaseSettings(true);
		prefs = OptionsRegistry.getInstance().getOrmOptions();
		switch (language)
		{
		case Java:
			// Each language stores its own selected-language byte and passes its own value to
			// setJavaVersion; the Java and EnterpriseObjectFramework cases otherwise match.
			prefs.setSelectedLanguage((byte) 0);
			settings.setJavaVersion(5);
			if (setting.isDefault())
				dbSettings.setDefaultDb(dbFlag);
			// The project's supported databases are replaced with the store's whole mask, not just
			// this type's bit.
			dbSettings.setSupportedDbs(settings.getTemplateWriter().getQueryTimeout());
			break;
		case EnterpriseObjectFramework:
			prefs.setSelectedLanguage((byte) 3);
			settings.setJavaVersion(7);
			if (setting.isDefault())
				dbSettings.setDefaultDb(dbFlag);
			dbSettings.setSupportedDbs(settings.getTemplateWriter().getQueryTimeout());
			break;
		case DotNET:
			prefs.setSelectedLanguage((byte) 1);
			settings.setJavaVersion(1);
			if (setting.isDefault())
				dbSettings.setDefaultDb(dbFlag);
			dbSettings.setSupportedDbs(settings.getXmlWriter().getModel().getSupportedFlags());
			break;
		case PHP:
			prefs.setSelectedLanguage((byte) 2);
			settings.setJavaVersion(6);
			if (setting.isDefault())
				dbSettings.setDefaultDb(dbFlag);
			dbSettings.setSupportedDbs(settings.getCodeWriter().getSettingsStore().getSupportedFlags());
			break;
		}
		// Called last, once every store and the project settings hold the new values.
		generator.reset();
	}

	/**
	 * Map the flag of a newer database version to the flag of its base database type.
	 * @param dbFlag the internal value of the database type flag
	 * @return the flag of the base database type, or the given flag if there is none
	 */
	private static int normalizeFlag(int dbFlag)
	{
		// Each version-specific flag maps to its base type's flag, e.g. 1 << 21 (2097152) returns
		// 1 << 3 (8); any other value, including a base flag, comes back unchanged.
		switch (dbFlag)
		{
		case 1 << 20: // MySQL_505
			return 1 << 1; // MySQL
		case 1 << 21: // MSSQLServer_2008
			return 1 << 3; // MSSQLServer
		case 1 << 22: // Derby_10_7
			return 1 << 9; // Derby
		case 1 << 23: // Ingres_10
			return 1 << 12; // Ingres
		default:
			return dbFlag;
		}
	}

	/**
	 * Calculate the database flag associated with a database type.
	 * @param dbType the type
	 * @return the flag
	 */
	public static int flagFor(DatabaseType dbType)
	{
		// Each listed type maps to a distinct single bit, so flags can be OR-ed into the supported
		// masks and compared for the default; version-specific types such as MySQL_505 get their
		// own bit instead of sharing the base type's.
		switch (dbType)
		{
		case MySQL:
			return 1 << 1;
		case MySQL_505:
			return 1 << 20;
		case MSSQLServer:
			return 1 << 3;
		case MSSQLServer_2008:
			return 1 << 21;
		case Oracle:
			return 1 << 4;
		case HSQL:
			return 1 << 5;
		case SybaseASE:
			return 1 << 6;
		case SybaseSQLAnywhere:
			return 1 << 7;
		case PostgreSQL:
			return 1 << 8;
		case Derby:
			return 1 << 9;
		case Derby_10_7:
			return 1 << 22;
		case DB2:
			return 1 << 10;
		case Informix:
			return 1 << 11;
		case Ingres:
			return 1 << 12;
		case Ingres_10:
			return 1 << 23;
		case OpenEdge:
			return 1 << 13;
		case FrontBase:
			return 1 << 16;
		case Cache:
			return 1 << 17;
		case H2:
			return 1 << 19;
		case SQLite:
			return 1 << 18;
		case Firebird:
			return 1 << 14;
		case OpenBase:
			return 1 << 15;
		case MariaDB:
			return 1 << 24;
		// An unlisted type is logged with a stack trace and falls back to 1 << 1, the MySQL flag,
		// so callers then read or write MySQL's entry instead of failing.
		default:
			Logger.error(">>> Unknown DB type: " + dbType);
			Logger.printStack();
			return 1 << 1;
		}
	}
}
