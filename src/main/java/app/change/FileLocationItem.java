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

	/** The change codes of the resource, as ModelElementRef gives them: the server's revision changed it. */
	public char[] getStatusCodes() {
		return isChanged() ? new char[] {'m'} : null;
	}
}
