package app2.importer;

import java.io.File;
import java.io.IOException;

/**
 * The configuration of a project file that is imported: the file, and the work file the import
 * and conversion keep their intermediate content in, made beside the temporary files on first
 * need. Whoever imports deletes the work file when done.
 */
public class ProjectConfigModel {

	private final File file;
	private File workFile;

	public ProjectConfigModel(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	/** The work file; made empty on the first call. */
	public File getWorkFile() throws IOException {
		if (workFile == null) {
			workFile = File.createTempFile("twk", ".work");
		}
		return workFile;
	}
}
