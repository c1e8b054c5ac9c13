package app2.loader;

import java.util.List;

import app.dispatch.ModelHandler;
import app.project.Project2;
import app.version.VersionParser;

/**
 * The reader a project file is opened into a project with: the configuration file and read-only
 * flag of VersionParser, the open options, whether an old file is upgraded, and the handlers run
 * over the model as it is read.
 */
public class ProjectOpener extends VersionParser {

	private final Project2 project;
	private final Object listener;
	private boolean interactive;
	private boolean restoreState;
	private boolean upgrade = true;
	private List<? extends ModelHandler> handlers;

	/**
	 * @param listener told of the open; null for none
	 */
	public ProjectOpener(Project2 project, Object listener) {
		this.project = project;
		this.listener = listener;
	}

	/** Whether the open asks the user, and whether the saved window state is restored. */
	public void setOptions(boolean interactive, boolean restoreState) {
		this.interactive = interactive;
		this.restoreState = restoreState;
	}

	/** Whether a file of an older format is upgraded as it opens. */
	public void setUpgrade(boolean upgrade) {
		this.upgrade = upgrade;
	}

	/** The handlers run over the model as it is read; null for none. */
	public void setHandlers(List<? extends ModelHandler> handlers) {
		this.handlers = handlers;
	}
}
