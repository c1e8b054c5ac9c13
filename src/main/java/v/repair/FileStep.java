package v.repair;

import app.session.Session;
import v.storage.ContextSpec;

/**
 * A repair step on the stores of a project file, run before the project is opened: the project's
 * own store and, when the project has one, its data file store.
 */
public interface FileStep {

	/**
	 * @param session the project file's store, open for writing
	 * @param dataSpec the data file's store, or null when the project has none
	 * @return false when the file could not be repaired; the steps after it are then not run
	 */
	boolean repair(Session session, ContextSpec dataSpec);
}
