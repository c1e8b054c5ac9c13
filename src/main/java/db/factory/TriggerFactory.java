/*
 * Selects the trigger loader for a connection's version code, checking codes one at a time and
 * returning on the first match. Several codes share a loader, such as 8 and 2097152 for
 * SqlServerTriggerLoader, and 2, 1048576 and 16777216 for MySqlTriggerLoader. Code 256 also
 * depends on the server's major version, read from the connection metadata.
 */
package db.factory;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import db.triggers.CacheTriggerLoader;
import db.triggers.FirebirdTriggerLoader;
import db.triggers.MySqlTriggerLoader;
import db.triggers.OracleTriggerLoader;
import db.triggers.PostgresTriggerLoader;
import db.triggers.SqlServerTriggerLoader;
import db.triggers.SqliteTriggerLoader;
import db.triggers.SybaseTriggerLoader;
import db.triggers.TriggerLoaderBase;
import app.util.Logger;

public class TriggerFactory {

	/**
	 * Unlike the other factories, this can return null. That happens for unlisted codes, and for
	 * code 256 when the server's major version is below 8 or cannot be read. Callers must check for
	 * null.
	 */
	public static TriggerLoaderBase create(Database2 connection, DatabaseSettings settings, DatabaseConnection context) {
		// This test stands apart from the else-if chain, but it returns, so the order of checks is
		// unchanged.
		if (connection.getVersion() == 16384) {
			return new FirebirdTriggerLoader(connection, settings, context);
		}
		if (connection.getVersion() == 64
				|| connection.getVersion() == 128) {
			return new SybaseTriggerLoader(connection, settings, context);
		}
		else if (connection.getVersion() == 16) {
			return new OracleTriggerLoader(connection, settings, context);
		}
		else if (connection.getVersion() == 8) {
			return new SqlServerTriggerLoader(connection, settings, context);
		}
		else if (connection.getVersion() == 2097152) {
			return new SqlServerTriggerLoader(connection, settings, context);
		}
		else if (connection.getVersion() == 2 || connection.getVersion() == 1048576
				|| connection.getVersion() == 16777216) {
			return new MySqlTriggerLoader(connection, settings, context);
		}
		else if (connection.getVersion() == 256) {
			try {
				// Servers before 8 get no loader.
				if (context.getMetaData().getDatabaseMajorVersion() < 8) {
					return null;
				}
			}
			catch (Throwable exc) {
				Logger.logException(exc);
				return null;
			}
			// Only a major version of 8 or above reaches this point.
			return new PostgresTriggerLoader(connection, settings, context);
		}
		else if (connection.getVersion() == 131072) {
			return new CacheTriggerLoader(connection, settings, context);
		}
		else if (connection.getVersion() == 262144) {
			return new SqliteTriggerLoader(connection, settings, context);
		}
		// Codes that other factories map, such as 1024 and 32, also end here.
		return null;
	}

}
