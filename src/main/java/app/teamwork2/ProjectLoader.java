package app.teamwork2;

import java.io.File;

import app.loader.ParseOptions;
import app.loader.ProjectParser;
import app.project.Project2;
import app.request.Request;
import app.request.RequestListener;
import app.util.Logger;

/**
 * Loads a project. Given a project file, such as a revision checked out from the repository, it
 * reads the file into a project of its own through the project parser, with or without a progress
 * display. Given a listener, it loads the elements of a teamwork project that the trees show, once,
 * and tells the listener how it ended: a teamwork project keeps its working copy on this machine
 * once it is open, so a loaded project answers done at once; a project that is not connected to its
 * server is refused with {@link #NOT_CONNECTED}, and one still being opened fails.
 */
public class ProjectLoader implements Request {

	/** The reason code for a project whose server is not connected. */
	public static final int NOT_CONNECTED = 1;

	private final RequestListener listener;
	private final File inputFile;
	private final ProjectParser parser;
	private boolean showProgress = true;
	private boolean loaded;
	private boolean done;

	public ProjectLoader(RequestListener listener) {
		this.listener = listener;
		this.inputFile = null;
		this.parser = null;
	}

	public ProjectLoader(Project2 project, File inputFile, ParseOptions options) {
		this.listener = null;
		this.inputFile = inputFile;
		this.parser = new ProjectParser(options == null ? new ParseOptions(project, null) : options);
	}

	/** Loads the project file into the project, quietly; false when it is no project file. */
	public static boolean loadInto(Project2 project, File inputFile) {
		ParseOptions options = new ParseOptions(project, null);
		options.setVerbose(false);
		ProjectLoader loader = new ProjectLoader(project, inputFile, options);
		loader.setShowProgress(false);
		loader.load();
		return loader.isLoaded();
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public ProjectParser getParser() {
		return parser;
	}

	public void load() {
		if (showProgress) {
			Logger.info("Loading " + inputFile.getName() + "...");
		}
		loaded = parser.parse(inputFile);
	}

	public boolean isLoaded() {
		return loaded;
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
