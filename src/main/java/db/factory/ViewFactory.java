/*
 * Chooses the table loader, an AbstractTableLoader, for a connection's version code and defaults
 * to TableLoader. Five branches cover seven codes.
 */
package db.factory;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.tables.AbstractTableLoader;
import app.tables.CheckConstraintLoader;
import app.tables.ExtendedPropertyTableLoader;
import app.tables.PostgresTableLoader;
import app.tables.TableLoader;
import app.tables.TableLoader2;
import app.tables.TableStatusLoader;

public class ViewFactory {

	public static AbstractTableLoader create(Database2 connection, DatabaseSettings settings,
			DatabaseConnection context) {
		if (connection.getVersion() == 16) {
			return new TableLoader2(connection, settings, context);
		}
		else if (connection.getVersion() == 8
				|| connection.getVersion() == 2097152) {
			return new ExtendedPropertyTableLoader(connection, settings, context);
		}
		else if (connection.getVersion() == 2 || connection.getVersion() == 1048576) {
			// Only codes 2 and 1048576 get TableStatusLoader. Code 16777216, paired with them in
			// the other factories, falls through to TableLoader.
			return new TableStatusLoader(connection, settings, context);
		}
		else if (connection.getVersion() == 1024) {
			return new CheckConstraintLoader(connection, settings, context);
		}
		else if (connection.getVersion() == 256) {
			return new PostgresTableLoader(connection, settings, context);
		}
		// Every unlisted code gets TableLoader, so the result is never null.
		return new TableLoader(connection, settings, context);
	}
}
