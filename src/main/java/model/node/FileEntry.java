package model.node;

import java.io.File;

/**
 * A file a folder of the code model lists: its path and the encoding its text is read and written
 * in.
 */
public class FileEntry implements FileRef {

	private File file;
	private String encoding;

	public File getFile() {
		return file;
	}

	public String getEncoding() {
		return encoding;
	}

	/** The name the file was listed under: the second argument it was given with. */
	public String getName() {
		return encoding;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setFile(File file, String encoding) {
		this.file = file;
		this.encoding = encoding;
	}
}
