/*
 * Picks the sequence loader: code 16 gets CatalogSequenceLoader, code 32 gets
 * QuerySequencesLoader, and every other code gets EmptySequenceLoader. The result is therefore
 * never null.
 */
package db.factory;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.sequences.CatalogSequenceLoader;
import app.sequences.EmptySequenceLoader;
import app.sequences.QuerySequencesLoader;
import app.sequences.SequenceLoaderBase;

public class RowReaderFactory {

	public static SequenceLoaderBase create(Database2 connection, DatabaseSettings settings, DatabaseConnection context) {
		if (connection.getVersion() == 16) {
			return new CatalogSequenceLoader(connection, settings, context);
		}
		if (connection.getVersion() == 32) {
			return new QuerySequencesLoader(connection, settings, context);
		}
		return new EmptySequenceLoader(connection, settings, context);

	}

}
