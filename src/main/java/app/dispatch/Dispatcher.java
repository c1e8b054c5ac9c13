package app.dispatch;

import app.project.Project2;

/**
 * The dispatcher of a project's change events. A job that makes many changes at once (an import,
 * a replacement of elements) suspends it and afterwards puts back the state it found; while it is
 * suspended the project tells its listeners of no change.
 */
public class Dispatcher {

	private final Project2 project;

	/** The ID the user gave the element (its user ID), or null. */
	public static String getDisplayId(app.model.ModelElement4 element) {
		return element instanceof app.model.ModelElement3 ? ((app.model.ModelElement3) element).getUserID() : null;
	}

	public static String getLabel(app.model.ModelElement4 element) {
		return getDisplayId(element);
	}

	/** The element's name as the report shows it. */
	public static String getDisplayName(Project2 project, app.model.ModelElement4 element) {
		return element == null ? null : element.getName();
	}

	public Dispatcher(Project2 project) {
		this.project = project;
	}

	public boolean isSuspended() {
		return !project.isEventsEnabled();
	}

	public void setSuspended(boolean suspended) {
		project.setEventsEnabled(!suspended);
	}

	public boolean isHalted() {
		return isSuspended();
	}

	public void setHalted(boolean halted) {
		setSuspended(halted);
	}
}
