package app.buy;

import app.project.Project2;
import app.host.HostException;
import app.diagram.Diagram2;

/**
 * Callbacks handed through the comparison bubbles down to ElementDetailsPanel. Items are addressed
 * by id and revision.
 */
public interface Reloadable {

	void updateItem(String oldId, int revision);
	void showItem(String id, int revision);
	void refreshItem(String id, int revision);
	boolean isLoaded();
	void selectItem(String id, int revision);
	void reload();
	void refresh();
	void clear();
	void refreshDiagram(Diagram2 diagram);
	Project2 getProject(int revision) throws HostException;
}
