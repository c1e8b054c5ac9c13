package v.repair;

import java.sql.SQLException;

import app.session.Session;
import app.util.Logger;
import v.storage.ContextSpec;

/**
 * Rebuilds the indexes and compacts the pages of the project file and of its data file, each of
 * which must then pass the store's integrity check.
 */
public class FileRepairStep implements FileStep {

	public boolean repair(Session session, ContextSpec dataSpec) {
		try {
			session.fix(session.getFile());
			if (dataSpec != null) {
				dataSpec.fix(dataSpec.getFile());
			}
			return true;
		} catch (SQLException e) {
			Logger.error(e);
			return false;
		}
	}
}
