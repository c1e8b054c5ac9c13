package app.dispatch;

import app.project.Project2;

/**
 * The dispatcher of a project's change events. A job that makes many changes at once (an import,
 * a replacement of elements) suspends it and afterwards puts back the state it found; while it is
 * suspended the project tells its listeners of no change.
 */
public class Dispatcher {

	private final Project2 project;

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
