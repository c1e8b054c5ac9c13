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

	/** The open project of the file path, or null. */
	Project2 findProject(String path) throws HostException;

	/** The project at a revision, under the names the history panels call. */
	default Project2 getProjectAt(int revision) throws HostException {
		return getProject(revision);
	}

	default Project2 openRevision(int revision) throws HostException {
		return getProject(revision);
	}

	default Project2 loadRevision(int revision) throws HostException {
		return getProject(revision);
	}

	/** Opens the full details of the item at a revision (showItem). */
	default void reload(String id, int revision) {
		showItem(id, revision);
	}

	/** Shows the item at a revision (showItem), as the compare panes' path links ask. */
	default void showRevision(String id, int revision) {
		showItem(id, revision);
	}

	/** Tells the view that what it shows changed: it refreshes. */
	default void fireChanged() {
		refresh();
	}

	/** Reloads after a restore changed the diagram (refreshDiagram). */
	default void refresh(Diagram2 diagram) {
		refreshDiagram(diagram);
	}

	/** Reloads after the given project changed. */
	default void refresh(Project2 project) {
		refresh();
	}

	/** True when a previous view can be returned to ("Back"), false when leaving closes ("Done"). */
	boolean canGoBack();

	default boolean isNested() {
		return canGoBack();
	}

	void goBack();

	/** Closes the history view. */
	void close();

	default void closeView() {
		close();
	}

	/** Shows the diagram in the project, leaving the history. */
	void showElement(Diagram2 diagram);

	default void showDiagram(Diagram2 diagram) {
		showElement(diagram);
	}

	/** Drops what is cached of the diagram's history. */
	void invalidate(Diagram2 diagram);

	void restoreElement(String id, int revision);

	void deleteElement(String id, int revision);

	/** Opens the history of an updated entry, at the revision level of the table it was listed in. */
	void openUpdated(String key, int level);

	/** Opens the history of a deleted entry, at the revision level of the table it was listed in. */
	void openDeleted(String key, int level);
}
