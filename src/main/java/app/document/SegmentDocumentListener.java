package app.document;

import java.io.File;

import app.project.Project2;

/**
 * Opens a project file into a project, as the program's Open commands do. The reader given, when
 * there is one, is the handler the project's load reports to.
 */
public class SegmentDocumentListener {

	private final Project2 project;

	private final File file;

	private final Object reader;

	private boolean loaded;

	public SegmentDocumentListener(Project2 project, File file, Object reader) {
		this.project = project;
		this.file = file;
		this.reader = reader;
	}

	/**
	 * @param callback not used: the project reports to its own listeners when it is opened
	 */
	public SegmentDocumentListener(Project2 project, File file, Object reader, Object callback) {
		this(project, file, reader);
	}

	/**
	 * Reads the file into the project; false when it is no project file.
	 */
	public boolean load() {
		loaded = project.open(file, false, reader);
		return loaded;
	}

	public boolean execute() {
		return load();
	}

	public void start() {
		load();
	}

	public boolean isLoaded() {
		return loaded;
	}
}
