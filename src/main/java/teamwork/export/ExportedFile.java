package teamwork.export;

import java.io.File;

/**
 * A file that an export wrote, for its caller to copy where it belongs.
 */
public class ExportedFile {

	private final File file;

	public ExportedFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}
}
