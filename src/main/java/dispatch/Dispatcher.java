package dispatch;

import v.saimporter.SaImporter;

/**
 * Dispatches a follow-up task after an import.
 */
public interface Dispatcher {
	/**
	 * Submits the task to the AWT event dispatch thread.
	 */
	void dispatch(SaImporter importer);
}
