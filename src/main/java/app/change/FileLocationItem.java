package app.change;

import java.io.File;

/**
 * A numbering resource of the server's revision that is read from a file of the update.
 */
public class FileLocationItem extends ModelLocation {

	private final File file;

	public FileLocationItem(String id, File file) {
		super(id);
		this.file = file;
	}

	public File getFile() {
		return file;
	}
}
