/*
 * Returns the procedure loader for a connection's version code through a switch, with the plain
 * ProcedureLoader as the default. Codes 64 and 128 get ProcedureSourceLoader. Code 256 is the only
 * case that also queries the server, reading its major version from the connection metadata before
 * choosing.
 */
package db.factory;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.procedures.FirebirdProcedureReader;
import app.procedures.MariaDbProcedureReader;
import app.procedures.MsSqlProcedureReader;
import app.procedures.OracleProcedureReader;
import app.procedures.PostgresProcedureReader;
import app.procedures.ProcedureLoader;
import app.procedures.ProcedureSourceLoader;
import app.util.Logger;

public class QueryFactory {

	public static ProcedureLoader create(Database2 connection, DatabaseSettings settings, DatabaseConnection context) {
		// The code is read once into a local, whereas the other factories call getVersion for each
		// comparison.
		int version = connection.getVersion();
		switch (version) {
			case 2:
			case 1048576:
			case 16777216: {
				return new MariaDbProcedureReader(connection, settings, context);
			}
			case 8:
			case 2097152: { 
				return new MsSqlProcedureReader(connection, settings, context);
			}
			case 16: {
				return new OracleProcedureReader(connection, settings, context);
			}
			case 64:
			case 128: {
				return new ProcedureSourceLoader(connection, settings, context);
			}
			case 256: {
				try {
					// Version 8 and later; a metadata failure is logged and falls back to
					// ProcedureLoader.
					if (context.getMetaData().getDatabaseMajorVersion() >= 8) {
						return new PostgresProcedureReader(connection, settings, context);
					}
				} catch (Throwable exc) {
					Logger.logException(exc);
				}
				// This line is reached for servers below 8 and after a caught failure, so this
				// case never returns null, unlike code 256 in TriggerFactory.
				return new ProcedureLoader(connection, settings, context);
			}
			case 16384: { 
				return new FirebirdProcedureReader(connection, settings, context);
			}
			default: { 
				return new ProcedureLoader(connection, settings, context);
			}
		}
	}

}
