package app.teamwork2;

import app.project.Project2;
import app.request.Request;
import app.request.RequestListener;

/**
 * Loads the elements of a teamwork project that the trees show, once, and tells its listener how it
 * ended. A teamwork project keeps its working copy on this machine once it is open, so a loaded
 * project answers done at once; a project that is not connected to its server is refused with
 * {@link #NOT_CONNECTED}, and one still being opened fails.
 */
public class ProjectLoader implements Request {

	/** The reason code for a project whose server is not connected. */
	public static final int NOT_CONNECTED = 1;

	private final RequestListener listener;
	private boolean done;

	public ProjectLoader(RequestListener listener) {
		this.listener = listener;
	}

	public void load(Project2 project) {
		if (done) {
			throw new IllegalStateException("A project loader runs once");
		}
		done = true;
		if (!project.isServerConnected()) {
			listener.onSaveError(this, NOT_CONNECTED, "The project " + project.getName() + " is not connected to its server");
		} else if (!project.isLoaded()) {
			listener.onFailure(this, new IllegalStateException("The project " + project.getName() + " is not open yet"));
		} else {
			listener.onAltChanged(this);
		}
	}

	public boolean isDone() {
		return done;
	}
}
